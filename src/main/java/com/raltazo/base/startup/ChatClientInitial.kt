/*
 * App Startup initializer that sets up the chat SDK through the ChatService singleton and requires
 * no other initializer to run first.
 */
package com.raltazo.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.raltazo.base.feature.chat.ChatService

class ChatClientInitial : Initializer<Unit> {
    override fun create(context: Context) {
        ChatService.getInstance().initChatSdk(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
