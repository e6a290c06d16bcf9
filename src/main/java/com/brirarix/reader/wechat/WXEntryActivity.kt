/*
 * An invisible entry screen through which the WeChat SDK hands login and share results back to the
 * app. Each intent, whether it arrives at creation or as a new intent to the running instance,
 * goes to the SDK's handleIntent, which calls back onReq or onResp on this activity. If the SDK
 * declines the intent or throws, the screen closes at once. onResp logs the result, forwards only
 * authorization responses through BriraRixEvents.Wechat, and then closes. Transitions are switched
 * off in both directions so the hop is not animated.
 */
package com.brirarix.reader.wechat

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.brirarix.commons.tools.os.StatusBarUtil
import com.brirarix.reader.event.BriraRixEvents
import com.taobao.tao.log.TLog
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.xiaomi.push.AppHelpers
import com.brirarix.reader.BuildConfig

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Created and registered in onCreate, then reused by onNewIntent for later intents.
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
        //接收到分享以及登录的intent传递处理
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
        // Storing the new intent keeps getIntent() in step with the one being handled.
        setIntent(intent)
        //接收到分享以及登录的intent传递处理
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
        "Binding resp : ${baseResp.errCode} | ${baseResp.errStr} | ${baseResp.type}".let { log ->
            if (BuildConfig.INIT_HA) {
                // With the INIT_HA build flag on, the same line goes to TLog under the km module;
                // otherwise it goes to the plain Android log.
                TLog.logi("km", "WeChat", log)
            } else {
                Log.i("WeChat", log)
            }
        }
        //授权回调
        if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            BriraRixEvents.Wechat.postAuthResp(baseResp)
        }
        // Finishes after every response, whatever its type or error code.
        finish()
    }


}
