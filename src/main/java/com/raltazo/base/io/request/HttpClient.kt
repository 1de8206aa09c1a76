/*
 * Keeps one shared OkHttp client, built under a lock on the first read of instance, with 20-second
 * connect, read and write timeouts, a header interceptor, a Stetho network interceptor and retry
 * on connection failure.
 */
package com.raltazo.base.io.request

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.raltazo.base.io.request.interceptor.HeaderInterceptor
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient

class HttpClient private constructor() : OkHttpClient() {

    companion object {
        private const val timeout = 20L
        /**
         * HeaderInterceptor runs once per call at the application level, while Stetho as a network
         * interceptor sees every network request, including redirects and retries.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(HeaderInterceptor())
                    .addNetworkInterceptor(StethoInterceptor())
                    .retryOnConnectionFailure(true)
                    .build()
        }
    }
}
