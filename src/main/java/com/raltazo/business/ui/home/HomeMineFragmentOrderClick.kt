/*
 * Click handler for the mine page's order entry; it uses the host HomeMineFragment both for
 * checkLogin and to push OrderFragment.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.business.ui.order.OrderFragment
import com.raltazo.business.utils.checkLogin

class HomeMineFragmentOrderClick(private val fragment: HomeMineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Opening the order page is gated behind checkLogin.
        checkLogin(fragment) {
            fragment.startFragment(OrderFragment.instance())
        }
    }
}
