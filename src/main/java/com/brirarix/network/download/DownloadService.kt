/*
 * A Retrofit call for any absolute URL; @Streaming leaves the body unbuffered so it can be read in
 * chunks.
 */
package com.brirarix.network.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {
    @GET
    @Streaming
    fun download(@Url url: String) : Call<ResponseBody>

}
