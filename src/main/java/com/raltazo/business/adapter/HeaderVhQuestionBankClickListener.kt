/*
 * Click listener that sends a new QuestionBankFragment to the navigator listener of the delegate
 * reached through the given HeaderVhOnUpdate's holder.
 */
package com.raltazo.business.adapter

import android.view.View
import com.raltazo.business.ui.index.QuestionBankFragment

class HeaderVhQuestionBankClickListener(private val onUpdate: HeaderVhOnUpdate) : View.OnClickListener {
    override fun onClick(view: View?) {
        with(onUpdate.vh.delegate) {
            onNavigatorListener.onNavigator(QuestionBankFragment.instance())
        }
    }
}
