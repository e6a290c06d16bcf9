/*
 * Keeps a process-wide static map from name to IBinder. addBinder ignores an empty name or a null
 * binder, and adding again under the same name replaces the earlier binder.
 */
package com.lanrenex.base.systemserver;

import android.os.IBinder;

import com.lanrenex.toolkits.java.Strings;

import java.util.HashMap;

/**
 * {@link android.os.ServiceManager} 的服务管理器
 */
public class BinderRegistry {

    private static final HashMap<String, IBinder> binders = new HashMap<>();


    public static IBinder getBinder(String key) {
        return binders.get(key);
    }

    public static void removeBinder(String name) {
        binders.remove(name);
    }

    public static void addBinder(String name, IBinder binder) {
        if (Strings.isNotEmpty(name) && binder != null) {
            binders.put(name, binder);
        }
    }
}
