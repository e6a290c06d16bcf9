/*
 * Builds and drives a splash ad inside the given container. Construction inflates and attaches the
 * layout, starts the Glide picture load and reports exposure at once. When the image is ready, the
 * inner listener starts the countdown and binds image clicks, then sets up a hot zone or a shake
 * prompt on a later main-thread turn. Image, hot-zone and shake clicks all go through handleClick,
 * while countdown end, download start and returning after a pause all go through notifyTransfer.
 * release stops the shake sensor, the animator and the lifecycle observer.
 */
package com.albevo.combine.kyad.splash

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.download.ClickPositionTracker
import com.anythink.basead.util.SmallUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.albevo.combine.R
import com.albevo.combine.business.model.kyad.KySplashAdModel
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.core.base.AdShakeHelper
import com.albevo.combine.kyad.core.KyView
import com.albevo.combine.kyad.listener.SplashExposureListener
import com.albevo.combine.kyad.report.AdReporterDispatcher
import com.albevo.combine.track.TrackFunnel
import com.albevo.combine.utils.AdSdkUtils
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.utils.DebouncedClickListener
import com.albevo.combine.utils.MainHandler
import com.albevo.combine.widget.SplashSkipCountDown
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.android.screen.Screens
import com.lanrenex.toolkits.android.shape.Shapes
import com.lanrenex.toolkits.java.Strings

class KySplashView(
    private val container: ViewGroup,
    model: KySplashAdModel,
    private val exposureListener: SplashExposureListener?,
    private val combineAd: AbstractCombineAd<*>
) : KyView<KySplashAdModel>(model) {

    /**
     * Each splash view has its own dispatcher, so the cached reporter is the one chosen for this
     * view's adModel.
     */
    private val reporter = AdReporterDispatcher()

    private lateinit var rootView: View
    private lateinit var countDownView: SplashSkipCountDown

    private var rotationAnimator: ObjectAnimator? = null

    private var shakeDetector: AdShakeHelper? = null

    /**
     * This flag is set on ON_PAUSE and cleared on ON_RESUME. While it is true, the end of the
     * countdown does not hand over.
     */
    private var paused = false

    private var lifecycleObserver: LifecycleEventObserver? = null

    /**
     * This lets only the first click of this view reach the dispatcher. trackClick and the
     * listener's onClick still run on every click.
     */
    private var clicked = false
    /**
     * This becomes true once Glide reports either success or failure. release uses it to spot a
     * load that never answered.
     */
    private var resourceLoaded = false

    init {
        inflateView(container.context)
        // While the download confirm dialog is shown the countdown is paused, and dismissing the
        // dialog resumes it. A started download counts as a hand-over.
        setInteraction(object : KyView.KyViewInteraction {
            override fun onDownloadConfirmDismiss() {
                CombineLog.logDebug("onDownloadConfirmDismiss")
                countDownView.paused = false
            }

            override fun onDownloadConfirmShow() {
                CombineLog.logDebug("onDownloadConfirmShow")
                countDownView.paused = true
            }

            override fun onDownloadStart() {
                CombineLog.logDebug("onDownloadStart")
                notifyTransfer()
            }
        })
    }

    private fun notifyTransfer() {
        CombineLog.logDebug("onStateChanged onTransfer")
        // Shake detection is stopped after reporting, so a late shake cannot produce a click once
        // the splash has handed over.
        reporter.getReporter(adModel).reportTransfer()
        exposureListener?.onTransfer()
        shakeDetector?.unregister()
    }

    /** A click made by the shake or its views: the tracker gets this click's times first. */
    fun handleTimedClick(view: View, clickModel: ClickPositionTracker) {
        clickModel.startTime = System.currentTimeMillis()
        // The end time comes from a second clock read plus SmallUtils.randomInt(6) milliseconds.
        clickModel.endTime = System.currentTimeMillis() + SmallUtils.randomInt(6)
        handleClick(view, clickModel)
    }

    fun handleClick(view: View, clickModel: ClickPositionTracker) {
        trackClick(view, clickModel)
        exposureListener?.onClick()
        // Every click tells the listener. Unless keepsSplashOnClick() returns true, the listener
        // is also told to transfer, and this repeats on each click.
        if (exposureListener != null && !keepsSplashOnClick()) {
            exposureListener.onTransfer()
        }
        if (!clicked) {
            clicked = true
            reporter.reportClickWithModel(adModel, view, clickModel)
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun inflateView(context: Context) {
        // The view is inflated with no parent, so the XML root's layout_* attributes are not
        // applied. container.addView attaches it below.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ky_splash_view, null)
        countDownView = rootView.findViewById(R.id.ky_splash_count_down)
        val imageView = rootView.findViewById<ImageView>(R.id.ky_splash_image)
        val skipView = rootView.findViewById<TextView>(R.id.ky_splash_skip)

        // Pause and resume are tracked only when the container's context is a FragmentActivity.
        // Otherwise paused stays false for good.
        if (context is FragmentActivity) {
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    CombineLog.logDebug("onStateChanged:$event")
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        paused = true
                    }
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Returning after an ON_PAUSE hands over right away, for example when the
                        // user leaves the app during the splash and comes back.
                        if (paused) {
                            notifyTransfer()
                        }
                        paused = false
                    }
                }
            }
            lifecycleObserver = observer
            context.lifecycle.addObserver(observer)
        }

        countDownView.setOnClickListener(object : DebouncedClickListener() {
        })

        container.addView(rootView)

        // Only resourceType "picture" is loaded. Any other type reports error 4002 but still
        // reaches the exposure report below.
        if (Strings.equals(adModel.resourceType, "picture")) {
            var fromLogo = ""
            try {
                // If from_logo is missing or not a String, the cast throws and the exception is
                // swallowed. fromLogo then stays empty, so the text label is shown.
                fromLogo = adModel.ext["from_logo"] as String
            } catch (e: Exception) {
            }
            val tvAd = rootView.findViewById<TextView>(R.id.tvAd)
            val imgAdLogo = rootView.findViewById<ImageView>(R.id.ivAdLogo)
            if (Strings.isEmpty(fromLogo)) {
                tvAd.visibility = View.VISIBLE
                imgAdLogo.visibility = View.GONE
            } else {
                tvAd.visibility = View.GONE
                imgAdLogo.visibility = View.VISIBLE
                Glide.with(imgAdLogo).load(fromLogo).into(imgAdLogo)
            }
            // Nothing else starts until Glide answers: SplashImageListener's result drives the
            // countdown, the image click and the hot zone.
            Glide.with(context)
                .asDrawable()
                .load(adModel.resourceUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(SplashImageListener(imageView))
                .into(imageView)
        } else {
            exposureListener?.onError(4002, "resource type mismatch")
        }

        // Exposure is signalled as soon as the load starts, not when the image arrives.
        exposureListener?.onExposure()
        reporter.reportExposure(adModel, rootView)
    }

    private fun startShakeAnimation() {
        rootView.findViewById<View>(R.id.splash_hot_zone).visibility = View.GONE
        rootView.findViewById<View>(R.id.groupShake).visibility = View.VISIBLE
        val shakeView = rootView.findViewById<View>(R.id.lottieShake)
        val shakeBg = rootView.findViewById<View>(R.id.bgShake)
        // One tracker is placed at a random point on the shake view once. Every shake-triggered
        // click, whether from a tap or a shake, reuses it.
        val shakeClickModel = ClickPositionTracker()
        shakeClickModel.pickRandomPoint(shakeView)
        // The ten values split the animation's progress into nine equal segments. The first seven
        // swing between ±30° and the last two hold at 0°, so each 2600 ms cycle ends on a rest
        // before it repeats forever.
        rotationAnimator =
            ObjectAnimator.ofFloat(
                shakeView,
                "rotation",
                0f,
                30f,
                -30f,
                30f,
                -30f,
                30f,
                -30f,
                0f,
                0f,
                0f
            ).apply {
                duration = 2600L
                repeatCount = ValueAnimator.INFINITE
                start()
            }

        shakeBg.setOnClickListener { handleTimedClick(shakeView, shakeClickModel) }
        shakeView.setOnClickListener { handleTimedClick(shakeView, shakeClickModel) }

        // A sensitivity that is not positive falls back to 30, so both 0 and -5 become 30.
        val shakeSensitivity = if (adModel.shakeSensitivity > 0) {
            adModel.shakeSensitivity
        } else {
            30
        }

        // A shake goes through the same timed click as tapping the shake view. Both notifyTransfer
        // and release unregister it.
        shakeDetector =
            AdShakeHelper(
                container.context,
                shakeSensitivity,
                adModel.triggerShakeType,
                null
            ) {
                handleTimedClick(shakeView, shakeClickModel)
            }
        shakeDetector?.adView = rootView
        shakeDetector?.register()
    }

    private fun setupHotZone() {
        val advHotArea = adModel.advHotArea
        CombineLog.logInfoOrError("holt zone:$advHotArea")
        // Areas 2 and 3 show a tappable rounded hot zone, and 4 replaces it with the shake prompt.
        // With 3 or 4 the image itself ignores taps, and any other value adds nothing beyond the
        // image click.
        when (advHotArea) {
            2, 3 -> {
                val hotZoneView = rootView.findViewById<RelativeLayout>(R.id.splash_hot_zone)
                hotZoneView.background =
                    Shapes.Builder(GradientDrawable.RECTANGLE)
                        .setCornerRadius(Screens.dip2px(73f).toFloat())
                        .setSolid(Color.parseColor("#66000000"))
                        .build()
                hotZoneView.visibility = View.VISIBLE
                AdSdkUtils.bindClickTracker(hotZoneView) { clickModel ->
                    handleClick(hotZoneView, clickModel)
                    true
                }
            }

            4 -> {
                startShakeAnimation()
            }
        }
    }

    fun release() {
        // If Glide never answered and a listener exists, the ad is marked failed and a 4001
        // exposure-stage event is tracked. The two reason texts differ only in whether the
        // container is currently shown.
        if (!resourceLoaded && exposureListener != null) {
            if (container.isShown) {
                combineAd.succeed = false
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "4001|图片开始加载，但是无加载成功回调|容器可见",
                    ""
                )
            } else {
                combineAd.succeed = false
                TrackFunnel.track(
                    combineAd,
                    Apps.getAppContext().getString(R.string.ad_stage_exposure),
                    "4001|图片开始加载，但是无加载成功回调|容器不可见",
                    ""
                )

            }
        }

        shakeDetector?.unregister()
        rotationAnimator?.cancel()
        // Removing the observer stops later pause and resume events from calling notifyTransfer
        // after release.
        lifecycleObserver?.let { (container.context as? FragmentActivity)?.lifecycle?.removeObserver(it) }
        lifecycleObserver = null
    }

    inner class SplashImageListener(
        private val imageView: ImageView,
    ) : RequestListener<Drawable> {

        private fun onImageReady() {
            resourceLoaded = true
            countDownView.visibility = View.VISIBLE
            // The countdown is kept in milliseconds, and integer division drops the remainder, so
            // 5500 becomes a 5-second countdown.
            countDownView.setDownTime((adModel.countdown / 1000).toInt()) { onCountDownFinish() }
            AdSdkUtils.bindClickTracker(imageView) { clickModel ->
                handleImageClick(
                    imageView,
                    clickModel
                )
            }
            // Posting runs the hot-zone setup after the current Glide callback has returned.
            MainHandler.mainHandler.post {
                setupHotZone()
            }
        }

        /** The countdown ran out: the splash hands over, unless the app is paused. */
        fun onCountDownFinish() {
            if (paused) {
                return
            }
            notifyTransfer()
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // A failure also counts as an answer, so release does not track the 4001 event. No
            // countdown or click binding starts on this path. Returning false lets Glide go on to
            // notify the target of the failure.
            resourceLoaded = true
            shakeDetector?.unregister()
            exposureListener?.onError(4002, e?.message)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide still deliver the drawable to the ImageView with the
            // cross-fade.
            onImageReady()
            return false
        }

        fun handleImageClick(
            view: ImageView,
            clickModel: ClickPositionTracker
        ): Boolean {
            val advHotArea = adModel.advHotArea
            // With areas 3 and 4, taps on the image return false without handling, which leaves
            // the hot zone or the shake as the only click path.
            if (advHotArea == 3 || advHotArea == 4) {
                return false
            }

            handleClick(view, clickModel)

            // The flag is cleared after a handled image click, so later clicks see it as false.
            if (adModel.isMistakenClick) {
                adModel.isMistakenClick = false
            }

            return true
        }
    }
}
