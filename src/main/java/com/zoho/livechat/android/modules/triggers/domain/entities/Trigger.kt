package com.zoho.livechat.android.modules.triggers.domain.entities

/** A trigger the server set for what the visitor did: what it does, and who attends its chat. */
data class Trigger(val id: String?, val type: Type?, val action: String?, val params: Params?) {

    enum class Type { SendChatInvite, InvokeJSApi }

    data class Params(val attender: Attender?)

    data class Attender(val id: String?, val displayName: String?, val isBot: Boolean?)
}
