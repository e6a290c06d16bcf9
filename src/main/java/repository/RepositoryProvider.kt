package repository

import account.UserSession
import api.service.BookApi
import api.service.LogApi
import api.service.PayApi
import api.service.UserApi
import api.service.WelfareApi
import app.network3.MoshiWrapperConfig
import app.prefs.KvStore
import com.brirarix.network.base.IHttpRequestBaseInfo
import com.brirarix.network.core.HttpResponseCallAdapterFactory
import com.brirarix.network.core.MoshiResultTypeAdapterFactory
import com.brirarix.network.utils.MoshiUtils
import com.brirarix.reader.mmkv.MMKVConstant
import java.util.concurrent.TimeUnit
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Hands out the app's server APIs, all on one Retrofit: OkHttp with the account's token in a
 * "token" header, the envelope converter of MoshiResultTypeAdapterFactory and HttpResult through
 * HttpResponseCallAdapterFactory. The base
 * URL is the API host the debug page stores, else the app's own host; the APIs are built again
 * when the stored host changes.
 */
object RepositoryProvider {
    const val DEFAULT_API_HOST = "https://api.app.example"

    private var requestInfo: IHttpRequestBaseInfo? = null
    private var httpWrapper: MoshiResultTypeAdapterFactory.HttpWrapper = MoshiWrapperConfig()
    private var errorHandler: HttpResponseCallAdapterFactory.ErrorHandler? = null
    private var dns: Dns? = null
    private var eventListenerFactory: EventListener.Factory? = null

    /** Set once at start, before the first call. */
    fun init(
        requestInfo: IHttpRequestBaseInfo,
        httpWrapper: MoshiResultTypeAdapterFactory.HttpWrapper,
        errorHandler: HttpResponseCallAdapterFactory.ErrorHandler,
        dns: Dns,
        eventListenerFactory: EventListener.Factory,
    ) {
        this.requestInfo = requestInfo
        this.httpWrapper = httpWrapper
        this.errorHandler = errorHandler
        this.dns = dns
        this.eventListenerFactory = eventListenerFactory
    }

    private var builtHost: String? = null
    private var builtRetrofit: Retrofit? = null

    private val retrofit: Retrofit
        get() = synchronized(this) {
            val host = KvStore.getString(MMKVConstant.KEY_API_HOST, DEFAULT_API_HOST)
                .takeUnless { it.isNullOrBlank() } ?: DEFAULT_API_HOST
            builtRetrofit?.takeIf { host == builtHost } ?: build(host).also {
                builtHost = host
                builtRetrofit = it
            }
        }

    private fun build(host: String): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .apply {
                dns?.let { dns(it) }
                eventListenerFactory?.let { eventListenerFactory(it) }
            }
            .addInterceptor { chain ->
                val builder = chain.request().newBuilder()
                requestInfo?.let {
                    builder.header("version", it.appVersionName)
                    builder.header("version_code", it.appVersionCode)
                }
                // The signed-in account travels with every call; register and login go without.
                UserSession.account?.token?.takeIf { it.isNotEmpty() }?.let { builder.header("token", it) }
                chain.proceed(builder.build())
            }
            .build()
        return Retrofit.Builder()
            .client(client)
            .baseUrl(if (host.endsWith("/")) host else "$host/")
            .addCallAdapterFactory(HttpResponseCallAdapterFactory(errorHandler))
            .addConverterFactory(MoshiResultTypeAdapterFactory(httpWrapper, MoshiUtils.moshiBuild))
            .build()
    }

    fun bookApi(): BookApi = retrofit.create(BookApi::class.java)

    fun userApi(): UserApi = retrofit.create(UserApi::class.java)

    fun payApi(): PayApi = retrofit.create(PayApi::class.java)

    fun welfareApi(): WelfareApi = retrofit.create(WelfareApi::class.java)

    fun logApi(): LogApi = retrofit.create(LogApi::class.java)
}
