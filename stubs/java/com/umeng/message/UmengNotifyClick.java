// Stand-in for the Umeng push SDK's UmengNotifyClick: reads the vendor notification out of the launching intent.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;

/** Parses the message a vendor notification click carries (extra "body", JSON) and hands it to onMessage. */
public abstract class UmengNotifyClick {

    /** The intent extra holding the message JSON. */
    public static final String EXTRA_BODY = "body";

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (body == null || body.isEmpty()) {
            return;
        }
        try {
            onMessage(new UMessage(body));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected abstract void onMessage(UMessage msg);
}
