/*
 * Walks account and safety screens against the stub backend and a simulated WeChat. The main test
 * goes from settings to the account screen, reads the account id and device list, then changes the
 * phone in two steps. First a screen checks an SMS code for the old number, then a second screen
 * binds a new number with its own code. Finally it binds WeChat by delivering a sign-in answer to
 * WXEntryActivity. `installWechat` must run first so the SDK finds WeChat on the device, `open`
 * launches each started intent as a container activity, and `settle` polls the looper while
 * requests answer. A second test checks that the phone field of the bind layout keeps every digit
 * of a long international number.
 */
package com.brirarix.reader.ui.setting

import account.UserSession
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.prefs.KvStore
import com.brirarix.bigger.R
import com.brirarix.reader.databinding.IncludePhoneLoginLayoutBinding
import com.brirarix.reader.event.BriraRixEvents
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.base.FragmentContainerActivity
import com.brirarix.reader.ui.setting.component.BindPhoneLayoutComponent
import com.brirarix.reader.wechat.WXEntryActivity
import com.tencent.mm.opensdk.channel.a.a as MessageChecksum
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class AccountSafeFragmentTest {

    /** The stored account lives in a JVM-wide object: the next test starts signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /**
     * Account and safety, opened from the settings screen: it shows the account and its devices;
     * the phone is changed after the old number's SMS check; WeChat, answering the bind request,
     * binds to the account on the server and the screen shows it bound.
     */
    @Test
    fun devicesPhoneChangeAndWechatBind() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        // The stub account has a phone number and signs in with a device name; that single device
        // is what the device list is expected to show.
        val user = BackendServer.accounts.let { it.login(it.create("safe-device").apply { phone = "13600136000" }, "Pixel 7") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)
        // Must come before the screens, so the SDK reports WeChat installed when the bind row is
        // clicked.
        installWechat()

        val settings = open(
            Intent(RuntimeEnvironment.getApplication(), FragmentContainerActivity::class.java)
                .putExtras(BaseActivity.createDefaultBundle())
                .putExtra("INTENT_EXTRAS_FRAGMENT_CLASS_NAME", SettingFragment::class.java.name)
        )
        settings.findViewById<View>(R.id.account_safe_view).performClick()
        // The account screen is the activity that the settings click started.
        val safe = open(shadowOf(settings).nextStartedActivity)
        // The account id is shown only once the profile request answers.
        settle { safe.findViewById<TextView>(R.id.account_view).text.isNotEmpty() }
        val accountShown = safe.findViewById<TextView>(R.id.account_view).text.toString()

        safe.findViewById<View>(R.id.safe_manager_layout).performClick()
        safe.supportFragmentManager.executePendingTransactions()
        // The device dialog is tagged with its class name, and its list fills only when the device
        // request answers.
        val deviceList = (safe.supportFragmentManager.findFragmentByTag(AccountInfoDialog::class.java.name) as AccountInfoDialog)
            .requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!
        settle { deviceList.itemCount > 0 }
        val devices = deviceList.itemCount

        safe.findViewById<View>(R.id.change_bind_phone_layout).performClick()
        val check = open(shadowOf(safe).nextStartedActivity)
        // The stub server issues the code for the old phone under the "bind_check" purpose, and
        // that code is typed in as a user would.
        check.findViewById<EditText>(R.id.edit_text_code_view).setText(BackendServer.accounts.issueCode(user.phone, "bind_check"))
        check.findViewById<View>(R.id.check_view).performClick()
        var started: Intent? = null
        // The started intent is kept when found, because reading `nextStartedActivity` takes it
        // off the queue.
        settle { shadowOf(check).nextStartedActivity?.also { started = it } != null }
        val change = open(started!!)
        val newPhone = "13600136001"
        change.findViewById<EditText>(R.id.edit_text_phone_view).setText(newPhone)
        // The new number needs its own code, issued under the "bind_phone" purpose.
        change.findViewById<EditText>(R.id.edit_text_code_view).setText(BackendServer.accounts.issueCode(newPhone, "bind_phone"))
        // The agreement box is ticked before submitting.
        change.findViewById<View>(R.id.privacy_checkbox).performClick()
        change.findViewById<View>(R.id.login_view).performClick()
        // The change screen finishes once the server accepts the new number.
        settle { change.isFinishing }

        safe.findViewById<View>(R.id.wechat_layout).performClick()
        // The bind click starts an activity in WeChat's package.
        val askedWechat = shadowOf(safe).nextStartedActivity?.component?.packageName
        var answers = 0
        // Collecting starts before the answer is delivered, so the event it causes is counted; the
        // collector is cancelled once the screen shows the bind.
        val listening = MainScope().launch { BriraRixEvents.Wechat.httpResponse.collect { answers++ } }
        // Building WXEntryActivity with the answer intent hands the code to the app, as WeChat
        // would after the user allows sign-in.
        Robolectric.buildActivity(WXEntryActivity::class.java, wechatAuthAnswer("wx-code-1")).setup()
        settle { safe.findViewById<View>(R.id.wechat_bind_view).visibility == View.VISIBLE }
        listening.cancel()

        assertEquals(user.id, accountShown)
        assertEquals(1, devices)
        assertEquals(newPhone, user.phone)
        assertEquals("com.tencent.mm", askedWechat)
        // The stub server records the WeChat binding as "wechat-" followed by the code it
        // received.
        assertEquals("wechat-wx-code-1", user.oauth["wechat"])
        // The server's answer to the bind reaches the screens that wait for it.
        assertEquals(1, answers)
        assertTrue(safe.findViewById<TextView>(R.id.wechat_bind_view).text.startsWith("绑定时间"))
    }

    /** Binding a phone: an international number longer than a mobile number keeps all its digits. */
    @Test
    fun anInternationalNumberToBindKeepsAllItsDigits() {
        // A plain activity is enough to host the inflated bind layout and its component.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val binding = IncludePhoneLoginLayoutBinding.inflate(activity.layoutInflater)
        BindPhoneLayoutComponent(object : BindPhoneLayoutComponent.BindPhoneCallback {
            override fun onUserAgreementClick() {}
            override fun onPrivacyPolicyClick() {}
            override fun onAgreementUnchecked() {}
            override fun onBindSuccess() {}
        }).initViews(binding, activity)

        binding.editTextPhone.setText("+8613800138000")
        val shown = binding.editTextPhone.text.toString()

        controller.pause().stop().destroy()

        // Spaces are removed before comparing, so only the plus sign and digits must survive.
        assertEquals("+8613800138000", shown.replace(" ", ""))
    }

    /**
     * Builds and runs a FragmentContainerActivity for the intent through its setup, returning it
     * for further clicks.
     */
    private fun open(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()

    /** The WeChat app on the device, signed with WeChat's certificate as the SDK checks it. */
    private fun installWechat() {
        // Reads the certificate string that the SDK itself compares against, through reflection,
        // so the installed package's signature matches it.
        val certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(certificate))
        })
        // Fails here, before any screen opens, if the SDK still does not see WeChat installed.
        assertTrue(WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), "", true).isWXAppInstalled)
    }

    /** The intent WeChat sends back after the user allowed the sign-in, with its checksum. */
    private fun wechatAuthAnswer(code: String): Intent {
        // The content string and the SDK version go both into the extras and into the checksum, so
        // the two must stay the same.
        val content = "weixin://sendresp"
        val sdkVersion = 0x27000D00
        val bundle = Bundle()
        // errCode 0 marks a successful sign-in; the code is what the app goes on to send to the
        // server.
        SendAuth.Resp().apply { errCode = 0; this.code = code; state = "wechat_sdk_wxpay_demo_test" }.toBundle(bundle)
        return Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(bundle)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MessageChecksum.a(content, sdkVersion, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
    }

    /** Runs the main looper while the network answers, until [done] or about five seconds. */
    private fun settle(done: () -> Boolean) {
        // 50 rounds of a 100 ms sleep plus 100 ms of looper time give about five seconds, and a
        // timeout falls through to the assertions.
        repeat(50) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
