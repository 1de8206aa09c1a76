/*
 * Opens a customer service chat session once the user is logged in, passing the host fragment's
 * activity to ChatService. An anonymous SimpleObserverListener is made on each tap. It shows the
 * fragment's loading dialog when the request starts and hides it on success or failure. Each of
 * its overrides calls super first, so the base listener's own handling still runs.
 */
package com.raltazo.business.ui.home

import android.view.View
import com.raltazo.base.feature.chat.ChatService
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.business.repository.observer.SimpleObserverListener
import com.raltazo.business.utils.checkLogin

class HomeMineFragmentServiceClick(private val fragment: HomeMineFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        checkLogin(fragment) {
            ChatService.getInstance().openServiceSession(
                fragment.baseFragmentActivity,
                object : SimpleObserverListener<String>(null, false) {
                    override fun onStart() {
                        super.onStart()
                        // Both onSuccess and onFailure hide this dialog, so every outcome clears
                        // it.
                        fragment.showLoading("正在登录客服中...")
                    }

                    override fun onSuccess(msg: String, result: String) {
                        super.onSuccess(msg, result)
                        fragment.hideLoading()
                    }

                    // Without hiding here, a failed session open would leave the loading dialog
                    // showing.
                    override fun onFailure(e: ApiException) {
                        super.onFailure(e)
                        fragment.hideLoading()
                    }
                }
            )
        }
    }
}
