/*
 * Full-screen confirmation dialog shown before an app download from an ad. It fills in the icon,
 * name, version, developer and an install hint from the ad model. It shows links to the privacy,
 * permission and introduction pages only when their URLs are present. Pressing download closes the
 * dialog and then runs the download callback, and every way of closing, including a dismiss that
 * throws, ends in the dismiss callback. Back presses and outside taps cannot cancel it, so the
 * close icon and the download button are the user's ways to close it.
 */
package com.albevo.combine.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.albevo.combine.R
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.config.ConfigManager
import com.albevo.combine.kyad.ui.KyWebActivity
import com.albevo.combine.utils.CombineLog
import com.lanrenex.toolkits.android.screen.Screens

class DownloadConfirmDialog(
    context: Context,
    private val kyAdModel: KyAdModel,
    private val downloadCallback: () -> Unit,
    private val dismissCallback: () -> Unit,
) : AlertDialog(context) {

    /**
     * Makes the window transparent and full screen before it is shown, so the layout draws its own
     * panel centered over the screen; nothing here applies if the dialog has no window.
     */
    init {
        this.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT);
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are bound only after this layout is set, and each lookup below is null-safe, so a
        // view missing from the layout is simply skipped.
        setContentView(R.layout.ky_ad_dialog_download_confirm)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initViews()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {

        findViewById<ImageView>(R.id.ivIcon)?.let {
            Glide.with(it)
                .load(kyAdModel.iconUrl)
                .transform(RoundedCorners(Screens.dip2px(12F)))
                .into(it)
        }
        findViewById<TextView>(R.id.tvTitle)?.text = kyAdModel.appName
        findViewById<TextView>(R.id.tvVersion)?.text = kyAdModel.versionNumber ?: ""
        findViewById<TextView>(R.id.tvDesc)?.text = kyAdModel.developer ?: ""

        // Any exception from reading the configured name is swallowed, which leaves the layout's
        // own text in place. A null or empty name falls back to the app's string resource name.
        findViewById<TextView>(R.id.tvInstallInfo)?.let { tvInstallInfo ->
            runCatching {
                val configName = ConfigManager.getInstance().appName
                if (configName.isNullOrEmpty()) {
                    tvInstallInfo.text = "请允许${context.getString(R.string.app_name)}安装应用"
                } else {
                    tvInstallInfo.text = "请允许“${configName}”安装应用"
                }
            }
        }

        findViewById<TextView>(R.id.tvDownload)?.setOnClickListener {
            onDownloadClick(it)
        }
        findViewById<TextView>(R.id.tvPrivacy)?.let {
            // Each link is hidden when its URL is null or empty, so its click handler only runs
            // when a URL is present.
            it.visibility = if (kyAdModel.privacyJump.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener { v ->
                onPrivacyClick(
                    v
                )
            }
        }
        findViewById<TextView>(R.id.tvPermission)?.let {
            it.visibility = if (kyAdModel.permissionJump.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener { v ->
                onPermissionClick(
                    v
                )
            }
        }
        findViewById<TextView>(R.id.tvFunction)?.let {
            it.visibility = if (kyAdModel.introUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            it.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            it.setOnClickListener { v ->
                onIntroClick(
                    v
                )
            }
        }
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            onCloseClick(it)
        }
        // Every completed dismiss, whether from the close icon, the download button or elsewhere,
        // reaches the dismiss callback through this listener.
        setOnDismissListener { onDialogDismiss(it) }
    }

    fun onDialogDismiss(dialog: DialogInterface?) {
        dismissCallback.invoke()
    }

    /**
     * The dialog is closed before the download callback runs, so a download also triggers the
     * dismiss callback.
     */
    fun onDownloadClick(view: View) {
        dismiss()
        downloadCallback.invoke()
    }

    fun onIntroClick(view: View) {
        openWebPage(context, kyAdModel.introUrl)
    }

    fun onPrivacyClick(view: View) {
        openWebPage(context, kyAdModel.privacyJump)
    }

    fun onPermissionClick(view: View) {
        openWebPage(context, kyAdModel.permissionJump)
    }

    fun onCloseClick(view: View) {
        dismiss()
    }


    /**
     * NEW_TASK is set because the context passed in need not be an Activity; the page URL travels
     * under the extra key "url".
     */
    fun openWebPage(context: Context, url: String) {
        val intent = Intent(context, KyWebActivity::class.java)
        intent.putExtra("url", url)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    /**
     * If closing the window throws, the error is only logged and the dismiss callback is called
     * directly, because the dismiss listener would not run.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            CombineLog.logInfoOrError(e.message)
            dismissCallback.invoke()
        }
    }
}
