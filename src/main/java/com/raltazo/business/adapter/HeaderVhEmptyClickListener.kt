/*
 * Click listener whose onClick does nothing for any view.
 */
package com.raltazo.business.adapter

import android.view.View

object HeaderVhEmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // do nothing
    }
}
