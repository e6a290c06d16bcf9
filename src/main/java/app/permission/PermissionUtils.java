/*
 * Reports whether the app holds a runtime permission, by comparing
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED. A denied result gives false.
 */
package app.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 权限检查工具类
 */
public final class PermissionUtils {

    public static boolean hasPermission(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

}
