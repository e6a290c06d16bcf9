package com.brirarix.reader.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.brirarix.ad.mediation.base.KMAppInfo
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.AdPageBinding
import com.brirarix.reader.databinding.AdPageVBinding
import com.brirarix.reader.util.ViewUtils
import com.brirarix.theme.button.KmStateButton
import com.brirarix.theme.cards.CornerFrameLayout
import com.brirarix.theme.cards.CornerImageView
import image.ImageLoader
import com.brirarix.commons.tools.view.removeFromParent
import com.brirarix.reader.util.show
import com.brirarix.reader.util.hide

@SuppressLint("ViewConstructor")
class AdViewPageHVStyle(context: Activity, isVStyle: Boolean) : FrameLayout(context) {

    companion object {
        const val MODE_DEFAULT = 0
    }

    var binding: AdPageBinding? = null
        private set
    var vBinding: AdPageVBinding? = null
        private set

    /** 标题 */
    var title: String? = ""
        set(value) {
            field = value
            if (vBinding != null) {
                vBinding?.adTitle?.let {
                    it.text = value
                }
            } else {
                binding?.adTitle?.let {
                    it.text = value
                }
            }
        }

    /** Logo */
    var sdkLogo: Drawable? = null
        set(logoDrawable) {
            field = logoDrawable
            val n = binding
            when (logoDrawable) {
                null -> {
                    n?.adLogo?.let { it.hide() }
                }

                else -> {
                    n?.adLogo?.let { it.show() }
                    n?.adLogo?.setImageDrawable(logoDrawable)
                    vBinding?.adLogo?.setImageDrawable(logoDrawable)
                }
            }
        }

    /** Sdk视图容器 */
    val sdkViewGroupParent: ViewGroup get() =
        binding?.adSdkVgParent
            ?: vBinding?.adSdkVgParent!!

    /** Sdk视图容器 子类 */
    val sdkViewGroupChild: ViewGroup get() =
        binding?.adSdkVgChild
            ?: vBinding?.adSdkVgChild!!

    /** 误触时使用的 Sdk视图容器 */
    val sdkViewGroupParentOnMisTouch: ViewGroup get() =
        binding?.adContentParent
            ?: vBinding?.adContentParent!!

    /** 误触时使用的 Sdk视图容器 子类 */
    val sdkViewGroupChildOnMisTouch: ViewGroup get() =
        binding?.adContent
            ?: vBinding?.adContent!!

    /** 误触区域  */
    val misTouchArea: View
        get() = binding?.adMisTouchArea
            ?: vBinding?.adMisTouchArea!!

    /** 广告动作按钮的全局可见区域 */
    val misTouchAreaRect: Rect
        get() = Rect().apply {
            (binding?.adAction ?: vBinding?.adAction!!).getGlobalVisibleRect(this)
        }

    /** 是否显示误触区域 */
    fun setMisTouch(value: Boolean) {
        val n = binding
        when (value) {
            true -> {
                n?.adMisTouchArea?.let { it.show() }
                vBinding?.adMisTouchArea?.let { it.show() }
            }

            else -> {
                n?.adMisTouchArea?.let { it.hide() }
                vBinding?.adMisTouchArea?.let { it.hide() }
            }
        }
    }

    /** 广告类型 */
    fun setAdMediaType(adMediaType: Int) {
        val n = binding
        val o = vBinding
        when (adMediaType) {
            1 -> {
                n?.adImage?.visibility = GONE
                n?.adVideoParent?.visibility = VISIBLE
                o?.adImage?.visibility = GONE
                o?.adVideoParent?.visibility = VISIBLE
            }

            2 -> {
                n?.adImage?.visibility = VISIBLE
                n?.adVideoParent?.visibility = VISIBLE
                o?.adImage?.visibility = VISIBLE
                o?.adVideoParent?.visibility = VISIBLE
            }

            else -> {
                n?.adImage?.visibility = VISIBLE
                n?.adVideoParent?.visibility = GONE
                o?.adImage?.visibility = VISIBLE
                o?.adVideoParent?.visibility = GONE
            }
        }
    }

    /** 标签 */
    var action: String? = ""
        set(value) {
            field = value
            if (vBinding != null) {
                vBinding?.adAction?.text = value
            } else {
                binding?.adAction?.text = value
            }
        }

    /** 标签 */
    var adSource: String? = ""
        set(value) {
            field = value
            binding?.adSource?.text = value
        }

    /**
     * Writes only to the horizontal layout, so this does nothing in vertical style. It returns
     * early when the hosting activity is gone, because Glide rejects a destroyed activity.
     */
    fun setAdSourceInfo(adSource: String?, adSourceLogo: String?) {
        if (ViewUtils.getActivity(this) == null ||
            ViewUtils.getActivity(this)!!.isFinishing ||
            ViewUtils.getActivity(this)!!.isDestroyed
        ) {
            return
        }
        val n = binding
        // When both are null or empty, text and logo are hidden. Nothing here re-shows them, so a
        // later call with values leaves them hidden.
        if (TextUtils.isEmpty(adSource) && TextUtils.isEmpty(adSourceLogo)) {
            n?.adSource?.let { it.hide() }
            n?.adSourceLogo?.let { it.hide() }
        } else {
            // An empty but non-null adSource still replaces the text, with an empty string.
            if (adSource != null) {
                n?.adSource?.text = adSource
            }
            if (adSourceLogo != null) {
                Glide.with(ViewUtils.getActivity(this)!!)
                    .asBitmap()
                    .load(adSourceLogo)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The bitmap may be recycled by the time the load completes, and
                            // setting a recycled bitmap would fail on draw.
                            if (!resource.isRecycled) {
                                n?.adSourceLogo?.setImageBitmap(resource)
                            }
                        }
                    })
            }
        }
    }

    /** 标签 */
    var worldLinkText: String? = ""
        set(value) {
            field = value
            binding?.adWorldLink?.let {
                it.text = value
            }
            vBinding?.adWorldLink?.let {
                it.text = value
            }
        }

    /** worlink  是否显示 */
    var worldLinkVisible: Boolean = false
        set(value) {
            field = value
            val n = binding
            when (value) {
                true -> {
                    n?.adWorldLink?.let {
                        it.show()
                    }
                    vBinding?.adWorldLink?.let {
                        it.show()
                    }
                }

                else -> {
                    n?.adWorldLink?.let {
                        it.hide()
                    }
                    vBinding?.adWorldLink?.let {
                        it.hide()
                    }
                }
            }
        }

    /** worlink  监听 */
    var worldLinkListener: OnClickListener? = null

    /**
     * 标签
     */
    var appInfo: KMAppInfo? = null
        set(value) {
            field = value
            val o = vBinding
            val n = binding
            when (value) {
                null -> {
                    n?.adAppInfo?.let { it.hide() }
                    n?.adAppInfoBg?.let { it.hide() }
                    o?.adAppInfo?.let { it.hide() }
                }

                else -> {
                    val appInfoStr = StringBuilder().apply {
                        append(value.appName)
                        append(" | ")
                        append(value!!.appSizeString)
                        append(" | ")
                        append(value.appVersion)
                        append("\n")
                        append(value.authorName)
                        append(" | 权限 | 隐私 | 介绍")
                    }
                    n?.adAppInfo?.let { it.show() }
                    n?.adAppInfoBg?.let { it.show() }
                    o?.adAppInfo?.let { it.show() }
                    n?.adAppInfo?.text = appInfoStr.toString()
                    o?.adAppInfo?.text = appInfoStr.toString()
                }
            }

        }

    fun setLogo(drawable: Drawable) {
        binding?.adLogo?.setImageDrawable(drawable)
        vBinding?.adLogo?.setImageDrawable(drawable)
    }

    fun setCloseAdListener(callback: (View) -> Unit) {
        binding?.adClose?.setOnClickListener { callback(it) }
        vBinding?.adClose?.setOnClickListener { callback(it) }
    }

    /** 添加广告视图，传入 null 时隐藏容器 */
    fun setAdView(view: View?) {
        val n = binding
        val o = vBinding
        when (view) {
            null -> {
                n?.adShakeParent?.let { it.hide() }
                o?.adShakeParent?.let { it.hide() }
            }

            else -> {
                view.removeFromParent()
                n?.adShakeParent?.removeAllViews()
                o?.adShakeParent?.removeAllViews()
                n?.adShakeParent?.addView(view)
                o?.adShakeParent?.addView(view)
                n?.adShakeParent?.let { it.show() }
                o?.adShakeParent?.let { it.show() }
            }
        }

    }

    /**
     * The list is empty in horizontal style. In vertical style it holds only the bottom background
     * view.
     */
    val adClickList: List<View>
        get() = mutableListOf<View>().apply {
            if (vBinding != null) {
                add(vBinding!!.adBgPageBottom)
            }
        }

    /**
     * Returns without loading when the context is not an Activity, the activity is finishing or
     * destroyed, or the url is null or empty.
     */
    fun setImageUrl(url: String?) {
        if (context !is Activity) return
        (context as Activity).apply {
            if (isFinishing || isDestroyed) {
                return
            }
        }
        if (url.isNullOrEmpty()) return

        // Horizontal style shows the image and a blurred copy of it as the background. Vertical
        // style loads the image directly.
        binding?.adImage?.let { imageView ->
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(BackgroundBlurTarget(imageView, this))
        }
        vBinding?.adImage?.let { imageView ->
            Glide.with(context)
                .load(url)
                .into(imageView)
        }
    }

    /**
     * Puts the loaded bitmap into imageView and sets a blurred version as its background, using
     * the view's context and resources.
     */
    private class BackgroundBlurTarget(
        private val imageView: AppCompatImageView,
        private val style: AdViewPageHVStyle
    ) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            if (!resource.isRecycled) {
                imageView.setImageBitmap(resource)
                val background = ImageLoader.blurBitmap(style.context, resource)
                imageView.background = BitmapDrawable(style.resources, background)
            }
        }

    }

    /**
     * Reports the layout inflated in init: ad_page_v for vertical style, otherwise ad_page.
     */
    val layoutId: Int
        @LayoutRes get() = if (vBinding != null) R.layout.ad_page_v else R.layout.ad_page

    init {
        // The ad page fills whatever container it is added to.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // 布局中缺少必需的视图时抛出的异常
        fun missingView(root: View, id: Int): NullPointerException =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        when (isVStyle) {
            true -> {
                // The layout is inflated with attachToRoot false and then added, so root is the
                // layout's own top view. That is why it can be cast to FrameLayout below, and the
                // cast throws if the layout's root is another type.
                val root = LayoutInflater.from(context).inflate(R.layout.ad_page_v, this, false)
                addView(root)
                val adAction = ViewBindings.findChildViewById<TextView>(root, R.id.ad_action)
                    ?: throw missingView(root, R.id.ad_action)
                val adAppInfo = ViewBindings.findChildViewById<TextView>(root, R.id.ad_app_info)
                    ?: throw missingView(root, R.id.ad_app_info)
                val adBgPageBottom = ViewBindings.findChildViewById<View>(root, R.id.ad_bg_page_bottom)
                    ?: throw missingView(root, R.id.ad_bg_page_bottom)
                val adBgPageTop = ViewBindings.findChildViewById<View>(root, R.id.ad_bg_page_top)
                    ?: throw missingView(root, R.id.ad_bg_page_top)
                val adClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ad_close)
                    ?: throw missingView(root, R.id.ad_close)
                val adContent = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_content)
                    ?: throw missingView(root, R.id.ad_content)
                // These views are never stored, but a layout without them fails here at
                // construction instead of later.
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_content_bottom) == null) {
                    throw missingView(root, R.id.ad_content_bottom)
                }
                val adContentParent = root as FrameLayout
                val adContentTop = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_content_top)
                    ?: throw missingView(root, R.id.ad_content_top)
                if (ViewBindings.findChildViewById<TextView>(root, R.id.ad_desc) == null) {
                    throw missingView(root, R.id.ad_desc)
                }
                val adImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ad_image)
                    ?: throw missingView(root, R.id.ad_image)
                val adImageParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_image_parent)
                    ?: throw missingView(root, R.id.ad_image_parent)
                val adImageVideoParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_image_video_parent)
                    ?: throw missingView(root, R.id.ad_image_video_parent)
                val adLogo = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ad_logo)
                    ?: throw missingView(root, R.id.ad_logo)
                val adMisTouchArea = ViewBindings.findChildViewById<View>(root, R.id.ad_mis_touch_area)
                    ?: throw missingView(root, R.id.ad_mis_touch_area)
                if (ViewBindings.findChildViewById<CornerFrameLayout>(root, R.id.ad_multimedia_parent) == null) {
                    throw missingView(root, R.id.ad_multimedia_parent)
                }
                val adSdkVgChild = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_sdk_vg_child)
                    ?: throw missingView(root, R.id.ad_sdk_vg_child)
                val adSdkVgParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_sdk_vg_parent)
                    ?: throw missingView(root, R.id.ad_sdk_vg_parent)
                val adShakeParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_shake_parent)
                    ?: throw missingView(root, R.id.ad_shake_parent)
                val adTitle = ViewBindings.findChildViewById<TextView>(root, R.id.ad_title)
                    ?: throw missingView(root, R.id.ad_title)
                val adVideoParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_video_parent)
                    ?: throw missingView(root, R.id.ad_video_parent)
                val adWorldLink = ViewBindings.findChildViewById<KmStateButton>(root, R.id.ad_world_link)
                    ?: throw missingView(root, R.id.ad_world_link)
                // adContentParent is passed twice, as the binding root and as the content parent,
                // because both are the inflated root.
                vBinding = AdPageVBinding(
                    adContentParent, adAction, adAppInfo, adBgPageBottom, adBgPageTop, adClose, adContent,
                    adContentParent, adContentTop, adImage, adImageParent, adImageVideoParent, adLogo,
                    adMisTouchArea, adSdkVgChild, adSdkVgParent, adShakeParent, adTitle, adVideoParent,
                    adWorldLink
                )
            }

            else -> {
                val root = LayoutInflater.from(context).inflate(R.layout.ad_page, this, false)
                addView(root)
                val adAction = ViewBindings.findChildViewById<TextView>(root, R.id.ad_action)
                    ?: throw missingView(root, R.id.ad_action)
                val adAppInfo = ViewBindings.findChildViewById<TextView>(root, R.id.ad_app_info)
                    ?: throw missingView(root, R.id.ad_app_info)
                val adAppInfoBg = ViewBindings.findChildViewById<View>(root, R.id.ad_app_info_bg)
                    ?: throw missingView(root, R.id.ad_app_info_bg)
                val adBg = ViewBindings.findChildViewById<View>(root, R.id.ad_bg)
                    ?: throw missingView(root, R.id.ad_bg)
                val adClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ad_close)
                    ?: throw missingView(root, R.id.ad_close)
                val adContent = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_content)
                    ?: throw missingView(root, R.id.ad_content)
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_content_bottom) == null) {
                    throw missingView(root, R.id.ad_content_bottom)
                }
                val adContentParent = root as FrameLayout
                val adContentTop = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_content_top)
                    ?: throw missingView(root, R.id.ad_content_top)
                val adImage = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ad_image)
                    ?: throw missingView(root, R.id.ad_image)
                val adImageParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_image_parent)
                    ?: throw missingView(root, R.id.ad_image_parent)
                val adImageVideoParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_image_video_parent)
                    ?: throw missingView(root, R.id.ad_image_video_parent)
                val adLogo = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ad_logo)
                    ?: throw missingView(root, R.id.ad_logo)
                val adMisTouchArea = ViewBindings.findChildViewById<View>(root, R.id.ad_mis_touch_area)
                    ?: throw missingView(root, R.id.ad_mis_touch_area)
                if (ViewBindings.findChildViewById<CornerFrameLayout>(root, R.id.ad_multimedia_parent) == null) {
                    throw missingView(root, R.id.ad_multimedia_parent)
                }
                val adSdkVgChild = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.ad_sdk_vg_child)
                    ?: throw missingView(root, R.id.ad_sdk_vg_child)
                val adSdkVgParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_sdk_vg_parent)
                    ?: throw missingView(root, R.id.ad_sdk_vg_parent)
                val adShakeParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_shake_parent)
                    ?: throw missingView(root, R.id.ad_shake_parent)
                val adSource = ViewBindings.findChildViewById<TextView>(root, R.id.ad_source)
                    ?: throw missingView(root, R.id.ad_source)
                val adSourceLogo = ViewBindings.findChildViewById<CornerImageView>(root, R.id.ad_source_logo)
                    ?: throw missingView(root, R.id.ad_source_logo)
                val adTitle = ViewBindings.findChildViewById<TextView>(root, R.id.ad_title)
                    ?: throw missingView(root, R.id.ad_title)
                val adVideoParent = ViewBindings.findChildViewById<FrameLayout>(root, R.id.ad_video_parent)
                    ?: throw missingView(root, R.id.ad_video_parent)
                val adWorldLink = ViewBindings.findChildViewById<KmStateButton>(root, R.id.ad_world_link)
                    ?: throw missingView(root, R.id.ad_world_link)
                val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
                    ?: throw missingView(root, R.id.divider)
                binding = AdPageBinding(
                    adContentParent, adAction, adAppInfo, adAppInfoBg, adBg, adClose, adContent,
                    adContentParent, adContentTop, adImage, adImageParent, adImageVideoParent, adLogo,
                    adMisTouchArea, adSdkVgChild, adSdkVgParent, adShakeParent, adSource, adSourceLogo,
                    adTitle, adVideoParent, adWorldLink, divider
                )
            }
        }
        // Clicks are forwarded to whatever worldLinkListener holds at that moment. A null listener
        // makes the click do nothing.
        binding?.adWorldLink?.setOnClickListener { worldLinkListener?.onClick(it) }
        vBinding?.adWorldLink?.setOnClickListener { worldLinkListener?.onClick(it) }
    }
}
