/*
 * Builds one shared Gson set up with the project's type adapters, created lazily as a singleton.
 * The private constructor registers adapters for DateTime, several enums, primitive double and
 * long, and ProType, then turns on lenient parsing. Callers reach the result through
 * instance.gson, or through sharedInstance() from Java.
 */
package com.raltazo.base.feature.parse

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.raltazo.base.feature.parse.adapter.AfterSaleStatusAdapter
import com.raltazo.base.feature.parse.adapter.CommentStatusAdapter
import com.raltazo.base.feature.parse.adapter.DateTimeAdapter
import com.raltazo.base.feature.parse.adapter.DoubleAdapter
import com.raltazo.base.feature.parse.adapter.LongAdapter
import com.raltazo.base.feature.parse.adapter.OrderStatusAdapter
import com.raltazo.base.feature.parse.adapter.ProTypeAdapter
import com.raltazo.base.objects.enums.AfterSaleStatus
import com.raltazo.base.objects.enums.CommentStatus
import com.raltazo.base.objects.enums.OrderStatus
import com.raltazo.base.objects.enums.ProType
import org.joda.time.DateTime

class GsonFactory {

    /**
     * Assigned once in the constructor and never reassigned, so every caller of instance shares
     * the same configured Gson.
     */
    val gson: Gson

    private constructor() {
        val builder = GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
            .registerTypeAdapter(OrderStatus::class.java, OrderStatusAdapter())
            .registerTypeAdapter(AfterSaleStatus::class.java, AfterSaleStatusAdapter())
            .registerTypeAdapter(CommentStatus::class.java, CommentStatusAdapter())
            .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleAdapter())
            .registerTypeAdapter(Long::class.javaPrimitiveType, LongAdapter())
            .registerTypeAdapter(ProType::class.java, ProTypeAdapter())
            .setLenient()
        gson = builder.create()
    }

    companion object {
        val instance: GsonFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GsonFactory() }
        /**
         * The property instance already compiles to a JVM getter named getInstance(), so this
         * function needs another JVM name to avoid a signature clash.
         */
        @JvmName("sharedInstance") fun getInstance() = instance
    }
}
