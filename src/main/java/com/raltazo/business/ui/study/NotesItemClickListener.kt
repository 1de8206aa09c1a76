/*
 * Stateless singleton click listener attached to every row of the study-notes list.
 */
package com.raltazo.business.ui.study

import android.view.View

internal object NotesItemClickListener : View.OnClickListener {
    override fun onClick(view: View) {

    }
}
