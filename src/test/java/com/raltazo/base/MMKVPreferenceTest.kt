/*
 * Checks that MMKVPreference keeps its values in storage, not in the instance. Values written
 * through the shared instance are read back by a fresh instance initialized on the same
 * application. Logout clears the user and token but keeps the privacy choice, and the mobile
 * autoplay setting belongs to one user.
 */
package com.raltazo.base

import androidx.startup.TestAppStart
import com.raltazo.base.feature.parse.GsonFactory
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.User
import com.raltazo.base.objects.enums.ProType
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MMKVPreferenceTest {

    @Test
    fun storedUserTokenAndPrivacyChoiceSurviveANewLoad() {
        val app = TestAppStart.start()
        val user = GsonFactory.getInstance().gson.fromJson(
            """{"id":"u7","name":"学员","token":"tk-7","type":1,"expirationTime":"2030-12-31 23:59:59"}""",
            User::class.java
        )
        MMKVPreference.getInstance().setUser(user)
        MMKVPreference.instance.setPrivacyAgree(true)

        // A new instance holds only what init loads from storage, so these checks fail if the
        // values were kept in memory only.
        val reloaded = MMKVPreference().apply { init(app) }
        assertEquals("u7", reloaded.userId)
        assertEquals("tk-7", reloaded.token)
        assertEquals(ProType.YEARLY, reloaded.getUser()?.type)
        assertEquals(DateTime(2030, 12, 31, 23, 59, 59), reloaded.user?.expirationTime)
        assertEquals(true, reloaded.getPrivacyAgree())
        // Set for u7 so that the final check can show u8 does not inherit it.
        reloaded.setAutoPlayOnMobile(true)

        // logout forgets the user and token, not the privacy choice
        reloaded.logout()
        val afterLogout = MMKVPreference().apply { init(app) }
        assertFalse(afterLogout.isLogin)
        assertNull(afterLogout.token)
        assertEquals(true, afterLogout.privacyAgree)

        // The next user on this device starts from their own settings.
        reloaded.setUser(GsonFactory.getInstance().gson.fromJson("""{"id":"u8","token":"tk-8"}""", User::class.java))
        assertEquals(false, reloaded.isAutoPlayOnMobile())
    }
}
