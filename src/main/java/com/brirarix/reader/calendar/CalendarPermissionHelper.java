/*
 * Each callback sends its scope and list, plus the stored activity, to a different CalendarManager
 * method.
 */
package com.brirarix.reader.calendar;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards permission callbacks to CalendarManager, together with the activity
 * captured at construction.
 */
public final class CalendarPermissionHelper {
    public final FragmentActivity activity;

    public CalendarPermissionHelper(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    /**
     * The ExplainScope and denied list go to onRationaleResult, with grantedAll passed last.
     */
    public final void onCalendarPermissionResult(ExplainScope scope, List deniedList, boolean grantedAll) {
        CalendarManager.INSTANCE.onRationaleResult(activity, scope, deniedList, grantedAll);
    }

    /**
     * The ForwardScope and granted list go to onForwardToSettings.
     */
    public final void onCalendarExplainResult(ForwardScope scope, ArrayList grantedList) {
        CalendarManager.INSTANCE.onForwardToSettings(activity, scope, grantedList);
    }
}
