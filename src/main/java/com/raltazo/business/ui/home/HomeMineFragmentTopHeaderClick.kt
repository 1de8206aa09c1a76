/*
 * On tap, runs checkLogin and passes it a HomeMineFragmentTopHeaderLogin built with this listener.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.business.utils.checkLogin

class HomeMineFragmentTopHeaderClick(val fragment: HomeMineFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        checkLogin(fragment, HomeMineFragmentTopHeaderLogin(this))
    }
}
