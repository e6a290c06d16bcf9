/*
 * Handles clicks on the account-security screen by index: 0 starts WeChat sign-in authorization, 1
 * goes back, and any other index opens SafeManagerFragment with the fragment's device logins.
 */
package com.brirarix.reader.ui.setting

import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.brirarix.reader.ui.base.BaseActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import toast.ToastUtil
import android.view.View
import image.ImageLoader

class AccountSafeClickListener(private val fragment: AccountSafeFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val wxapi =
                    WXAPIFactory.createWXAPI(fragment.requireActivity().applicationContext, "YOUR_WECHAT_APP_ID")
                // Without the WeChat app installed, no request is sent and a toast is shown
                // instead.
                if (wxapi.isWXAppInstalled) {
                    wxapi.registerApp("YOUR_WECHAT_APP_ID")

                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "none"

                    // This only hands the request to the WeChat app; the authorization result is
                    // not handled here.
                    wxapi.sendReq(req)
                } else {
                    ToastUtil.show("还没有安装微信客户端")
                }
            }

            1 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> {
                val context = fragment.requireContext()
                val extras = BaseActivity.createDefaultBundle()
                val args = Bundle()
                // Device logins travel as a JSON string under "bundle_json", so the receiving
                // fragment must parse that key.
                args.putString("bundle_json", JSON.toJSONString(fragment.deviceLogins))
                ImageLoader.startFragment(context, SafeManagerFragment::class.java.name, extras, args)
            }
        }
    }
}
