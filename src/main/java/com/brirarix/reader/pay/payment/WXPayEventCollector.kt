/*
 * Turns WeChat payment results arriving as a flow into actions on the owning WXPayPaymentActivity.
 * A success triggers initViewModelsResult; a cancel or failure is reported, shown as an error
 * toast and closes the activity. productId and payType are read from the activity each time an
 * event arrives.
 */
package com.brirarix.reader.pay.payment

import androidx.lifecycle.lifecycleScope
import com.brirarix.bigger.R
import com.brirarix.reader.event.BriraRixEvents
import com.xiaomi.push.AppHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import toast.ToastUtil

class WXPayEventCollector(
    private val activity: WXPayPaymentActivity
) : FlowCollector<BriraRixEvents.Wechat.PayResult> {

    override suspend fun emit(value: BriraRixEvents.Wechat.PayResult) {
        when (value) {
            is BriraRixEvents.Wechat.PayResult.PaySuccess -> {
                // Launched rather than awaited, so emit returns at once; the job belongs to the
                // activity's lifecycleScope and ends with it.
                activity.lifecycleScope.launch {
                    activity.initViewModelsResult()
                }
            }

            is BriraRixEvents.Wechat.PayResult.PayCancel -> {
                // Cancel is reported with the fixed reason "cancel", and failure (below) with its
                // numeric code as text.
                AppHelpers.trackPayFail(
                    activity.productId,
                    activity.payType,
                    "cancel"
                )
                ToastUtil.show(activity.getString(R.string.pay_error_message))
                activity.finish()
            }

            is BriraRixEvents.Wechat.PayResult.PayFailure -> {
                AppHelpers.trackPayFail(
                    activity.productId,
                    activity.payType,
                    value.code.toString()
                )
                ToastUtil.show(activity.getString(R.string.pay_error_message))
                activity.finish()
            }
        }
    }
}
