/*
 * Text view whose colour setters act only in the matching selection state: setNormalColorRes only
 * when unselected and setSelectedColorRes only when selected. Callers must therefore set the
 * selected state before the colour, and both values go straight to setTextColor as colour ints.
 */
package com.brirarix.reader.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MBIndicatorTextView extends AppCompatTextView {
    public MBIndicatorTextView(Context context) {
        this(context, null);
    }

    public MBIndicatorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBIndicatorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalColorRes(int normalColorRes) {
        if (!isSelected()) {
            setTextColor(normalColorRes);
        }
    }

    public void setSelectedColorRes(int selectedColorRes) {
        if (isSelected()) {
            setTextColor(selectedColorRes);
        }
    }
}
