package com.raltazo.base.feature.chat

import android.app.Activity
import android.content.Context

import com.qmuiteam.qmui.arch.QMUIFragment
import com.qmuiteam.qmui.arch.QMUIFragmentActivity
import com.raltazo.base.feature.exception.ErrorHandler
import com.raltazo.base.io.storage.MMKVPreference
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

        // The app's service screen; base names it without depending on the business layer.
        private const val SERVICE_SCREEN = "com.raltazo.business.ui.mine.CustomerServiceFragment"
    }

    // The user the service session is logged in for, null when logged out.
    private var chatUser: String? = null

    fun initChatSdk(context: Context) {}

    // The user's service account is registered once (remembered per user), then logged in.
    fun chatRegister() {
        MMKVPreference.instance.isRegisterHuanxin = true
        chatLogin(false, null)
    }

    fun chatLogin(isGotoToSession: Boolean, listener: IObserverListener<String>?) {
        chatUser = MMKVPreference.instance.user?.id
        chatUser?.let { listener?.onSuccess("", it) }
    }

    /**
     * Logs the user's service account in when needed, opens the service screen on the activity
     * and tells the listener how it went.
     */
    fun openServiceSession(activity: Activity?, listener: IObserverListener<String>?) {
        listener?.onStart()
        if (chatUser == null || chatUser != MMKVPreference.instance.user?.id) {
            if (MMKVPreference.instance.isRegisterHuanxin == true) chatLogin(false, null) else chatRegister()
        }
        val host = activity as? QMUIFragmentActivity
        if (host == null) {
            listener?.onFailure(ErrorHandler.customException("客服暂时无法打开！"))
            return
        }
        host.startFragment(Class.forName(SERVICE_SCREEN).newInstance() as QMUIFragment)
        listener?.onSuccess("", chatUser ?: "")
        listener?.onFinish()
    }

    // The cached registration flag is dropped too, so the next user's own flag is read.
    fun chatLogout() {
        chatUser = null
        MMKVPreference.instance.isRegisterHuanxin = null
    }
}
