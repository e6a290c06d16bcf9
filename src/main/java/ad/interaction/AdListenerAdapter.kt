/*
 * Implements many ad callback interfaces in one class, and each callback casts target to the type
 * that callback expects. Where kind matters, it chooses that type: 8 selects one native ad type,
 * 14 and 15 select video ad types, and other values fall back to another type. The kind-only
 * constructor builds target from kind. parsePacket, drawMatrices and getNeighbors also reuse
 * target, as an XML parser, a list of trim-path contents or a builtins customizer. A caller must
 * pair each kind with a target of the type that the callbacks it will receive cast to, or a
 * ClassCastException follows.
 */
package ad.interaction

import android.graphics.Path
import android.util.SparseArray

import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.hailiang.advlib.core.IMultiAdObject
import com.brirarix.ad.mediation.rewardvideo.MRewardVideo
import com.albevo.combine.core.base.ICombineAd
import com.albevo.combine.core.base.draw.wrapper.FeedDrawAdWrapper
import com.albevo.combine.core.base.AbstractCombineAd
import com.albevo.combine.strategy.feed.FeedExposureListener
import com.albevo.combine.strategy.telvarel.TelvaRelAdExposureListener
import com.albevo.combine.strategy.splash.SplashAdExposureListener
import com.kwad.sdk.api.KsNativeAd
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.comm.util.AdError
import com.xiaomi.push.StreamError
import com.xiaomi.push.PacketError
import com.xiaomi.push.StreamErrorException
import com.xiaomi.push.PresencePacket
import com.xiaomi.push.QueryErrorPacket
import com.xiaomi.push.EmptyQueryPacket
import com.xiaomi.push.PacketParserUtils
import com.xiaomi.push.PacketConnection
import com.xiaomi.push.QueryPacket
import com.xiaomi.push.Packet

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.HashMap

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.utils.Utils

import ad.nativead.BaiduNativeAd
import ad.reward.baidu.FeedPortraitRewardVideo
import app.ad.reward.GdtInterstitialRewardVideo
import app.ad.nativeloader.KuaishouNativeAd
import ad.hl.HlNativeAd
import gdtnative.GdtNativeAd
import drararo.ClickLogger
import log.LogUtil

/**
 * Shared listener; [kind] selects how [target] is treated by the overloaded callbacks.
 */
class AdListenerAdapter(
    val target: Any?,
    val kind: Int,
) : IMultiAdObject.SplashEventListener, SplashAdExposureListener, KsNativeAd.VideoPlayListener,
    NativeResponse.AdInteractionListener, TTAppDownloadListener, DFS.Neighbors<ClassDescriptor>,
    TTDrawFeedAd.DrawVideoListener, NativeADMediaListener, UnifiedInterstitialMediaListener,
    IMultiAdObject.MediaStateListener {

    /**
     * Builds target from kind through newTarget. For kind 5, a parser that cannot be created is
     * caught there, so the adapter gets a null target and no exception is thrown.
     */
    @Throws(XmlPullParserException::class)
    constructor(kind: Int) : this(newTarget(kind), kind)

    /**
     * Uses the exposure listener as target with kind 10. The cast of the wrapper's combineAd
     * throws ClassCastException if it is not an AbstractCombineAd.
     */
    constructor(feedDrawAdWrapper: FeedDrawAdWrapper<*>, listener: FeedExposureListener) : this(listener, 10) {
        val combineAd = feedDrawAdWrapper.combineAd as AbstractCombineAd<*>
    }

    companion object {
        /**
         * Kind 4 gives an empty SparseArray and kind 5 gives a pull parser. Any other kind, 10
         * included, gives an empty ArrayList, which only drawMatrices can use.
         */
        private fun newTarget(kind: Int): Any? {
            return when (kind) {
                4 -> SparseArray<Any>()
                5 -> try {
                    XmlPullParserFactory.newInstance().newPullParser().apply {
                        // Namespace processing is on, so the parser reports namespace URIs
                        // separately from element names.
                        setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
                    }
                } catch (e: XmlPullParserException) {
                    null
                }
                else -> ArrayList<Any>()
            }
        }
    }

    /** Parses a single packet from [bytes]. */
    @Throws(StreamErrorException::class, IOException::class, XmlPullParserException::class)
    fun parsePacket(bytes: ByteArray, connection: PacketConnection): Packet? {
        // Needs a kind-5 adapter. The same parser is reset onto each new byte array, so its state
        // is shared by every call.
        val xmlPullParser = target as XmlPullParser

        val byteArrayInputStream = ByteArrayInputStream(bytes)
        xmlPullParser.setInput(InputStreamReader(byteArrayInputStream))

        // Moves one event past the start of the document, so only the root element decides the
        // packet type. If that first event is not a start tag, the method returns null.
        xmlPullParser.next()

        val eventType = xmlPullParser.eventType
        val tag = xmlPullParser.name
        if (eventType == XmlPullParser.START_TAG) {
            if (tag == "message") {
                return PacketParserUtils.readMessage(xmlPullParser)
            } else if (tag == "iq") {
                var done = false
                // The empty namespace matches attributes that have no prefix.
                val id = xmlPullParser.getAttributeValue("", "id")
                val to = xmlPullParser.getAttributeValue("", "to")
                val from = xmlPullParser.getAttributeValue("", "from")
                val chid = xmlPullParser.getAttributeValue("", "chid")
                // fromText may give null; the type is then defaulted to b when the result is
                // filled in below.
                val type = QueryPacket.Type.fromText(xmlPullParser.getAttributeValue("", "type"))
                val hashMap = HashMap<String, String>()

                // Copies each attribute of the iq element, including id, to, from, chid and type,
                // by name into hashMap. The map is later merged into the packet's attributes.
                var i = 0
                while (i < xmlPullParser.attributeCount) {
                    val attName = xmlPullParser.getAttributeName(i)
                    val att = xmlPullParser.getAttributeValue("", attName)
                    hashMap[attName] = att
                    i++
                }

                var iq: QueryPacket? = null
                var errorPacketExtension: PacketError? = null

                // Reads until the closing iq tag. Every non-error child creates a new QueryPacket,
                // so if there are two children only the last child's XML stays in iq.
                while (!done) {
                    val eventType2 = xmlPullParser.next()
                    if (eventType2 == XmlPullParser.START_TAG) {
                        val name = xmlPullParser.name
                        val namespace = xmlPullParser.namespace
                        if (name == "error") {
                            // An error child is kept apart from the child elements and is attached
                            // as the packet's error.
                            errorPacketExtension = PacketParserUtils.readError(xmlPullParser)
                        } else {
                            iq = QueryPacket()
                            val extension = PacketParserUtils.readElementXml(xmlPullParser)
                            iq.childElements.add(extension)
                        }
                    } else if (eventType2 == XmlPullParser.END_TAG && xmlPullParser.name == "iq") {
                        done = true
                    }
                }

                // With no non-error child, types b and c trigger an error reply and yield no
                // packet. Any other type, null included, yields an EmptyQueryPacket.
                val result = iq ?: when (type) {
                    QueryPacket.Type.b, QueryPacket.Type.c -> {
                        // The reply swaps the addresses: the original sender becomes the recipient
                        // and the original recipient becomes the sender. It keeps the id and
                        // channel and has type e.
                        val errorReply = QueryErrorPacket()
                        errorReply.packetId = id
                        errorReply.recipient = from
                        errorReply.sender = to
                        errorReply.type = QueryPacket.Type.e
                        errorReply.channelId = chid
                        errorReply.error = PacketError()
                        // The reply is sent through connection before null is returned, so the
                        // caller gets no packet for this stanza.
                        connection.sendPacket(errorReply)
                        LogUtil.log("iq usage error. send packet in packet parser.")
                        return null
                    }
                    else -> EmptyQueryPacket()
                }

                // Fills the chosen packet from the root attributes. Packets built from a child
                // element get these fields here too, not in the loop.
                return result.apply {
                    packetId = id
                    recipient = to
                    channelId = chid
                    sender = from
                    this.type = type ?: QueryPacket.Type.b
                    error = errorPacketExtension
                    // Locks the packet while merging, so the copy does not interleave with other
                    // code that synchronizes on the same packet.
                    synchronized(this) { attributes.putAll(hashMap) }
                }
            } else if (tag == "presence") {
                // A missing or empty type keeps available. An unknown name is reported on stderr
                // and also keeps available.
                var presenceType: PresencePacket.Type = PresencePacket.Type.available
                val typeString = xmlPullParser.getAttributeValue("", "type")
                if (typeString != null && typeString != "") {
                    try {
                        presenceType = PresencePacket.Type.valueOf(typeString)
                    } catch (e: IllegalArgumentException) {
                        System.err.println("Found invalid presence type $typeString")
                    }
                }
                val presence = PresencePacket(presenceType).apply {
                    recipient = xmlPullParser.getAttributeValue("", "to")
                    sender = xmlPullParser.getAttributeValue("", "from")
                    channelId = xmlPullParser.getAttributeValue("", "chid")
                    // A missing id is replaced with the fixed "ID_NOT_AVAILABLE" marker.
                    packetId = xmlPullParser.getAttributeValue("", "id") ?: "ID_NOT_AVAILABLE"
                }

                var done = false
                while (!done) {
                    val eventType2 = xmlPullParser.next()
                    if (eventType2 == XmlPullParser.START_TAG) {
                        val name = xmlPullParser.name
                        val namespace = xmlPullParser.namespace
                        if (name == "status") {
                            presence.status = xmlPullParser.nextText()
                        } else if (name == "priority") {
                            // NumberFormatException is a subclass of IllegalArgumentException, so
                            // it must be caught first. Non-numeric text leaves the priority
                            // unchanged, while a number that updatePriority rejects with
                            // IllegalArgumentException sets it to 0.
                            try {
                                val priority = Integer.parseInt(xmlPullParser.nextText())
                                presence.updatePriority(priority)
                            } catch (e: NumberFormatException) {
                                // Ignore.
                            } catch (e: IllegalArgumentException) {
                                presence.updatePriority(0)
                            }
                        } else if (name == "show") {
                            // nextText consumes the element's text and its end tag, so the loop
                            // continues after the show element.
                            val modeText = xmlPullParser.nextText()
                            try {
                                presence.mode = PresencePacket.Mode.valueOf(modeText)
                            } catch (e: IllegalArgumentException) {
                                System.err.println("Found invalid presence mode $modeText")
                            }
                        } else if (name == "error") {
                            presence.error = PacketParserUtils.readError(xmlPullParser)
                        } else {
                            // Any other child is stored as raw element XML.
                            presence.childElements.add(PacketParserUtils.readElementXml(xmlPullParser))
                        }
                    } else if (eventType2 == XmlPullParser.END_TAG && xmlPullParser.name == "presence") {
                        done = true
                    }
                }
                return presence
            } else if (xmlPullParser.name == "stream") {
            } else if (xmlPullParser.name == "error") {
                // Each start tag inside the error replaces streamError, so the last child's name
                // wins. With no child, the exception is thrown with a null StreamError.
                var done = false
                var streamError: StreamError? = null

                while (!done) {
                    val eventType2 = xmlPullParser.next()
                    if (eventType2 == XmlPullParser.START_TAG) {
                        streamError = StreamError(xmlPullParser.name)
                    } else if (eventType2 == XmlPullParser.END_TAG && xmlPullParser.name == "error") {
                        done = true
                    }
                }
                throw StreamErrorException(streamError)
            } else if (xmlPullParser.name == "warning") {
                xmlPullParser.next()
                xmlPullParser.name == "multi-login"
            } else if (xmlPullParser.name == "bind") {
            }
        }
        // Reached for a first event that is not a start tag, for unrecognised root tags, and after
        // the stream, warning and bind branches.
        return null
    }

    /**
     * target must be a List whose elements are TrimPathContent or null; any other element type
     * fails the cast. The list is walked from last to first.
     */
    fun drawMatrices(path: Path) {
        val contents = target as List<*>
        for (i in contents.indices.reversed()) {
            (contents[i] as TrimPathContent?)?.apply {
                if (!isHidden) {
                    // Start and end are percentages scaled to fractions, and offset is in degrees
                    // scaled to turns. For example, start 25, end 75 and offset 90 give 0.25, 0.75
                    // and 0.25.
                    Utils.applyTrimPathIfNeeded(
                        path,
                        this@apply.start.getValue() / 100f,
                        this@apply.end.getValue() / 100f,
                        this@apply.offset.getValue() / 360f
                    )
                }
            }
        }
    }

    /**
     * Gives DFS the Java analogues of klass's direct supertypes. Each supertype's declaration is
     * taken as its original and kept only if it is a ClassDescriptor, and supertypes without an
     * analogue are dropped. target must be a JvmBuiltInsCustomizer.
     */
    override fun getNeighbors(klass: ClassDescriptor): Iterable<ClassDescriptor> =
        with(target as JvmBuiltInsCustomizer) {
            klass.typeConstructor.supertypes
                .mapNotNull {
                    it.constructor.declarationDescriptor
                        ?.original
                }
                .filterIsInstance<ClassDescriptor>()
                .mapNotNull {
                    javaAnalogue(it)
                }
        }

    /** The customizer's Java analogue of [klass] (its private getJavaAnalogue), or null. */
    private fun JvmBuiltInsCustomizer.javaAnalogue(klass: ClassDescriptor): ClassDescriptor? =
        JvmBuiltInsCustomizer::class.java
            .getDeclaredMethod("getJavaAnalogue", ClassDescriptor::class.java)
            .apply { isAccessible = true }
            .invoke(this, klass) as ClassDescriptor?

    override fun onADExposed() {
        // For kind 8, exposure reports a show and notifies the listener. For other kinds it also
        // counts as the reward: after the show it reports the video as "cbok" and delivers the
        // reward parameters from getRewardParam(true) to the listener.
        when(kind) {
            8 -> (target as BaiduNativeAd).apply {
                log("onADExposed")
                onReportShow()
                BaiduNativeAd.getAdListener(this)?.onADExpose()
            }
            else -> (target as FeedPortraitRewardVideo).apply {
                log("AdInteractionListener-onADExposed")
                log("onAdShow")
                onReportShow()
                adListener?.onADExpose()

                log("onRewardVerify: ")
                val rewardParam = MRewardVideo.getRewardParam(true)
                onReportVideo("cbok")
                adListener?.onReward(rewardParam)
            }
        }
    }

    /**
     * Only logs the failure code; nothing is reported or forwarded.
     */
    override fun onADExposureFailed(i: Int) {
        when(kind) {
            8 -> (target as BaiduNativeAd).apply {
                log("onADExposureFailed:$i")
            }
            else -> (target as FeedPortraitRewardVideo).apply {
                log("AdInteractionListener-onADExposureFailed:$i")
            }
        }
    }

    /**
     * Only logs the change.
     */
    override fun onADStatusChanged() {
        when(kind) {
            8 -> (target as BaiduNativeAd).apply {
                log("onADStatusChanged")
            }
            else -> (target as FeedPortraitRewardVideo).apply {
                log("AdInteractionListener-onADStatusChanged")
            }
        }
    }

    /**
     * For kinds other than 8, a click is reported and forwarded only while dialog exists and is
     * showing; otherwise it is just logged.
     */
    override fun onAdClick() {
        when(kind) {
            8 -> (target as BaiduNativeAd).apply {
                log("onAdClick")
                BaiduNativeAd.reportClick(this)
            }
            else -> (target as FeedPortraitRewardVideo).apply {
                log("AdInteractionListener-onAdClick")
                log("onAdClick")
                if (dialog?.isShowing == true) {
                    onReportClick()
                    adListener?.onADClick()
                }
            }
        }
    }

    /**
     * Like the other ICombineAd callbacks, this passes the call straight to target, which must
     * also be a TelvaRelAdExposureListener.
     */
    override fun onAdClose(combineAd: ICombineAd<*>?) {
        (target as TelvaRelAdExposureListener).onAdClose(combineAd)
    }

    override fun onAdExpose(combineAd: ICombineAd<*>) {
        (target as TelvaRelAdExposureListener).onAdExpose(combineAd)
    }

    override fun onAdRenderError(combineAd: ICombineAd<*>?, errorMsg: String) {
        (target as TelvaRelAdExposureListener).onAdRenderError(combineAd, errorMsg)
    }

    override fun onAdSkip(combineAd: ICombineAd<*>?) {
        (target as TelvaRelAdExposureListener).onAdSkip(combineAd)
    }

    override fun onAdTransfer(combineAd: ICombineAd<*>?) {
        (target as TelvaRelAdExposureListener).onAdTransfer(combineAd)
    }

    /**
     * Only logs.
     */
    override fun onAdUnionClick() {
        when(kind) {
            8 -> (target as BaiduNativeAd).apply {
                log("onAdUnionClick")
            }
            else -> (target as FeedPortraitRewardVideo).apply {
                log("AdInteractionListener-onAdUnionClick")
            }
        }
    }

    /**
     * Like onClickRetry, this just writes the callback name through a ClickLogger target.
     */
    override fun onClick() {
        (target as ClickLogger).log("onClick")
    }

    override fun onClickRetry() {
        (target as ClickLogger).log("onClickRetry")
    }

    /**
     * The download callbacks, and onIdle and onInstalled below, accept their arguments and do
     * nothing.
     */
    override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
    }

    override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {
    }

    override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String) {
    }

    override fun onIdle() {
    }

    override fun onInstalled(fileName: String, appName: String) {
    }

    /**
     * The click is reported before the listener is told, the same order as the show callback
     * below.
     */
    override fun onObClicked() {
        (target as HailiangSplashAd).apply {
            log("onObClicked")
            onReportClick()
            adListener?.onADClick()
        }
    }

    /**
     * Reports the show, then notifies the listener, if one is set, of exposure.
     */
    override fun onObShow() {
        (target as HailiangSplashAd).apply {
            log("onObShow")
            onReportShow()
            adListener?.onADExpose()
        }
    }

    /**
     * A skip and a timeout end the same way, through notifyDismissed.
     */
    override fun onObSkip() {
        (target as HailiangSplashAd).apply {
            log("onObSkip")
            HailiangSplashAd.notifyDismissed(this)
        }
    }

    /**
     * Handled the same way as a skip.
     */
    override fun onObTimeOver() {
        (target as HailiangSplashAd).apply {
            log("onObTimeOver")
            HailiangSplashAd.notifyDismissed(this)
        }
    }

    /**
     * Casts to GdtNativeAd for every kind.
     */
    override fun onVideoClicked() {
        (target as GdtNativeAd).log("onVideoClicked")
    }

    /**
     * The cast smart-casts target, so the apply block below runs on the same interstitial reward
     * video.
     */
    override fun onVideoComplete() {
        (target as GdtInterstitialRewardVideo).log("onVideoComplete")
        // Reports the video as "finished", then tells the listener, if one is set.
        target.apply {
            log("onVideoComplete")
            onReportVideo("finished")
            adListener?.onVideoComplete()
        }
    }

    /**
     * Kind 14 uses GdtNativeAd; every other kind, 15 included, casts to HlNativeAd.
     */
    override fun onVideoCompleted() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoCompleted")
            else -> (target as HlNativeAd).log("onVideoCompleted:")
        }
    }

    /**
     * The error value is ignored. Kind 14 logs through GdtNativeAd and every other kind through
     * GdtInterstitialRewardVideo.
     */
    override fun onVideoError(error: AdError?) {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoError")
            else -> (target as GdtInterstitialRewardVideo).log("onVideoError")
        }
    }

    /**
     * Same split as onVideoError.
     */
    override fun onVideoInit() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoInit")
            else -> (target as GdtInterstitialRewardVideo).log("onVideoInit")
        }
    }

    /**
     * The duration is ignored, and target must be a GdtNativeAd whatever the kind.
     */
    override fun onVideoLoaded(videoDuration: Int) {
        (target as GdtNativeAd).log("onVideoLoaded")
    }

    /**
     * Same split as onVideoError.
     */
    override fun onVideoLoading() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoLoading")
            else -> (target as GdtInterstitialRewardVideo).log("onVideoLoading")
        }
    }

    /**
     * Casts to GdtInterstitialRewardVideo for every kind.
     */
    override fun onVideoPageClose() {
        (target as GdtInterstitialRewardVideo).log("onVideoPageClose")
    }

    /**
     * Casts to GdtInterstitialRewardVideo for every kind.
     */
    override fun onVideoPageOpen() {
        (target as GdtInterstitialRewardVideo).log("onVideoPageOpen")
    }

    /**
     * Three cases: 14 uses GdtNativeAd, 15 uses GdtInterstitialRewardVideo, and any other kind
     * uses HlNativeAd.
     */
    override fun onVideoPause() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoPause")
            15 -> (target as GdtInterstitialRewardVideo).log("onVideoPause")
            else -> (target as HlNativeAd).log("onVideoPause:")
        }
    }

    /**
     * This callback and the other play callbacks below cast to KuaishouNativeAd whatever the kind,
     * and only log.
     */
    override fun onVideoPlayComplete() {
        (target as KuaishouNativeAd).log("onVideoPlayComplete")
    }

    /**
     * For example, what 1 and extra 2 log "onVideoPlayError:,what:1,extra:2".
     */
    override fun onVideoPlayError(what: Int, extra: Int) {
        (target as KuaishouNativeAd).log("onVideoPlayError:" + ",what:" + what + ",extra:" + extra)
    }

    override fun onVideoPlayPause() {
        (target as KuaishouNativeAd).log("onVideoPlayPause")
    }

    override fun onVideoPlayReady() {
        (target as KuaishouNativeAd).log("onVideoPlayReady")
    }

    override fun onVideoPlayResume() {
        (target as KuaishouNativeAd).log("onVideoPlayResume")
    }

    override fun onVideoPlayStart() {
        (target as KuaishouNativeAd).log("onVideoPlayStart")
    }

    /**
     * Kind 14 uses GdtNativeAd and any other kind uses HlNativeAd, with a trailing colon on the
     * message.
     */
    override fun onVideoReady() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoReady")
            else -> (target as HlNativeAd).log("onVideoReady:")
        }
    }

    /**
     * Same split as onVideoReady().
     */
    override fun onVideoResume() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoResume")
            else -> (target as HlNativeAd).log("onVideoResume:")
        }
    }

    /**
     * Same three-way split as onVideoPause.
     */
    override fun onVideoStart() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoStart")
            15 -> (target as GdtInterstitialRewardVideo).log("onVideoStart")
            else -> (target as HlNativeAd).log("onVideoStart:")
        }
    }

    /**
     * Same split as onVideoReady().
     */
    override fun onVideoStop() {
        when(kind) {
            14 -> (target as GdtNativeAd).log("onVideoStop")
            else -> (target as HlNativeAd).log("onVideoStop:")
        }
    }

    /**
     * Kind 12 needs a String target and wraps it in angle brackets, so "abc" gives "<abc>". Other
     * kinds use Object's default text.
     */
    override fun toString(): String {
        return when(kind) {
            12 -> "<${target as String}>"
            else -> super.toString()
        }
    }

    /**
     * This overload ignores its argument and logs an empty message through a
     * GdtInterstitialRewardVideo target.
     */
    override fun onVideoReady(l: Long) {
        (target as GdtInterstitialRewardVideo).log("")
    }

    /**
     * Forwards the click to target, which must be a TelvaRelAdExposureListener.
     */
    override fun onAdClick(combineAd: ICombineAd<*>?) {
        (target as TelvaRelAdExposureListener).onAdClick(combineAd)
    }
}
