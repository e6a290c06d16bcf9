/*
 * Uses reflection on non-public Activity methods to convert an existing activity to translucent,
 * and formats timestamps as text.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.app.ActivityOptions
import java.text.SimpleDateFormat

object TranslucentActivityHelper {
    fun makeTranslucent(activity: Activity) {
        try {
            // getActivityOptions and convertToTranslucent are not public, so they are found with
            // getDeclaredMethod and made accessible. Any exception is caught and only printed.
            var getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.isAccessible = true
            var options = getActivityOptions.invoke(activity)
            // 2 Call the method convertToTranslucent:
            val classes = Activity::class.java.declaredClasses
            var translucentConversionListenerClazz: Class<*>? = null
            // The listener type is a nested class of Activity found by its simple name. If several
            // names match, the last one is kept.
            for (clazz in classes) {
                if (clazz.simpleName.contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz
                }
            }
            var convertToTranslucent = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent", translucentConversionListenerClazz, ActivityOptions::class.java
            )
            convertToTranslucent.isAccessible = true
            // A null listener is passed, so no conversion callback is received.
            convertToTranslucent.invoke(activity, null, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var lastConvertTime = 0L

    fun formatTime(time: Long): String {
        // Non-positive times come back as plain numbers, so 0 gives "0". Positive times are
        // formatted in the default locale and time zone.
        return if (time <= 0L) {
            time.toString()
        } else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(time)
        }
    }
}
