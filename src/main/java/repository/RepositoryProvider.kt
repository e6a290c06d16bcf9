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
 * URL is the API host the debug page stores, else the app's own host; it is read when the first
 * API is built, so a changed host takes effect on the next start, as the debug page says.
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

    private val retrofit: Retrofit by lazy {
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
        val host = KvStore.getString(MMKVConstant.KEY_API_HOST, DEFAULT_API_HOST)
            .takeUnless { it.isNullOrBlank() } ?: DEFAULT_API_HOST
        Retrofit.Builder()
            .client(client)
            .baseUrl(if (host.endsWith("/")) host else "$host/")
            .addCallAdapterFactory(HttpResponseCallAdapterFactory(errorHandler))
            .addConverterFactory(MoshiResultTypeAdapterFactory(httpWrapper, MoshiUtils.moshiBuild))
            .build()
    }

    private val bookApi: BookApi by lazy { retrofit.create(BookApi::class.java) }
    private val userApi: UserApi by lazy { retrofit.create(UserApi::class.java) }
    private val payApi: PayApi by lazy { retrofit.create(PayApi::class.java) }
    private val welfareApi: WelfareApi by lazy { retrofit.create(WelfareApi::class.java) }
    private val logApi: LogApi by lazy { retrofit.create(LogApi::class.java) }

    fun bookApi(): BookApi = bookApi

    fun userApi(): UserApi = userApi

    fun payApi(): PayApi = payApi

    fun welfareApi(): WelfareApi = welfareApi

    fun logApi(): LogApi = logApi
}
