// Stand-in helper for the Galtedor (FL) ad SDK: the plain view its ads show.
package com.galtedor.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {

    private Placeholder() {
    }

    /** A grey box with a word on it; clicks go to onClick. */
    public static TextView create(Context context, String text, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x55, 0x5f, 0x6d));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }
}
