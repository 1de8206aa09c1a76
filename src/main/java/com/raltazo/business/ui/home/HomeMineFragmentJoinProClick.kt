/*
 * On tap, after checkLogin, opens the member Pro web page for a stored user of type NONE or one
 * expiring within 7 whole days.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.enums.ProType
import com.raltazo.business.utils.checkLogin
import com.raltazo.business.utils.dateTimeNow
import org.joda.time.Days

// 非Pro用户，或Pro剩余不足7天时，打开会员Pro页面
class HomeMineFragmentJoinProClick(private val fragment: HomeMineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        checkLogin(fragment) action@{
            val user = MMKVPreference.getInstance().user ?: return@action
            var isExpired = false
            user.expirationTime?.apply {
                // A past expiration time leaves isExpired false, so such a user gets the page only
                // when the type is NONE.
                if (isAfterNow) {
                    val duration = Days.daysBetween(dateTimeNow, this)
                    // Only whole days count, so 7 days and 5 hours left counts as 7 and the page
                    // opens.
                    isExpired = duration.days <= 7
                }
            }
            if (user.type == ProType.NONE || isExpired) {
                fragment.startFragment(WebBridgeFragment.instance(H5Options.buildForMemberPro()))
            }
        }
    }
}
