/*
 * Fetches an AliyunAccessKey token and an IP string. getIp's path has no leading slash, so it
 * resolves under the base URL path.
 */
package api.service

import com.brirarix.network.core.HttpResult
import com.brirarix.reader.log.AliyunAccessKey
import retrofit2.http.GET

/**
 * 日志
 */
interface LogApi {

    @GET("/km_track/sls/token")
    suspend fun getSlsToken(): HttpResult<AliyunAccessKey>

    @GET("km_track/attribution/ip")
    suspend fun getIp(): HttpResult<String>
}
