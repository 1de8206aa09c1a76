/*
 * On tap, after checkLogin, opens the same member Pro web page as the join-Pro click, but only for
 * a stored user whose type is not NONE.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.enums.ProType
import com.raltazo.business.utils.checkLogin

class HomeMineFragmentProPrivilegeClick(private val fragment: HomeMineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        checkLogin(fragment) action@{
            // If no user is stored, the action ends and nothing opens.
            val user = MMKVPreference.getInstance().user ?: return@action
            if (user.type != ProType.NONE) {
                fragment.startFragment(WebBridgeFragment.instance(H5Options.buildForMemberPro()))
            }
        }
    }
}
