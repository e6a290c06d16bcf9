/*
 * Declares the user service. It covers config, phone verification and binding, login by phone or
 * oauth, registration and logout. It also covers profile, privacy, preference and detail reads and
 * updates, issue and push-token reports, read time, VIP and virtual account info. GET calls carry
 * arguments as query parameters, and POST calls send a HashMap as url-encoded form fields.
 */
package api.service

import com.brirarix.network.core.HttpResult
import com.brirarix.reader.broswer.log.ServerReadTime
import com.brirarix.reader.config.data.ConfigInfo
import com.brirarix.reader.model.profile.UserAccountBean
import com.brirarix.reader.model.profile.UserAccountInfo
import com.brirarix.reader.model.profile.UserBean
import com.brirarix.reader.model.profile.UserPrivacyInfo
import com.brirarix.reader.model.profile.UserVipInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 用户业务
 */
interface UserApi {
    /**
     * This path lacks a leading slash, so unlike the others it resolves relative to the base URL's
     * path, not the host root.
     */
    @GET("km_user/api/config/info")
    suspend fun getConfigInfo(): HttpResult<ConfigInfo>

    /**
     * The reply is a plain string map, so its keys are not checked at compile time.
     */
    @GET("/km_user/api/login/send/verification")
    suspend fun sendVerification(
        @Query("phone") phone: String,
        @Query("type") type: String
    ): HttpResult<Map<String, String>>

    @GET("/km_user/api/login/verify/code")
    suspend fun verifyCode(
        @Query("phone") phone: String,
        @Query("code") code: String,
        @Query("type") type: String
    ): HttpResult<Any>

    /**
     * The bind, prefer and login POSTs all take the map as form fields. Each entry's toString()
     * becomes the field value.
     */
    @FormUrlEncoded
    @POST("/km_user/api/bind/phone/check")
    suspend fun checkBindPhone(@FieldMap params: HashMap<String, Any>): HttpResult<Any>

    @FormUrlEncoded
    @POST("/km_user/api/bind/new/phone")
    suspend fun bindNewPhone(@FieldMap params: HashMap<String, Any>): HttpResult<Any>

    @GET("/km_user/api/user/intro/info")
    suspend fun getIntroInfo(): HttpResult<UserAccountBean>

    @GET("/km_user/api/prefer/info")
    suspend fun getPreferInfo(): HttpResult<Map<String, List<String>>>

    @FormUrlEncoded
    @POST("/km_user/api/prefer/save")
    suspend fun savePrefer(@FieldMap params: HashMap<String, Any>): HttpResult<Any>

    /**
     * Calls that need a session take the token as an explicit query argument, not from a header.
     */
    @GET("/km_user/api/user/privacy/info")
    suspend fun getPrivacyInfo(@Query("token") token: String): HttpResult<UserPrivacyInfo>

    @GET("/km_user/api/login/cancel")
    suspend fun cancelLogin(@Query("token") token: String): HttpResult<Any>


    @GET("/km_user/api/user/issue/report")
    suspend fun reportIssue(
        @Query("phone") phone: String,
        @Query("content") content: String
    ): HttpResult<Any>


    /**
     * sys_enable is an Int flag sent with the device token and platform.
     */
    @GET("/km_push/api/token/report")
    suspend fun reportPushToken(
        @Query("device_token") deviceToken: String,
        @Query("platform") platform: String,
        @Query("sys_enable") sysEnable: Int
    ): HttpResult<Any>


    @GET("/km_user/api/user/detail/info")
    suspend fun getUserDetail(@Query("token") token: String): HttpResult<UserBean>


    /**
     * Retrofit leaves out null query values, so only non-null fields are sent; every field but the
     * token defaults to null and may be skipped.
     */
    @GET("/km_user/api/user/update/info")
    suspend fun updateUserInfo(
        @Query("token") token: String,
        @Query("nickname") nickname: String? = null,
        @Query("avatar") avatar: String? = null,
        @Query("background") background: String? = null,
        @Query("birthday") birthday: String? = null,
        @Query("signature") signature: String? = null,
        @Query("sex") sex: Int? = null
    ): HttpResult<Any>

    /**
     * Phone login, oauth login and registration all decode into the same UserAccountBean returned
     * by getIntroInfo.
     */
    @FormUrlEncoded
    @POST("/km_user/api/login/phone")
    suspend fun loginPhone(@FieldMap params: HashMap<String, Any>): HttpResult<UserAccountBean>

    @FormUrlEncoded
    @POST("/km_user/api/login/oauth")
    suspend fun loginOauth(@FieldMap params: HashMap<String, Any>): HttpResult<UserAccountBean>

    @FormUrlEncoded
    @POST("/km_user/api/user/register")
    suspend fun register(@FieldMap params: HashMap<String, Any>): HttpResult<UserAccountBean>

    /**
     * Logout needs both the user and the token.
     */
    @GET("/km_user/api/login/logout")
    suspend fun logout(
        @Query("user") user: String,
        @Query("token") token: String
    ): HttpResult<Any>

    @GET("/km_reading/api/time/detail")
    suspend fun getReadTimeDetail(): HttpResult<ServerReadTime>

    /**
     * VIP and account info are keyed by user, not by token.
     */
    @GET("/km_vip/api/vip/info")
    suspend fun getVipInfo(@Query("user") user: String): HttpResult<UserVipInfo>

    @GET("/km_virtual/api/account/info")
    suspend fun getAccountInfo(@Query("user") user: String): HttpResult<UserAccountInfo>

}
