/*
 * Streams a remote file to disk and reports the result as a flow of states. download gets a
 * Retrofit instance from getRetrofit, which builds it on the first call and reuses it afterwards.
 * It runs the streaming call synchronously, copies the body to the file in 8 KB chunks, and emits
 * InProgress whenever the whole-number percentage rises. It then emits Success, while a failed
 * response or any thrown exception becomes Error. init stores a Dns and an event-listener factory,
 * but getRetrofit applies them only when it builds the client, so init must run before the first
 * download.
 */
package com.brirarix.network.download

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit

object DownloadManager {

    /**
     * Built together with mRetrofit on first use and never cleared.
     */
    private var mOkhttpClient: OkHttpClient? = null

    /**
     * Null leaves OkHttp's default resolver.
     */
    private var mDns: Dns? = null
    private var mEventListenerFactory: EventListener.Factory? = null

    private var mRetrofit: Retrofit? = null

    /**
     * Calls after the first return the cached instance, so later init values are ignored.
     */
    internal fun getRetrofit(): Retrofit {
        if (mRetrofit != null) {
            return mRetrofit!!
        }
        mOkhttpClient = OkHttpClient.Builder().apply {
            retryOnConnectionFailure(true)
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(20, TimeUnit.SECONDS)
            // The call timeout covers the entire call, including reading the body, so a download
            // lasting over two minutes fails and is reported as Error.
            callTimeout(2, TimeUnit.MINUTES)
            mDns?.let { dns(it) }
            mEventListenerFactory?.let { eventListenerFactory(it) }
        }.build()
        // Retrofit's builder requires a base URL; the absolute URL passed through @Url replaces
        // it.
        mRetrofit = Retrofit.Builder()
            .client(mOkhttpClient!!)
            .baseUrl("https://reader.example")
            .build()
        return mRetrofit!!
    }

    suspend fun download(url: String, file: File): Flow<DownloadState> = flow {
        // execute blocks the thread, so flowOn(Dispatchers.IO) keeps the call and the copy off the
        // collector's thread.
        val response = getRetrofit().create(DownloadService::class.java).download(url).execute()

        if (!response.isSuccessful)
            emit(DownloadState.Error(IOException(response.toString())))
        else {

            val body = response.body()!!
            val length = body.contentLength()
            var lastPercent = 0
            // 1、file不存在创建文件 可能创建失败
            if (!file.exists()) {
                file.parentFile?.mkdirs()
                file.createNewFile()
            }
            // 2、文件流输出到file
            body.use { file.outputStream().use { outputStream ->
                val input = body.byteStream()
                var bytes = ByteArray(1024 * 8)
                var len = input.read(bytes)
                var curLen = 0
                while (len >= 0) {
                    outputStream.write(bytes, 0, len)
                    curLen += len
                    len = input.read(bytes)
                    // 3、计算进度
                    val percent = (curLen * 100L / length).toInt()
                    // The Long multiplication avoids Int overflow; e.g. length 20000 and curLen
                    // 8192 give 40, emitted only if above the last value, so each percent appears
                    // at most once.
                    if (percent - lastPercent > 0) {
                        emit(DownloadState.InProgress(percent))
                        lastPercent = percent
                    }
                }
            } }
            emit(DownloadState.Success(file))
        }
    }.catch {
        // Exceptions from the request, file creation or copying end the flow with Error instead of
        // reaching the collector.
        emit(DownloadState.Error(it))
    }.flowOn(Dispatchers.IO)

    fun init(dns: Dns, factory: EventListener.Factory) {
        mDns = dns
        mEventListenerFactory = factory
    }

    /**
     * Runs the same copy loop as download but reports each new percent through the callback
     * instead of emitting it.
     */
    private fun ResponseBody.saveToFile(
        file: File,
        function: (Int) -> Unit
    ) {
        val length = contentLength()
        var lastPercent = 0
        // 1、file不存在创建文件 可能创建失败
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        // 2、文件流输出到file
        file.outputStream().use { outputStream ->
            val input = byteStream()
            var bytes = ByteArray(1024 * 8)
            var len = input.read(bytes)
            var curLen = 0
            while (len >= 0) {
                outputStream.write(bytes, 0, len)
                curLen += len
                len = input.read(bytes)
                // 3、计算进度
                val percent = (curLen * 100L / length).toInt()
                if (percent - lastPercent > 0) {
                    function(percent)
                    lastPercent = percent
                }
            }
        }
    }
}
