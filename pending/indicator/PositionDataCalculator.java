/*
 * Returns the PositionData for a tab index: an in-range index gets the list's own entry, and any
 * other index gets a new box extrapolated from an end entry.
 */
package indicator;

import app.ad.nativeloader.AdStringUtils;

import android.annotation.TargetApi;
import android.os.Build;

import indicatordata.PositionData;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class PositionDataCalculator {

    public static PositionData getPositionData(int index, List readyPositionDataList) {
        if (index >= 0 && index <= readyPositionDataList.size() - 1) {
            return (PositionData) readyPositionDataList.get(index);
        } else {
            boolean outOfIndex = index < 0;
            // Counts steps beyond the nearer end: with 3 entries, index 4 gives 4-3+1 = 2 and
            // index -1 gives -1; an empty list with a negative index fails at get(0).
            int reverseOffset = outOfIndex ? index : index - readyPositionDataList.size() + 1;
            PositionData referenceData = outOfIndex ? (PositionData) readyPositionDataList.get(0) : (PositionData) AdStringUtils.getFromEnd(readyPositionDataList, -1);
            PositionData measuredData = new PositionData();
            // Every horizontal edge, content edges included, shifts by the reference's outer width
            // per step: left 200, width 100 and two steps give 400.
            int offset = referenceData.right - referenceData.left;
            measuredData.left = referenceData.left + reverseOffset * offset;
            measuredData.top = referenceData.top;
            measuredData.right = referenceData.right + reverseOffset * offset;
            measuredData.bottom = referenceData.bottom;
            measuredData.contentLeft = referenceData.contentLeft + reverseOffset * offset;
            measuredData.contentTop = referenceData.contentTop;
            measuredData.contentRight = referenceData.contentRight + reverseOffset * offset;
            measuredData.contentBottom = referenceData.contentBottom;
            return measuredData;
        }
    }
}
