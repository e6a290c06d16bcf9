/*
 * Feeds WXPayEntryActivity intents shaped like WeChat's pay responses and collects what it emits
 * on Wechat.payEvents. Three answers, with error codes 0, -2 and -1, must become PaySuccess,
 * PayCancel and PayFailure(-1) in that order. An intent without the response extras must finish
 * the activity and add nothing.
 */
package com.brirarix.reader.wechat

import android.content.Intent
import android.os.Bundle
import com.brirarix.reader.event.BriraRixEvents.Wechat
import com.brirarix.reader.event.BriraRixEvents.Wechat.PayResult
import com.tencent.mm.opensdk.channel.a.a as MessageChecksum
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** WeChat's pay answers, as WeChat delivers them to WXPayEntryActivity, become the app's pay results. */
@RunWith(RobolectricTestRunner::class)
class WXPayEntryActivityTest {

    @Test
    fun payAnswersMapToSuccessCancelAndFailureAndAForeignIntentIsDropped() {
        val results = ArrayList<PayResult>()
        // The Unconfined collector runs inline, so each event emitted while an activity sets up is
        // in results before the next launch.
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { Wechat.payEvents.collect { results.add(it) } }

        // Each answer gets its own activity, which must finish after handling it.
        for (errCode in listOf(0, -2, -1)) {
            val activity = Robolectric.buildActivity(WXPayEntryActivity::class.java, payAnswer(errCode)).setup().get()
            assertTrue(activity.isFinishing)
        }
        val foreign = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent()).setup().get()
        assertTrue(foreign.isFinishing)
        // Stops collecting so the coroutine does not outlive the test.
        collecting.cancel()

        assertEquals(listOf(PayResult.PaySuccess, PayResult.PayCancel, PayResult.PayFailure(-1)), results)
    }

    /** The intent WeChat sends back after a payment, with its token and checksum. */
    private fun payAnswer(errCode: Int): Intent {
        val content = "weixin://sendresp"
        val sdkVersion = 0x27000D00
        val bundle = Bundle()
        // The PayResp, with the chosen error code and a prepay id, is written into the bundle that
        // becomes the intent's extras.
        PayResp().apply { this.errCode = errCode; prepayId = "V1-1" }.toBundle(bundle)
        return Intent().putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MessageChecksum.a(content, sdkVersion, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX)
    }
}
