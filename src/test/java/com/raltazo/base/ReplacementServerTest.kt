/*
 * Runs the app's login and order requests against the replacement server. The demo account logs in
 * as u1 with the right password and is refused with a non-200 code otherwise, and an order for c2
 * then appears among the unpaid orders.
 */
package com.raltazo.base

import androidx.startup.TestAppStart
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.enums.OrderStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own request code against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {

    @Test
    fun accountLoginChecksThePassword() {
        TestAppStart.start()
        assertEquals("u1", ApiDataObservable.accountLogin("demo", "demo123").blockingFirst().id)
        try {
            ApiDataObservable.accountLogin("demo", "wrong").blockingFirst()
            fail("a wrong password must be refused")
        } catch (e: ApiException) {
            // The exception's message is the assertion message, so a failure shows the error text.
            assertTrue(e.message, e.code != 200)
        }
    }

    @Test
    fun courseOrderIsListedAsUnpaid() {
        TestAppStart.start()
        MMKVPreference.instance.user = ApiDataObservable.accountLogin("demo", "demo123").blockingFirst()
        val order = ApiDataObservable.getCourseOrder("c2").blockingFirst()
        // Only page 1 with 10 entries is read, so the test relies on the new order being among the
        // first ten unpaid orders returned.
        val unpaid = ApiDataObservable.getOrderList(OrderStatus.WAIT_PAY.status, 1, 10).blockingFirst().list
        assertTrue(unpaid!!.any { it.orderNo == order.orderNo && it.orderStatus == OrderStatus.WAIT_PAY })
    }
}
