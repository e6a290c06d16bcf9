package com.brirarix.reader.pay.payment

import account.UserSession
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.prefs.KvStore
import com.alipay.sdk.app.PayTask
import com.brirarix.reader.mmkv.MMKVConstant
import com.brirarix.reader.model.profile.UserAccountBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlipayPaymentActivityTest {

    /** The account lives in process-wide state: later tests start signed out. */
    @After
    fun signOut() {
        UserSession.account = null
    }

    /**
     * The welfare page's pay call opens the Alipay screen with a VIP level: the order is created on
     * the backend; an unpaid answer closes the screen and leaves VIP as it was; a paid answer is
     * synced, VIP runs on and its expiry is stored.
     */
    @Test
    fun paidOrderIsSyncedAndExtendsVipWhileUnpaidLeavesItAlone() {
        KvStore.putString(MMKVConstant.KEY_API_HOST, BackendServer.start().removeSuffix("/"))
        val user = BackendServer.accounts.let { it.login(it.create("pay-device"), "pay-device") }
        UserSession.account = UserAccountBean(userId = user.id, token = user.token)
        val extras = Bundle().apply {
            putString("pay_type", "alipay")
            putString("pay_info", """{"level_id":1,"product_id":"vip_month","price":"6.00"}""")
        }

        val unpaid = pay(extras)
        assertTrue(unpaid.isFinishing)
        assertEquals(0L, user.vipExpireTime)

        PayTask.resultStatus = "9000"
        val paid = try { pay(extras) } finally { PayTask.resultStatus = "6001" }
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        assertTrue(user.vipExpireTime > System.currentTimeMillis())
        assertEquals(user.vipExpireTime, KvStore.getLong(MMKVConstant.KEY_VIP_EXPIRE_TIME, 0L))
    }

    /** Pay info that is not JSON gets the invalid-info toast and closes the screen; it does not crash it. */
    @Test
    fun malformedPayInfoClosesTheScreen() {
        val extras = Bundle().apply {
            putString("pay_type", "alipay")
            putString("pay_info", "{")
        }
        assertTrue(pay(extras).isFinishing)
    }

    private fun pay(extras: Bundle): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlipayPaymentActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(AlipayPaymentActivity::class.java, intent).setup().get()
        repeat(50) {
            if (activity.isFinishing) return activity
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        return activity
    }
}
