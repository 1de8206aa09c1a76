/*
 * Checks that the stored login decides whether requests are accepted: after logout a user-info
 * request fails with the NOT_LOGIN code, and once a login is stored the same request returns the
 * stored user's id.
 */
package com.raltazo.base

import androidx.startup.TestAppStart
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.io.storage.MMKVPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    @Test
    fun tokenIsSentOnlyWhenLoggedIn() {
        TestAppStart.server
        TestAppStart.start()
        // Clears any stored user and token, so the first request goes out without one.
        MMKVPreference.instance.logout()
        try {
            ApiDataObservable.getUserInfo().blockingFirst()
            fail("a request without a token must be refused")
        } catch (e: ApiException) {
            assertEquals(ErrorHandler.NOT_LOGIN, e.code)
        }

        MMKVPreference.instance.user = ApiDataObservable.accountLogin("demo", "demo123").blockingFirst()
        assertEquals(MMKVPreference.instance.userId, ApiDataObservable.getUserInfo().blockingFirst().id)
    }
}
