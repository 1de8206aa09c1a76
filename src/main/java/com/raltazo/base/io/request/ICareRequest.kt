/*
 * Builds one Retrofit implementation of ICareApi on first use. It combines the shared
 * HttpClient.instance, the Gson from GsonFactory and the RxJava 2 call adapter, and takes the base
 * URL from the icare.api.url system property.
 */
package com.raltazo.base.io.request

import com.raltazo.base.feature.parse.GsonFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ICareRequest private constructor() {

    val mCareApi: ICareApi

    init {
        val client: OkHttpClient = HttpClient.instance
        mCareApi = Retrofit.Builder()
                .baseUrl(System.getProperty("icare.api.url", "https://api.example"))
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.instance.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ICareApi::class.java)
    }

    companion object {
        // Created on first access.
        private var instance: ICareRequest? = null
            set(value) {
                field = value
            }
            get() {
                if (field == null) {
                    field = ICareRequest()
                }
                return field
            }

        /**
         * On the first get(), the lazy getter on instance creates the one ICareRequest, and later
         * calls return that same object.
         */
        @Synchronized
        fun get(): ICareRequest {
            return instance!!
        }
    }


}
