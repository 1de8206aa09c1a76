/*
 * Rebuilds each outgoing request with fixed platform and version headers, plus a token header
 * while a user is stored, then passes it down the chain.
 */
package com.raltazo.base.io.request.interceptor

import com.raltazo.base.io.storage.MMKVPreference
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (MMKVPreference.instance.isLogin()) {
            // A logged-in user with no stored token still gets the header, with an empty value.
            val token = MMKVPreference.instance.token ?: ""
            builder.addHeader("token", token)
            Timber.d("token header added")
        }
        builder.addHeader("platform", "android")
            .addHeader("version", "1.0")
        return chain.proceed(
            builder.build()
        )
    }

}
