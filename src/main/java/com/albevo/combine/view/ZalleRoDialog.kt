package com.albevo.combine.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.interstitial.ZalleRoModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.albevo.combine.R
import com.albevo.combine.business.model.AppInfoParser
import com.lanrenex.toolkits.android.screen.Screens
import com.lanrenex.toolkits.android.shape.Shapes
import com.lanrenex.toolkits.java.Strings

/**
 * Interstitial dialog of the Combine layer: shows one ad's image or video with its title,
 * description, logos and six elements, and hands the views that take clicks to the callback.
 * Subclasses change the window, the layout and how the ad is rendered.
 */
open class ZalleRoDialog(
    context: Context,
    @JvmField val material: ZalleRoModel,
    @JvmField val rdSourceType: String,
    @JvmField val parentContainer: ViewGroup?,
    @JvmField val callback: Callback
) : Dialog(context) {

    lateinit var mContentContainer: ViewGroup
    lateinit var contentArea: ConstraintLayout
    lateinit var adImageView: ImageView
    val viewsForInteraction: MutableList<View> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setOnCancelListener { onCancelClick(this, it) }
        setTransparentWindow()
        inflateLayout()
        contentArea = findViewById(R.id.rd_interstitial_content_area)
        adImageView = findViewById(R.id.rd_interstitial_ad_image_view)
        findViewById<View>(R.id.rd_interstitial_close).setOnClickListener { onCloseClick(this, it) }
        showMaterial()
    }

    /** A dimmed, borderless window around the content. */
    open fun setTransparentWindow() {
        val window = this.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setDimAmount(0.6f)
    }

    /** Puts the ad content into the dialog, or into the given parent container when there is one. */
    open fun inflateLayout() {
        setContentView(R.layout.ky_dialog_rd_interstitial)
        val container = findViewById<FrameLayout>(R.id.frContainer)
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.ky_layout_rd_interstitial, container, false) as ViewGroup
        val parent = parentContainer
        if (parent != null) {
            parent.addView(layout)
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            parent.layoutParams = params
            mContentContainer = parent
        } else {
            mContentContainer = layout
        }
        container.addView(mContentContainer, 0)
    }

    /**
     * A video ad shows the vendor's video view and renders at once; an image ad renders when
     * its picture has loaded, and a picture that fails to load ends the dialog as failed.
     */
    private fun showMaterial() {
        val videoView = material.videoView
        if (videoView != null) {
            val videoContainer = findViewById<ViewGroup>(R.id.rd_interstitial_ad_video_view)
            (videoView.parent as? ViewGroup)?.removeView(videoView)
            videoContainer.addView(videoView)
            videoContainer.visibility = View.VISIBLE
            adImageView.visibility = View.INVISIBLE
            renderAd(null, false)
            return
        }
        if (Strings.isEmpty(material.singlePic)) {
            failed("empty image url")
            return
        }
        Glide.with(context).asBitmap().load(material.singlePic).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                renderAd(resource, true)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                failed("image load failed: " + material.singlePic)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun failed(message: String) {
        dismiss()
        callback.onFailed(message)
    }

    /** Fills the views from the material and registers the views that take clicks. */
    open fun renderAd(bitmap: Bitmap?, isBitmap: Boolean) {
        if (isBitmap && bitmap == null) {
            return
        }
        if (bitmap != null) {
            adImageView.setImageBitmap(cropBitmap(bitmap, bitmap.width, bitmap.height))
        }
        val ivSourceLogo = findViewById<ImageView>(R.id.rd_interstitial_source_logo)
        val ivBrandLogo = findViewById<ImageView>(R.id.rd_interstitial_brand_logo)
        val tvTitle = findViewById<TextView>(R.id.rd_interstitial_title)
        val tvDesc = findViewById<TextView>(R.id.rd_interstitial_desc)
        val vLookUp = findViewById<View>(R.id.rd_interstitial_look_up)
        AppInfoParser.setContent(findViewById(R.id.tvSixElement), material.appInfo)
        vLookUp.background = Shapes.Builder(0)
            .setCornerRadius(Screens.dip2px(22.0f).toFloat())
            .setSolid(Color.parseColor("#FF7332"))
            .build()
        loadRoundedImage(material.brandLogo, ivBrandLogo, Screens.dip2px(5.0f))
        tvTitle.text = material.title
        tvDesc.text = material.desc
        if (Strings.isEmpty(material.adSourceLogoUrl)) {
            material.adSourceLogoBitmap?.let { ivSourceLogo.setImageBitmap(it) }
        } else {
            loadImage(material.adSourceLogoUrl, ivSourceLogo)
        }
        viewsForInteraction.add(adImageView)
        viewsForInteraction.add(ivBrandLogo)
        viewsForInteraction.add(tvTitle)
        viewsForInteraction.add(tvDesc)
        viewsForInteraction.add(vLookUp)
        callback.onRegisterViewForInteraction(mContentContainer, viewsForInteraction)
    }

    /** The part of the bitmap from its top-left corner up to the given size. */
    fun cropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val cropWidth = minOf(width, bitmap.width)
        val cropHeight = minOf(height, bitmap.height)
        if (cropWidth == bitmap.width && cropHeight == bitmap.height) {
            return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, cropWidth, cropHeight)
    }

    fun loadImage(url: String?, imageView: ImageView) {
        if (Strings.isEmpty(url) || isHostDestroyed(imageView)) {
            return
        }
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadRoundedImage(url: String?, imageView: ImageView, radiusPx: Int) {
        if (Strings.isEmpty(url) || isHostDestroyed(imageView)) {
            return
        }
        Glide.with(imageView).load(url).transform(RoundedCorners(radiusPx)).into(imageView)
    }

    /** Whether the activity the view belongs to is finishing or gone, so no image load may start. */
    fun isHostDestroyed(view: View): Boolean {
        var context: Context? = view.context
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        return context is Activity && (context.isFinishing || context.isDestroyed)
    }

    /** What the dialog tells its owner. */
    interface Callback {
        fun onClose()

        fun onFailed(message: String)

        fun onRegisterViewForInteraction(root: ViewGroup, clickViews: MutableList<View>)
    }

    companion object {
        /** Back pressed: the dialog is cancelled, which counts as closed. */
        @JvmStatic
        fun onCancelClick(dialog: ZalleRoDialog, di: DialogInterface?) {
            dialog.callback.onClose()
        }

        /** The close button: the dialog goes and its owner hears it closed. */
        @JvmStatic
        fun onCloseClick(dialog: ZalleRoDialog, v: View?) {
            dialog.dismiss()
            dialog.callback.onClose()
        }
    }
}
