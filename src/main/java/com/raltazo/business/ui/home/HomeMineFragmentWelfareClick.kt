/*
 * Click handler for the mine page's welfare entry; it uses the host HomeMineFragment both for
 * checkLogin and to push WelfareFragment.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.business.ui.index.WelfareFragment
import com.raltazo.business.utils.checkLogin

class HomeMineFragmentWelfareClick(private val fragment: HomeMineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opening the welfare page is gated behind checkLogin.
        checkLogin(fragment) {
            fragment.startFragment(WelfareFragment.instance())
        }
    }
}
