package com.lanrenex.base.compass;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.albevo.combine.kyad.ui.KyWebActivity;
import com.lanrenex.toolkits.java.Strings;

/**
 * The router: opens the page a URL names. Web URLs open in the in-app web page, any other scheme
 * goes to whatever app handles it.
 */
public final class Compass {
    private Compass() {
    }

    /** True when a page was started; false for an empty URL or when nothing handles it. */
    public static boolean locate(PlentyNeedle needle) {
        if (needle == null || needle.context == null || Strings.isEmpty(needle.url)) {
            return false;
        }
        Intent intent;
        if (needle.url.startsWith("http://") || needle.url.startsWith("https://")) {
            intent = new Intent(needle.context, KyWebActivity.class);
            intent.putExtra("url", needle.url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(needle.url));
        }
        intent.addFlags(needle.intentFlags);
        try {
            needle.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
