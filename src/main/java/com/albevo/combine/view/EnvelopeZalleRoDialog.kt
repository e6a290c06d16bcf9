/*
 * Shows an ad in a full-screen, transparent dialog. inflateLayout builds mContentContainer inside
 * frContainer, nesting it in parentContainer when one is given; renderAd later reads that field.
 * renderAd fills the layout from material: it sets aspect ratios, a blurred background, logos and
 * text, and crops wide images. It then either hosts the given shake overlay or, for shakeType
 * "ui_logic", registers an AdShakeHelper whose shakes go to interactionCallback.onShake and which
 * is unregistered on dismiss. Last, it hands the container and the views it collected to the
 * callback.
 */
package com.albevo.combine.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.interstitial.ZalleRoModel
import com.bumptech.glide.Glide
import com.albevo.combine.R
import com.albevo.combine.business.model.AppInfoParser
import com.albevo.combine.core.base.AdShakeHelper
import com.albevo.combine.utils.CombineLog
import com.albevo.player.services.base.Logs
import com.lanrenex.toolkits.android.screen.Screens
import com.lanrenex.toolkits.android.shape.Shapes
import com.lanrenex.toolkits.java.Strings

/**
 * interactionCallback goes to the superclass and is also kept here; a non-null shakeOverlayView
 * takes the place of the look-up button.
 */
class EnvelopeZalleRoDialog(
    context: Context,
    parentContainer: ViewGroup?,
    zalleRo: ZalleRoModel,
    rdSourceType: String,
    shakeOverlayView: View?,
    interactionCallback: InteractionCallback
) : ZalleRoDialog(
    context,
    zalleRo,
    rdSourceType,
    parentContainer,
    interactionCallback
) {
    /**
     * Held with the InteractionCallback type so the shake listener in renderAd can call onShake.
     */
    var interactionCallback: InteractionCallback = interactionCallback
    var shakeOverlayView: View? = shakeOverlayView
    /**
     * Assigned only in renderAd's "ui_logic" branch; onDialogDismissed unregisters it when set.
     */
    var shakeAd: AdShakeHelper? = null

    override fun setTransparentWindow() {
        val window = this.window ?: return
        // Both the window background and the decor view are cleared so only the inflated content
        // shows.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        val attrs = window.attributes
        // The transparent window fills the screen.
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs.height = WindowManager.LayoutParams.MATCH_PARENT
        attrs.gravity = Gravity.CENTER
        window.setAttributes(attrs)
    }

    override fun inflateLayout() {
        this.setContentView(R.layout.ky_dialog_envelope_rd_interstitial)
        val container = this.findViewById<FrameLayout>(R.id.frContainer)
        // attachToRoot is false, so the layout gets the container's params but is not added here;
        // it or parentContainer is added at the end.
        val layout = LayoutInflater.from(this.context).inflate(
            R.layout.ky_layout_envelope_rd_interstitial,
            container,
            false
        ) as ViewGroup
        val parent = this.parentContainer
        if (parent != null) {
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            // Clipping is turned off so children of parentContainer may draw outside its bounds.
            parent.clipChildren = false
            parent.clipToPadding = false
            parent.addView(layout)
            // These centred MATCH_PARENT by WRAP_CONTENT params apply once parentContainer is
            // added to frContainer below.
            parent.setLayoutParams(params)
            this.mContentContainer = parent
        } else {
            this.mContentContainer = layout
        }
        // Index 0 places the container beneath any views frContainer already holds.
        container.addView(this.mContentContainer, 0)
    }

    fun playTranslationAnimation(llContent: View) {
        // Plays a lift of 45 px and then a return, 500 ms each, one after the other, for 1000 ms
        // in all.
        val set = AnimatorSet()

        val first = ObjectAnimator.ofFloat(llContent, "translationY", 0.0f, -45.0f)
        first.duration = 500L
        first.interpolator = AccelerateDecelerateInterpolator()

        val second = ObjectAnimator.ofFloat(llContent, "translationY", -45.0f, 0.0f)
        second.duration = 500L
        second.interpolator = AccelerateDecelerateInterpolator()

        set.playSequentially(first, second)
        set.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun renderAd(bitmap: Bitmap?, isBitmap: Boolean) {
        CombineLog.logDebug("shake:1 resource:" + bitmap + " isImg:" + isBitmap)
        // An image ad with a null bitmap returns here, before any view is filled or registered.
        if (isBitmap && bitmap == null) {
            return
        }

        val llContent = this.findViewById<ViewGroup>(R.id.llContent)
        val rlShakeView = this.findViewById<ViewGroup>(R.id.rlShakeView)
        val ivBottom = this.findViewById<ImageView>(R.id.ivBottom)

        // Width and height stay 0 for video and are only logged.
        var isVerticalVideo = true
        var width = 0.0f
        var height = 0.0f

        if (isBitmap) {
            // Two tasks go onto llContent: one at once, and one after 1200 ms.
            llContent.post(EnvelopeDialogTask(this, llContent, 0))
            llContent.postDelayed(EnvelopeDialogTask(this, llContent, 1), 1200L)
            if (bitmap != null) {
                width = bitmap.width.toFloat()
                height = bitmap.height.toFloat()
                // For example, 720×1280 is vertical, while 1280×720 and a square image are not and
                // get 16:9.
                isVerticalVideo = width < height
            }
        } else {
            isVerticalVideo = material.isVideoVertical
        }

        CombineLog.logDebug("shake:2")
        CombineLog.logTaggedDebug("dialog", "is img:" + isBitmap)
        CombineLog.logTaggedDebug("dialog", "is vertical:" + isVerticalVideo)
        CombineLog.logTaggedDebug("dialog", "width:" + width)
        CombineLog.logTaggedDebug("dialog", "height:" + height)

        // The same ratio is applied to the image, the video and the blurred background view, so
        // the three stay the same shape.
        val ratioStr = if (isVerticalVideo) "h,1:1" else "h,16:9"
        val constraintSet = ConstraintSet()
        // Cloning keeps the layout's existing constraints; only the three ratios change.
        constraintSet.clone(this.contentArea)
        constraintSet.setDimensionRatio(R.id.rd_interstitial_ad_image_view, ratioStr)
        constraintSet.setDimensionRatio(R.id.rd_interstitial_ad_video_view, ratioStr)
        constraintSet.setDimensionRatio(R.id.ivBottom, ratioStr)
        constraintSet.applyTo(this.contentArea)

        CombineLog.logDebug("shake:3")
        // The blurred copy of the bitmap is loaded only when isHostDestroyed(ivBottom) returns
        // false.
        if (!isHostDestroyed(ivBottom)) {
            try {
                Glide.with(ivBottom)
                    .load(bitmap)
                    .transform(BlurBackgroundTransformation())
                    .into(ivBottom)
            } catch (e: Throwable) {
                // A failed background load is ignored
            }
        }

        val ivSourceLogo = this.findViewById<ImageView>(R.id.rd_interstitial_source_logo)
        val ivBrandLogo = this.findViewById<ImageView>(R.id.rd_interstitial_brand_logo)
        val tvTitle = this.findViewById<TextView>(R.id.rd_interstitial_title)
        val tvDesc = this.findViewById<TextView>(R.id.rd_interstitial_desc)
        val vLookUp = this.findViewById<View>(R.id.rd_interstitial_look_up)
        val tvSixElement = this.findViewById<TextView>(R.id.tvSixElement)

        AppInfoParser.setContent(tvSixElement, material.appInfo)

        // Pill-shaped orange button: a 26 dp corner radius with a solid fill.
        vLookUp.setBackground(
            Shapes.Builder(GradientDrawable.RECTANGLE)
                .setCornerRadius(Screens.dip2px(26.0f).toFloat())
                .setSolid(Color.parseColor("#FF7332"))
                .build()
        )

        // These views, plus the shake overlay when present, are passed with mContentContainer to
        // the callback at the end.
        viewsForInteraction.add(llContent)
        viewsForInteraction.add(ivBrandLogo)
        viewsForInteraction.add(tvTitle)
        viewsForInteraction.add(tvDesc)
        viewsForInteraction.add(vLookUp)
        viewsForInteraction.add(ivSourceLogo)

        this.loadRoundedImage(material.brandLogo, ivBrandLogo, Screens.dip2px(5.0f))

        tvTitle.setText(material.title)
        tvDesc.setText(material.desc)

        // A logo URL wins; the bitmap is used only when the URL is empty, and with neither, the
        // view is left as it is.
        if (Strings.isEmpty(material.adSourceLogoUrl)) {
            val logoBitmap = material.adSourceLogoBitmap
            if (logoBitmap != null) {
                ivSourceLogo.setImageBitmap(logoBitmap)
            }
        } else {
            this.loadImage(material.adSourceLogoUrl, ivSourceLogo)
        }

        if (isBitmap && bitmap != null) {
            var displayBitmap = this.cropBitmap(bitmap, bitmap.width, bitmap.height)
            val ratio = displayBitmap.width.toFloat() / displayBitmap.height.toFloat()
            // Only images wider than 16:9 are cropped, and the crop is centred. A 2000×900 bitmap
            // (ratio 2.22) gives a width of 900 × 1.7777778 = 1600 and cropX = (2000 − 1600) / 2 =
            // 200. Narrower images are shown as cropBitmap returned them.
            if (ratio > 1.7777778f) {
                val imgWidth = displayBitmap.height * 1.7777778f
                val newWidth = imgWidth
                val cropX = ((displayBitmap.width - imgWidth) / 2).toInt()
                val cropY = 0.toInt()
                val cropWidth = newWidth.toInt()
                val cropHeight = displayBitmap.height
                try {
                    // If the crop throws, the uncropped bitmap is shown.
                    displayBitmap = Bitmap.createBitmap(displayBitmap, cropX, cropY, cropWidth, cropHeight)
                } catch (e: Exception) {
                }
                this.adImageView.setImageBitmap(displayBitmap)
                Logs.d("EnvelopeZalleRoDialog", "set image bitmap ratio:1.7777778")
            } else {
                this.adImageView.setImageBitmap(displayBitmap)
            }
        }

        val shakeInfo = StringBuilder()
        shakeInfo.append("shake | ")
        shakeInfo.append(material.shakeType)
        shakeInfo.append(" | ")
        shakeInfo.append(material.shakeAccuracy)
        CombineLog.logDebug(shakeInfo.toString())

        val shakeOverlay = shakeOverlayView
        // The overlay replaces the look-up button and is centred in rlShakeView at 190 by 120 dp.
        if (shakeOverlay != null) {
            vLookUp.setVisibility(View.GONE)
            rlShakeView.setVisibility(View.VISIBLE)

            val sizeDp = 190.0f
            val size = Screens.dip2px(sizeDp)
            val height2 = Screens.dip2px(120.0f)
            val shakeLayoutParams = RelativeLayout.LayoutParams(size, height2)
            shakeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            rlShakeView.addView(shakeOverlay, shakeLayoutParams)
            viewsForInteraction.add(shakeOverlay)
        } else {
            vLookUp.setVisibility(View.VISIBLE)
            val shakeType = material.shakeType
            // Only this shake type creates an AdShakeHelper; any other value leaves just the
            // look-up button.
            if ("ui_logic" == shakeType) {
                // Type 0 routes the dismiss to onDialogDismissed, which unregisters shakeAd.
                this.setOnDismissListener(DismissDispatcher(this, 0))

                val accuracy = material.shakeAccuracy
                val callback = material.shakeIntensity
                // Shakes are reported as onShake with no MotionEvent and llContent as the view.
                shakeAd = AdShakeHelper(this.context, accuracy, callback, null) {
                    interactionCallback.onShake(null, llContent)
                }

                val shakeHelper = shakeAd
                shakeHelper!!.adView = this.mContentContainer
                shakeHelper.register()
            }
        }

        // Runs in every branch that got past the null-bitmap check.
        callback.onRegisterViewForInteraction(this.mContentContainer, viewsForInteraction)
        CombineLog.logTaggedDebug("dialog", "end======")
    }

    companion object {
        @JvmStatic
        fun startShakeAnimation(dialog: EnvelopeZalleRoDialog, llContent: ViewGroup) {
            dialog.playTranslationAnimation(llContent)
        }

        @JvmStatic
        fun startShakeAnimationOnPost(dialog: EnvelopeZalleRoDialog, llContent: ViewGroup) {
            dialog.playTranslationAnimation(llContent)
        }

        @JvmStatic
        fun onDialogDismissed(dialog: EnvelopeZalleRoDialog, di: DialogInterface?) {
            val shakeHelper = dialog.shakeAd
            if (shakeHelper != null) {
                shakeHelper.unregister()
            }
        }
    }

    /**
     * Adds shake reporting to the base callback; event is null when the shake comes from
     * AdShakeHelper.
     */
    interface InteractionCallback : ZalleRoDialog.Callback {
        fun onShake(event: MotionEvent?, view: View)
    }
}
