/*
 * Finds the current process name, trying three sources in turn: Application.getProcessName on API
 * 28 and above, then the pid's /proc cmdline file, then the ActivityManager's running-process list
 * matched by pid. The first non-empty answer is cached in the static field and returned by every
 * later call.
 */
package app.runtime;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import app.ad.nativeloader.AdStringUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class ProcessNames {

    public static String processName;

    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        String processName = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (!TextUtils.isEmpty(processName)) {
            ProcessNames.processName = processName;
            return processName;
        }

        // Fall back to /proc/<pid>/cmdline
        processName = AdStringUtils.concat("/proc/", Process.myPid(), "/cmdline");
        byte[] cmdline = new byte[1024];
        int result = 0;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(processName);
            // A single read of at most 1024 bytes; open or read errors are swallowed and leave
            // result at 0.
            result = stream.read(cmdline);
        } catch (Exception e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (result > 0) {
            // trim drops the trailing NUL bytes of cmdline, since it strips every char up to
            // U+0020 from both ends.
            processName = new String(cmdline, 0, result).trim();
        } else {
            // Reset so the path string is never taken for a process name.
            processName = null;
        }
        if (!TextUtils.isEmpty(processName)) {
            ProcessNames.processName = processName;
            return processName;
        }

        if (context != null) {
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes != null) {
                    for (ActivityManager.RunningAppProcessInfo app : processes) {
                        if (app != null && app.pid == pid) {
                            processName = app.processName;
                            break;
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(processName)) {
            ProcessNames.processName = processName;
            return processName;
        }
        // Reached only when every source failed; returns the field, which the first check found
        // empty or null.
        return ProcessNames.processName;
    }
}
