/*
 * Click handler for the mine page's message entry; it uses the host HomeMineFragment both for
 * checkLogin and to push MessageFragment.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.business.ui.mine.MessageFragment
import com.raltazo.business.utils.checkLogin

class HomeMineFragmentMessageClick(private val fragment: HomeMineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // Opening the message page is gated behind checkLogin.
        checkLogin(fragment) {
            fragment.startFragment(MessageFragment.instance())
        }
    }
}
