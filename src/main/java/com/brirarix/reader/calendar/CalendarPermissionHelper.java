package com.brirarix.reader.calendar;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.c_2;
import com.permissionx.guolindev.request.d;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards permission callbacks to CalendarManager$doCalendarTask$1, together with the activity
 * captured at construction.
 */
public final class CalendarPermissionHelper {
    public final FragmentActivity activity;

    public CalendarPermissionHelper(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * Passes the scope, denied list and grantedAll flag through unchanged.
     */
    public final void onCalendarPermissionResult(c_2 scope, List deniedList, boolean grantedAll) {
        CalendarManager$doCalendarTask$1.onRationaleResult(activity, scope, deniedList, grantedAll);
    }

    public final void onCalendarExplainResult(d scope, ArrayList grantedList) {
        CalendarManager$doCalendarTask$1.onForwardToSettings(activity, scope, grantedList);
    }
}
