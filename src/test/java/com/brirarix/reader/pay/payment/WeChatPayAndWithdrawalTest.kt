/*
 * Drives the welfare page's JS bridge into the payment and withdrawal screens and plays WeChat's
 * side by hand, checking the results on an account held by BackendServer. Before each test a user
 * is signed in, a bridge is built on a plain screen, and WeChat's package is installed. The screen
 * the bridge starts is taken off the application's started-activity queue by start(). Requests
 * meant for WeChat are caught from that same queue, and answers come back by building WeChat's
 * entry activities from a hand-made intent. The helpers poll up to 50 times, 100 ms apart, idling
 * the main looper so background work can finish.
 */
package com.brirarix.reader.pay.payment

import account.UserSession
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.web.WebTaskInterface
import com.brirarix.reader.ui.web.WebViewActivity
import com.brirarix.reader.wechat.WXEntryActivity
import com.brirarix.reader.wechat.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.a.a as MessageChecksum
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.Account
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

/** The welfare page's WeChat purchase and its withdrawals, from its JS bridge to the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class WeChatPayAndWithdrawalTest {

    /**
     * Started activities are recorded on this application's shadow; start(), awaitWeChatRequest()
     * and assertResultPage() all read that queue.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Held by BackendServer; its coins, oauth map and VIP expiry are set and read directly to
     * arrange and check server state.
     */
    private lateinit var user: Account
    private lateinit var bridge: WebTaskInterface

    @Before
    fun signInAndOpenThePage() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        user = BackendServer.accounts.let { it.login(it.create("wechat-device"), "wechat-device") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)
        // The bridge needs only a WebView and a fragment manager, so a bare FragmentActivity hosts
        // it.
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        bridge = WebTaskInterface(WebView(page), page.supportFragmentManager)
        // Runs before every test, so each request to WeChat finds the package already installed.
        installWeChat()
    }

    /** The account lives in process-wide state: later tests start signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /** The VIP order goes to WeChat as a pay request; WeChat answers unpaid, the screen closes, VIP stays off. */
    @Test
    fun weChatPurchaseSendsTheServersOrderAndEndsUnpaid() {
        bridge.pay("wechat", """{"level_id":1,"product_id":"vip_month","price":"6.00"}""")
        // start() asserts that the bridge queued WXPayPaymentActivity and builds the screen from
        // that very intent, extras included.
        val payment = start(WXPayPaymentActivity::class.java)

        val request = awaitWeChatRequest()
        // The prepay id comes from the order BackendServer created and begins with V and the user
        // id, for example "V12-" for user 12, so the server's order reached WeChat.
        assertTrue(request.getStringExtra("_wxapi_payreq_prepayid")!!.startsWith("V${user.id}-"))
        // WeChat's reply is a cancelled PayResp, delivered by building WXPayEntryActivity from an
        // intent that carries the command type and the response fields.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, weChatAnswer(ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }.toBundle(it)
        }).setup()

        awaitFinishing(payment)
        // An expiry of zero means VIP was never granted.
        assertEquals(0L, user.vipExpireTime)
    }

    /**
     * A bound Alipay account is paid out at once; WeChat is authorised first, its code binds the
     * account, then it is paid out. Each takes the coins on the server and opens the result page;
     * a refused authorisation closes the screen.
     */
    @Test
    fun withdrawalsBindWhatIsMissingTakeTheCoinsAndOpenTheResultPage() {
        // Each 0.30 withdrawal here takes 3,000 coins: 10,000 drops to 7,000, then to 4,000, and
        // the refused one leaves 4,000.
        user.coins = 10_000
        // Binding Alipay on the server and listing it in auth_list lets this first withdrawal skip
        // authorisation.
        user.oauth["alipay"] = "alipay-1"
        bridge.withdraw("""{"level_id":1,"product_id":"cash_0_3","type":"alipay","price":"0.30","auth_list":[{"type":"alipay","uid":"alipay-1"}]}""")
        awaitFinishing(start(AlipayWithdrawalActivity::class.java))
        assertEquals(7_000, user.coins)
        assertResultPage()

        bridge.withdraw("""{"level_id":1,"product_id":"cash_0_3","type":"wechat","price":"0.30"}""")
        val withdrawal = start(WXWithdrawalActivity::class.java)
        // With no WeChat binding, the screen first sends an auth request rather than a payout.
        assertEquals(ConstantsAPI.COMMAND_SENDAUTH, awaitWeChatRequest().getIntExtra("_wxapi_command_type", 0))
        Robolectric.buildActivity(WXEntryActivity::class.java, weChatAnswer(ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "c1" }.toBundle(it)
        }).setup()
        awaitFinishing(withdrawal)
        // The code "c1" is bound on the server as "wechat-c1" before the payout goes through.
        assertEquals("wechat-c1", user.oauth["wechat"])
        assertEquals(4_000, user.coins)
        assertResultPage()

        // The page lists no Alipay account: Alipay is asked to authorise, refuses, nothing is paid out.
        bridge.withdraw("""{"level_id":1,"product_id":"cash_0_3","type":"alipay","price":"0.30"}""")
        // An unchanged balance shows that no payout was made.
        awaitFinishing(start(AlipayWithdrawalActivity::class.java))
        assertEquals(4_000, user.coins)
    }

    /** WeChat as a phone has it: its package with its signature and the pay entry it names. */
    private fun installWeChat() {
        // The signature string is read by reflection from the SDK's own WX_APP_SIGNATURE field, so
        // the installed package carries exactly the value the SDK holds.
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply {
                packageName = WECHAT
                metaData = Bundle().apply {
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "$WECHAT.plugin.base.stub.WXPayEntryActivity")
                }
            }
        })
    }

    /**
     * Pops the next started intent off the application's queue and fails unless it targets the
     * expected class; the screen is then built from that same intent.
     */
    private fun <T : Activity> start(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun awaitWeChatRequest(): Intent {
        repeat(50) {
            // Any intent popped for another package is dropped; only one whose component is in
            // WeChat's package is returned.
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.packageName == WECHAT }?.let { return it }
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        // Reached after 50 empty polls, about five seconds.
        throw AssertionError("nothing was sent to WeChat")
    }

    private fun awaitFinishing(activity: Activity) {
        repeat(50) {
            // Finishing is how each payment or withdrawal screen shows it is done, whether or not
            // anything was paid.
            if (activity.isFinishing) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        throw AssertionError("${activity.javaClass.simpleName} did not finish")
    }

    private fun assertResultPage() {
        // Drains every queued started intent; exactly one must open WebViewActivity, and the rest
        // are discarded.
        val page = generateSequence { shadowOf(app).nextStartedActivity }
            .single { it.component?.className == WebViewActivity::class.java.name }
        // A price of 0.30 appears as cashAmount=0.3 in the result page's URL.
        assertTrue(page.getStringExtra("WebViewActivity.INTENT_WEB_URL")!!.contains("cashAmount=0.3"))
    }

    /** The intent WeChat sends back, with its token and checksum. */
    private fun weChatAnswer(command: Int, fill: (Bundle) -> Unit): Intent {
        val content = "weixin://sendresp"
        // Each of these values goes both into its own extra and into the checksum computed below,
        // so the two agree.
        val sdkVersion = 0x27000D00
        // The response fields written by fill go in first, and the message extras are added on
        // top.
        return Intent().putExtras(Bundle().also(fill))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", WECHAT)
            .putExtra("_mmessage_checksum", MessageChecksum.a(content, sdkVersion, WECHAT))
            .putExtra("_wxapi_command_type", command)
    }

    private companion object {
        const val WECHAT = "com.tencent.mm"
    }
}
