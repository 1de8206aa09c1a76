package com.raltazo.base.feature.chat

import android.app.Activity
import android.content.Context

import com.raltazo.base.repository.rxobserver.IObserverListener

class ChatService {
    companion object {
        /**
         * Created on first access; the SYNCHRONIZED mode gives concurrent first callers the same
         * instance.
         */
        val instance: ChatService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ChatService()
        }
        @JvmName("sharedInstance") fun getInstance() = instance
    }

    fun initChatSdk(context: Context) {}
    fun chatRegister() {}
    fun chatLogin(isGotoToSession: Boolean, listener: IObserverListener<String>?) {

    }
    fun openServiceSession(activity: Activity?, listener: IObserverListener<String>?) {

    }
    fun chatLogout() {

    }
}
