/*
 * An AlertDialog with the ad dialog theme whose content is the video_loading_dialog layout. The
 * back key cancels it, but touches outside do not.
 */
package com.brirarix.reader.ad.view

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brirarix.bigger.R

/**
 * 视频加载 loading 弹窗
 */
class LoadingDialog(context: Activity) : AlertDialog(context, R.style.theme_dialog_ad) {

    /**
     * Lazy, so the layout is inflated only when onCreate first sets it as the content.
     */
    private val contentView: FrameLayout by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.video_loading_dialog, null) as FrameLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
