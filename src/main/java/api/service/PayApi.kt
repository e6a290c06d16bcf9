/*
 * Declares payment calls: auth info, floating activity config, alipay auth, VIP order creation,
 * withdrawal, and a form-posted alipay sync. All are Retrofit suspend functions returning
 * HttpResult.
 */
package api.service

import com.brirarix.network.core.HttpResult
import com.brirarix.reader.model.pay.AlipayOrderInfo
import com.brirarix.reader.pay.data.PayActivityConfig
import com.brirarix.reader.pay.data.WithdrawalResult
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 支付-统一
 */
interface PayApi {

    /**
     * The body decodes as Any, so callers get no typed model and must inspect the result
     * themselves.
     */
    @GET("/km_user/api/auth/info")
    suspend fun getAlipayInfo(
        @Query("code") code: String,
        @Query("platform") platform: String
    ): HttpResult<Any>

    @GET("/km_welfare/api/float/list")
    suspend fun getFloatList(): HttpResult<PayActivityConfig>

    //region 支付宝
    @GET("/km_user/api/auth/alipay")
    suspend fun getAlipayAuth(): HttpResult<Map<String, String>>

    /**
     * Creating an order is a GET, so product, level, price and pay type all travel in the query
     * string.
     */
    @GET("/km_vip/api/order/create")
    suspend fun createAlipayOrder(
        @Query("product_id") productId: String,
        @Query("level_id") levelId: Int,
        @Query("price") price: String,
        @Query("pay_type") payType: String
    ): HttpResult<AlipayOrderInfo>

    /**
     * Here level_id is a String, while createAlipayOrder takes it as an Int.
     */
    @GET("/km_welfare/web/extract/initiate")
    suspend fun initiateWithdrawal(
        @Query("type") type: String,
        @Query("product_id") productId: String,
        @Query("level_id") levelId: String,
        @Query("token") token: String,
    ): HttpResult<WithdrawalResult>

    /**
     * Each map entry becomes one url-encoded form field, with the value's toString() as its text.
     */
    @FormUrlEncoded
    @POST("/km_pay/api/trade/alipay/sync")
    suspend fun alipaySync(@FieldMap params: HashMap<String, Any>): HttpResult<Any>
    //endregion
}
