package com.normelor.iptv.data.api

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** The process-wide HTTP client and the live stream format the stream URLs use. */
object ApiClient {
    /** "ts" or "m3u8". */
    var liveFormat: String = "ts"
        private set

    val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    fun setLiveFormat(format: String) {
        liveFormat = format
    }
}
