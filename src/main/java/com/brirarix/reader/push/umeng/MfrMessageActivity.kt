/*
 * Handles a tap on a push notification shown through a phone maker's channel: the activity passes
 * its launch and new intents to a UmengNotifyClick subclass. That subclass's onMessage opens the
 * message URL with ACTION_VIEW, or opens HomeContainerActivity when the URL is null, blank or the
 * launch throws. The activity finishes on every onStop.
 */
package com.brirarix.reader.push.umeng

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brirarix.bigger.R
import com.brirarix.reader.ui.base.BaseActivity
import com.brirarix.reader.ui.home.HomeContainerActivity
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage
import com.xiaomi.push.AppUtils

/**
 * 厂商推送消息点击
 */
class MfrMessageActivity : BaseActivity() {

    private val clickListener = MessageClickListener()

    inner class MessageClickListener : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            val context = this@MfrMessageActivity
            try {
                val s = "${msg.msgId} | ${msg.url} | ${msg.activity}"
                AppUtils.logInfo("Push", "Click : $s")
                val url = msg.url
                if (url != null) {
                    // Trimming drops every character up to and including the space, control
                    // characters too, so a URL made only of whitespace takes the home screen
                    // branch.
                    val url = url.trim { it <= ' ' }
                    if (url.isNotEmpty()) {
                        Intent(Intent.ACTION_VIEW, Uri.parse(url)).run {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(this)
                        }
                    } else {
                        context.startActivity(Intent(context, HomeContainerActivity::class.java))
                    }
                } else {
                    context.startActivity(Intent(context, HomeContainerActivity::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context.startActivity(Intent(context, HomeContainerActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mfr_message)
        clickListener.onCreate(this, intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        clickListener.onNewIntent(intent)
    }

    override fun onStop() {
        super.onStop()
        finish()
    }
}
