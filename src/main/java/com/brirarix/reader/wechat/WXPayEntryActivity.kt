/*
 * A hidden entry screen for WeChat payment results. On creation it registers with the SDK, and it
 * passes each intent it receives, the first one or a new one, to handleIntent. It closes straight
 * away when the SDK declines the intent or throws. Results arrive in onResp, which logs the error
 * code and text, forwards only pay-type responses through BriraRixEvents.Wechat.postPayResp, and
 * then finishes. Enter and exit animations are suppressed so the screen passes without a visible
 * transition.
 */
package com.brirarix.reader.wechat

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.event.BriraRixEvents
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.push.AppHelpers

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Set in onCreate; onNewIntent depends on that instance to handle later intents.
     */
    var wxApi: IWXAPI? = null

    override fun finish() {
        super.finish()
        //关闭微信入口Activity退出动画
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //打开微信入口Activity进入动画
        overridePendingTransition(0, 0)
        StatusBarUtil.setStatusBar(window, Color.TRANSPARENT, !AppHelpers.isNightMode(resources))
        //获取注册的IWXAPI对象
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        //接收到的intent传递处理
        val isResolve = try {
            wxApi?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        //若是非正常intent，则直接关闭界面
        if (!isResolve) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent() consistent with the intent just handled.
        setIntent(intent)
        //接收到的intent传递处理
        val isResolve = try {
            wxApi?.handleIntent(intent, this) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        //若是非正常intent，则直接关闭界面
        if (!isResolve) {
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
        // Logged at error level on every response, including successful ones.
        Log.e("WXPayEntryActivity", "onResp = " + baseResp.errCode + " , " + baseResp.errStr + " ")
        //支付回调
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            BriraRixEvents.Wechat.postPayResp(baseResp)
        }
        // Closes after any response, including those of types other than pay.
        finish()
    }


}
