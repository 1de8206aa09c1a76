/*
 * Parses one response body with the app's shared Gson. A date-time string and a date-only string
 * both become Joda DateTime values, while an empty string and a JSON null both become null. A
 * numeric status string becomes an enum, and code 200 marks the response successful, with result
 * read as data.
 */
package com.raltazo.base

import com.google.gson.reflect.TypeToken
import com.raltazo.base.feature.parse.GsonFactory
import com.raltazo.base.objects.ApiResponse
import com.raltazo.base.objects.entity.OrderItem
import com.raltazo.base.objects.enums.OrderStatus
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonFactoryTest {

    @Test
    fun parsesShortAndLongDatesAndEmptyValues() {
        val json = """{"code":200,"msg":"success","result":{"orderNo":"n1","orderStatus":"3",
            "orderCreatedTime":"2023-06-28 08:30:00","payTime":"2023-06-29","remainPayEndTime":"",
            "actualPaid":null,"discount":0.5}}"""
        val response: ApiResponse<OrderItem> = GsonFactory.getInstance().gson.fromJson(
            json, object : TypeToken<ApiResponse<OrderItem>>() {}.type
        )
        assertTrue(response.isSuccess)
        val order = response.data!!
        assertEquals(DateTime(2023, 6, 28, 8, 30, 0), order.orderCreatedTime)
        // A date-only value becomes midnight in the default time zone, which the DateTime
        // constructor here also uses.
        assertEquals(DateTime(2023, 6, 29, 0, 0), order.payTime)
        assertNull(order.remainPayEndTime)
        assertNull(order.actualPaid)
        assertEquals(0.5, order.discount!!, 0.0)
        assertEquals(OrderStatus.WAIT_COMMENT, order.orderStatus)
    }
}
