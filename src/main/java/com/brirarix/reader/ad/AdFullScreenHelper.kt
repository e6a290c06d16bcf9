/*
 * Turns an activity's window into a transparent full-screen surface and wraps its content in a
 * horizontal swipe container. attachTo moves the content view under the swipe gesture, then sets
 * translucency and window flags. It keeps the gesture so setStayEnabled can later switch its stay
 * behaviour; before attachTo, or after attachTo returns early, that call does nothing.
 */
package com.brirarix.reader.ad

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.brirarix.reader.ReaderDefaults
import com.brirarix.reader.ad.view.FFrameLayout
import com.taobao.tao.log.TLog

class AdFullScreenHelper {
    var swipeGesture: HorizontalSwipeGesture? = null
    var pageListener: PageChangeListener? = null

    fun attachTo(activity: Activity) {
        val contentView: ViewGroup? =
            activity.window.decorView.findViewById(android.R.id.content)
        // Without the content view or its parent nothing is changed, so the activity keeps its
        // normal layout.
        if (contentView == null) {
            logInfo("contentView is null")
            return
        }
        val contentViewParent = contentView.parent as ViewGroup?
        if (contentViewParent == null) {
            logInfo("contentViewParent is null")
            return
        }

        val swipe = HorizontalSwipeGesture(activity).also { swipeGesture = it }
        swipe.setCallback(ProxyAdListener(this))
        // The content view must leave its parent before it is added to mainLayout, because Android
        // throws when a view that already has a parent is added elsewhere.
        contentViewParent.removeView(contentView)
        // The swipe container takes the content view's old place and fills the parent.
        contentViewParent.addView(swipe, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        FFrameLayout(activity).apply {
            pageContentBitmap = null
            mainLayout.addView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            swipe.addView(this)
            swipe.contentView = mainLayout
            swipe.setCurPosition(HorizontalSwipeGesture.POSITION_PREVIOUS)
        }

        // Translucency failures are printed and ignored, so the window flags below are still
        // applied.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.setTranslucent(true)
            } else {
                TranslucentActivityHelper.makeTranslucent(activity)
            }
            activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        activity.window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
            decorView.setBackgroundColor(Color.TRANSPARENT)
            // ORs onto the value set above, so layout-stable and layout-fullscreen are kept while
            // immersive mode and a hidden navigation bar are added.
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    fun setStayEnabled(enabled: Boolean) {
        swipeGesture?.setStay(enabled)
    }

    companion object {
        fun logInfo(msg: String) {
            val tag = "KMLogAd_阅读页激励"
            if (ReaderDefaults.defaultEnabled) {
                TLog.logi("AD", tag, msg)
            } else {
                Log.i(tag, msg)
            }
            AdBizLog.trackBizLog(tag, msg, null)
        }
    }
}
