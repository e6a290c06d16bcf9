/*
 * Stores an activity, request code and time so that a later permission result can be passed on
 * together with them.
 */
package com.brirarix.reader.calendar;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class CalendarEventTask {
    public final FragmentActivity activity;
    public final int requestCode;
    public final long timeMillis;

    public CalendarEventTask(FragmentActivity fragmentActivity, int requestCode, long timeMillis) {
        this.activity = fragmentActivity;
        this.requestCode = requestCode;
        this.timeMillis = timeMillis;
    }

    /**
     * Calls CalendarManager.INSTANCE.onPermissionResult with the three stored values first, then
     * the flag and both lists unchanged.
     */
    public final void addCalendarEvents(boolean grantedAll, ArrayList grantedList, ArrayList deniedList) {
        CalendarManager.INSTANCE.onPermissionResult(activity, requestCode, timeMillis, grantedAll, grantedList, deniedList);
    }
}
