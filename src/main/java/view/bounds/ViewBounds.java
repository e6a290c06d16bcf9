package view.bounds;

import android.view.View;

/**
 * Edge bounds of a view; the constructor also copies top and bottom into savedTop and savedBottom.
 */
public final class ViewBounds {
    public final View view;
    public int left = 0;
    public int top = 0;
    public int right = 0;
    public int bottom = 0;
    /**
     * Keeps the starting vertical edges after top and bottom are changed.
     */
    public int savedTop = 0;
    public int savedBottom = 0;

    public ViewBounds(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.savedTop = top;
        this.savedBottom = bottom;
    }

}
