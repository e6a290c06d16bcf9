/*
 * Builds and shows an interstitial ad dialog from a KyInterstitialAdModel and reports its show,
 * exposure, click and close events through one AdReporterDispatcher. Construction reports the show
 * at once and hooks the base view's download-confirm events. showInterstitialAd copies ad fields
 * into a ZalleRoModel, picks a dialog class by advTemplate and shows it. Each dialog calls back
 * into bindInteractionViews once its views exist, which starts exposure tracking and binds click
 * trackers. The exposed and clicked flags keep exposure and the first click reported once per
 * instance. The dialog callbacks dereference exposureListener with !!, so setExposureListener must
 * be called before a dialog closes or fails.
 */
package app.ad2

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ad.download.ClickPositionTracker
import app.ad.view.ExposureCallback
import app.interstitial.ZalleRoModel
import com.albevo.combine.R
import com.albevo.combine.business.model.AppInfoParser
import com.albevo.combine.business.model.kyad.KyAdModel
import com.albevo.combine.business.model.kyad.KyInterstitialAdModel
import com.albevo.combine.kyad.core.KyView
import com.albevo.combine.kyad.interstitial.IKyInterstitialAd
import com.albevo.combine.kyad.listener.InterstitialExposureListener
import com.albevo.combine.kyad.report.AdReporterDispatcher
import com.albevo.combine.kyad.ui.KyDawInterstitialDialog
import com.albevo.combine.kyad.ui.OppoDistributeInterstitialDialog
import com.albevo.combine.utils.AdSdkUtils
import com.albevo.combine.utils.CombineLog
import com.albevo.combine.view.EnvelopeZalleRoDialog
import com.albevo.combine.view.ZalleRoDialog
import com.albevo.player.services.base.Apps

class InterstitialAdView(model: KyInterstitialAdModel) :
    KyView<KyInterstitialAdModel>(model), IKyInterstitialAd {
    /**
     * Set by the latest showInterstitialAd and null before it; the download-confirm and click
     * handlers read it to dismiss the dialog.
     */
    @JvmField
    var dialog: Dialog? = null
    /**
     * The single dispatcher used for every report this ad sends, so show, exposure, click and
     * close all go through the same reporter.
     */
    @JvmField
    val reporter = AdReporterDispatcher()
    /**
     * Becomes true the first time trackExposure finds root visible; later calls return early, so
     * exposure is reported only once.
     */
    @JvmField
    var exposed = false
    /**
     * Guards the click report in handleClick so only the first click is reported, while click
     * tracking still runs on every click.
     */
    @JvmField
    var clicked = false
    /**
     * Receives close and error callbacks from every dialog and from the download-confirm dismiss;
     * set through setExposureListener.
     */
    @JvmField
    var exposureListener: InterstitialExposureListener? = null

    init {
        val list = mutableListOf<String>()
        list.add(model.resourceUrl)
        // The show is reported as soon as the view is constructed, before any dialog is created or
        // shown.
        reporter.reportShow(model)


        setInteraction(object : KyView.KyViewInteraction {
            override fun onDownloadStart() {
                CombineLog.logDebug("onDownloadStart")
            }

            override fun onDownloadConfirmShow() {
                CombineLog.logDebug("onDownloadConfirmShow")
                // Hides the ad dialog while the download confirm is up; the !! expects
                // showInterstitialAd to have set dialog already.
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }

            override fun onDownloadConfirmDismiss() {
                CombineLog.logDebug("onDownloadConfirmDismiss")
                // The dialog was dismissed without a close callback when the confirm appeared, so
                // close is reported to the listener here, when the confirm goes away.
                exposureListener?.onAdClose()
            }
        })
    }

    override fun getDialog(): Dialog? {
        return this.dialog
    }

    override fun getKyAdModel(): KyAdModel {
        return adModel
    }

    override fun getPrice(): Int {
        return adModel.price
    }

    override fun isDownload(): Boolean {
        return isDownloadAd()
    }

    /**
     * Reports only the first click but calls trackClick and listener.onClick on every call. For
     * any template other than 2 it then dismisses a showing dialog and reports close; a template 2
     * dialog stays open after a click.
     */
    fun handleClick(
        root: View,
        listener: InterstitialExposureListener?,
        clickPositionTracker: ClickPositionTracker
    ) {
        if (!clicked) {
            clicked = true
            reporter.reportClickWithModel(adModel, root, clickPositionTracker)
        }
        trackClick(root, clickPositionTracker)
        listener?.onClick()
        if (adModel.advTemplate != 2) {
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
                exposureListener?.onAdClose()
            }
        }

    }

    /**
     * Reports exposure once root has a visible local rect; otherwise it waits for a layout change
     * and retries. Example: on first bind root shows no visible area, so getLocalVisibleRect
     * returns false and a one-shot layout listener is added; on the next layout it removes itself
     * and calls back here, which reports if root is now visible or arms a new listener if not.
     */
    fun trackExposure(root: ViewGroup, listener: InterstitialExposureListener?) {
        if (exposed) return
        val visible = root.getLocalVisibleRect(Rect())
        if (visible) {
            exposed = true
            listener?.onExposure()
            reporter.reportExposure(adModel, root)
        } else {
            // The pending listener is kept as a tag on root under this resource id, so a repeat
            // call can find and remove it and root never holds more than one.
            val tagId = R.string.ky_interstitial_ad_add_layout_change_tag
            if (root.getTag(tagId) is View.OnLayoutChangeListener) {
                root.removeOnLayoutChangeListener(root.getTag(tagId) as View.OnLayoutChangeListener?)
            }
            val layoutListener = object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removes itself and clears the tag before retrying, so the retry can arm a
                    // fresh listener without leaving a stale one.
                    root.removeOnLayoutChangeListener(this)
                    root.setTag(
                        R.string.ky_interstitial_ad_add_layout_change_tag,
                        null
                    )
                    trackExposure(root, listener)
                }
            }
            root.addOnLayoutChangeListener(layoutListener)
            root.setTag(tagId, layoutListener)
        }
    }

    /**
     * Starts exposure tracking first. For template 2 it binds a click tracker to each given view,
     * passing 1 to ExposureCallback; an empty list binds nothing. Every other template binds one
     * tracker to root, passing 2, and ignores interactionViews.
     */
    fun bindInteractionViews(
        root: ViewGroup,
        listener: InterstitialExposureListener?,
        interactionViews: MutableList<View>
    ) {
        trackExposure(root, listener)
        if (adModel.advTemplate == 2) {
            if (interactionViews.isNotEmpty()) {
                for (view in interactionViews) {
                    AdSdkUtils.bindClickTracker(
                        view,
                        ExposureCallback(
                            1,
                            this@InterstitialAdView,
                            view,
                            listener
                        )
                    )
                }
            }
        } else {
            AdSdkUtils.bindClickTracker(
                root,
                ExposureCallback(
                    2,
                    this@InterstitialAdView,
                    root,
                    listener
                )
            )
        }
    }

    override fun setExposureListener(listener: InterstitialExposureListener?) {
        exposureListener = listener
    }

    /**
     * Only the dialog class and its callbacks depend on advTemplate: 2 gets the distribute dialog,
     * 3 the KyDaw dialog, 4 the envelope dialog with shake, and any other value the plain
     * ZalleRoDialog. The result is stored in dialog and then shown.
     */
    override fun showInterstitialAd(ctx: Context) {
        val model = ZalleRoModel()
        model.singlePic = adModel.resourceUrl
        model.materialType = 2
        model.title = adModel.resourceTitle
        model.desc = adModel.resourceDesc
        model.adSource = Apps.getAppContext().getString(R.string.ky_ad_sdk_source_name_ky)
        model.adSourceLogoBitmap = null
        // A from_logo value that is not a String makes the cast throw; the exception is swallowed,
        // so the logo URL stays unset and building the dialog goes on.
        try {
            val from_logo = adModel.ext["from_logo"] as String?
            model.adSourceLogoUrl = from_logo
        } catch (_: Exception) {
        }
        model.brandName = ""
        model.brandLogo = adModel.iconUrl
        model.versionNumber = adModel.versionNumber
        model.permissionJump = adModel.permissionJump
        model.privacyJump = adModel.privacyJump
        val shakeAccuracy = adModel.shakeSensitivity
        // A non-positive sensitivity falls back to 30: 0 gives 30, while 45 stays 45.
        model.shakeAccuracy = if (shakeAccuracy > 0) shakeAccuracy else 30
        model.shakeIntensity = adModel.triggerShakeType
        model.shakeType = "ui_logic"
        model.appInfo = AppInfoParser.parseAppInfoModel(adModel, "albevo")



        dialog = if (adModel.advTemplate == 2) {
            OppoDistributeInterstitialDialog(
                ctx,
                model,
                adModel.packageName,
                object : OppoDistributeInterstitialDialog.Callback {
                    override fun onClose() {
                        exposureListener!!.onAdClose()
                    }

                    override fun onRegisterViewForInteraction(
                        root: ViewGroup,
                        clickViews: MutableList<View>
                    ) {
                        bindInteractionViews(root, exposureListener, clickViews)
                    }
                })
        } else if (adModel.advTemplate == 3) {
            // Template 3 is the only dialog whose close also calls the reporter's reportClose
            // before notifying the listener.
            KyDawInterstitialDialog(ctx, model, object : KyDawInterstitialDialog.Callback {
                override fun onClose() {
                    reporter.getReporter(adModel).reportClose()
                    exposureListener!!.onAdClose()
                }

                override fun onRegisterViewForInteraction(
                    root: ViewGroup,
                    clickViews: MutableList<View>
                ) {
                    bindInteractionViews(root, exposureListener, clickViews)
                }
            })
        } else if (adModel.advTemplate == 3) {
            KyDawInterstitialDialog(ctx, model, object : KyDawInterstitialDialog.Callback {
                override fun onClose() {
                    exposureListener!!.onAdClose()
                }

                override fun onRegisterViewForInteraction(
                    root: ViewGroup,
                    clickViews: MutableList<View>
                ) {
                    bindInteractionViews(root, exposureListener, clickViews)
                }
            })
        } else if (adModel.advTemplate == 4) {
            // The envelope dialog adds failure and shake callbacks; onFailed passes code 4001 with
            // the dialog's message.
            EnvelopeZalleRoDialog(
                ctx,
                null,
                model,
                "albevo",
                null,
                object : EnvelopeZalleRoDialog.InteractionCallback {
                    override fun onClose() {
                        exposureListener!!.onAdClose()
                    }

                    override fun onFailed(message: String) {
                        exposureListener!!.onError(
                            4001, message
                        )
                    }

                    override fun onRegisterViewForInteraction(
                        root: ViewGroup,
                        clickViews: MutableList<View>
                    ) {
                        bindInteractionViews(root, exposureListener, clickViews)
                    }

                    // A shake is turned into a click. With a motion event, raw coordinates fill
                    // the screen fields and view-local coordinates fill the local and random
                    // fields. Without one, every coordinate is root's top-left on screen; for
                    // example, root at (0, 420) sets all x fields to 0f and all y fields to 420f.
                    // The tracker then goes through handleClick like a tap.
                    override fun onShake(motionEvent: MotionEvent?, root: View) {
                        val clickPositionTracker = ClickPositionTracker()
                        // Start and end times are both taken within this method, so the recorded
                        // press lasts almost no time.
                        clickPositionTracker.startTime = System.currentTimeMillis()
                        if (motionEvent != null) {
                            clickPositionTracker.screenX = motionEvent.rawX
                            clickPositionTracker.screenY = motionEvent.rawY
                            clickPositionTracker.clickScreenX = motionEvent.rawX
                            clickPositionTracker.clickScreenY = motionEvent.rawY
                            clickPositionTracker.randomX = motionEvent.x
                            clickPositionTracker.randomY = motionEvent.y
                            clickPositionTracker.localX = motionEvent.x
                            clickPositionTracker.localY = motionEvent.y
                        } else {
                            val location = IntArray(2)
                            root.getLocationOnScreen(location)
                            clickPositionTracker.screenX = location[0].toFloat()
                            clickPositionTracker.screenY = location[1].toFloat()
                            clickPositionTracker.clickScreenX = location[0].toFloat()
                            clickPositionTracker.clickScreenY = location[1].toFloat()
                            clickPositionTracker.randomX = location[0].toFloat()
                            clickPositionTracker.randomY = location[1].toFloat()
                            clickPositionTracker.localX = location[0].toFloat()
                            clickPositionTracker.localY = location[1].toFloat()
                        }
                        clickPositionTracker.endTime = System.currentTimeMillis()
                        handleClick(root, exposureListener, clickPositionTracker)
                    }
                })
        } else {
            // The fallback for templates other than 2, 3 and 4, for example 0 or 5; it has the
            // same callbacks as the envelope dialog except shake.
            ZalleRoDialog(
                ctx,
                model,
                "albevo",
                null,
                object : ZalleRoDialog.Callback {
                    override fun onClose() {
                        exposureListener!!.onAdClose()
                    }

                    override fun onFailed(message: String) {
                        exposureListener!!.onError(
                            4001, message
                        )
                    }

                    override fun onRegisterViewForInteraction(
                        root: ViewGroup,
                        clickViews: MutableList<View>
                    ) {
                        bindInteractionViews(root, exposureListener, clickViews)
                    }
                })
        }
        dialog?.show()
    }


}
