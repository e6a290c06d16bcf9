/*
 * Tracks a touch gesture. onDown records the start point and the pointer count at that moment.
 * Each onMove takes the offset from the previous point and scales the vertical part into
 * scrollDelta by upScale or downScale. It then moves the reference point forward to the current
 * position.
 */
package app.touch;

public final class TouchTracker implements RefreshState {

    /**
     * After the first move this holds the previous move's position, so the deltas are measured per
     * move rather than from the original press.
     */
    public final float[] downPoint = new float[]{0f, 0f};

    public final float[] lastPoint = new float[]{0f, 0f};

    public int pointerCount = 0;

    public int firstPointer = 0;

    public int primaryId = -1;

    public int secondaryId = -1;

    public int downPointerCount = 0;

    public boolean moved = false;

    public int scrollOrientation = 0;

    public float upScale = 1.65f;

    public float downScale = 1.65f;

    public float deltaX;

    public float deltaY;

    public float scrollDelta;

    public int edgeLeft = 0;
    public int edgeTop = 0;
    public int edgeRight = 0;
    public int edgeBottom = 0;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float zoomX = 1.0f;
    public float zoomY = 1.0f;
    public float translateX = 0.0f;
    public float translateY = 0.0f;

    public boolean hasPointersDown() {
        return pointerCount > 0;
    }

    public boolean isPointerCount(int count) {
        return pointerCount == count;
    }

    public void onDown(float x, float y) {
        moved = false;
        this.downPointerCount = this.pointerCount;
        this.downPoint[0] = x;
        this.downPoint[1] = y;
        this.lastPoint[0] = x;
        this.lastPoint[1] = y;
    }

    // The vertical move is divided by the factor for the scroll direction.
    public void onMove(float x, float y) {
        float dx = x - downPoint[0];
        float dy = y - downPoint[1];

        // Orientation 2 always uses upScale and orientation 1 always uses downScale; otherwise
        // downward moves use upScale and upward moves use downScale, so dy 33 with 1.65 gives 20.
        if (scrollOrientation == 2) {
            scrollDelta = dy / upScale;
        } else if (scrollOrientation == 1) {
            scrollDelta = dy / downScale;
        } else {
            if (dy > 0) {
                scrollDelta = dy / upScale;
            } else if (dy < 0) {
                scrollDelta = dy / downScale;
            } else {
                scrollDelta = dy;
            }
        }

        deltaX = dx;
        deltaY = dy;
        moved = true;

        downPoint[0] = x;
        downPoint[1] = y;
    }
}
