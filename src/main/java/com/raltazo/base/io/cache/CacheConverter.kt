/*
 * Serializes values into a CacheResult wrapper as JSON with Gson and reads them back, building the
 * CacheResult<T> type at runtime so that Gson can restore T.
 */
package com.raltazo.base.io.cache

import com.raltazo.base.feature.parse.GsonFactory
import com.raltazo.base.io.cache.converter.Converter
import com.raltazo.base.io.cache.type.ParameterizedTypeImpl
import com.raltazo.base.objects.CacheResult
import java.lang.reflect.Type

class CacheConverter {

    companion object {

        fun <T> convertToString(expireTime: Int, data: T): String {
            val cacheResult = CacheResult(expireTime, data)
            return GsonFactory.instance.gson.toJson(cacheResult)
        }

        fun <T> convertToCache(json: String?): CacheResult<T>? {
            // The anonymous Converter subclass supplies T's type arguments; null JSON returns null
            // without calling Gson.
            val type: Type =
                ParameterizedTypeImpl(CacheResult::class.java, object : Converter<T>() {}.types)
            return if (json != null) {
                GsonFactory.instance.gson.fromJson(json, type)
            }else {
                null
            }
        }
    }

}
