/*
 * Posts a greeting message and an inline form message into a chat with one sync call. A template
 * text message is built first and then copied twice: once into the greeting with the resolved
 * sender and text, and once into the form message with a later timestamp. The sender comes from
 * the attender only for triggered chats, and each blank value falls back step by step to a
 * default.
 */
package app.chat.actions2

import android.app.Application
import com.appsbunches.alreefstore.R
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import hashing.Hashing
import json.GsonProvider
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import common.TimeUtils

internal suspend fun dorveNoIntroMessages(salesIQChat: SalesIQChat, chatViewModel: ChatViewModel) {
    val currentTime = TimeUtils.getCurrentTimeMillisInSeconds()
    // Offsets of one second give the two messages distinct, increasing times: with currentTime
    // 1000 the greeting gets 1001 and the form gets 1002.
    val botMessageTime = currentTime + 1L
    val formMessageTime = botMessageTime + 1L
    val message = Message.a(
        salesIQChat.getConvID(),
        salesIQChat.getVisitorid(),
        salesIQChat.getChid(),
        MessageType.Text,
        DeliveryStatus.Sent,
        botMessageTime,
        "",
        null,
        botMessageTime,
        botMessageTime,
        null,
        null,
        GsonProvider.gson.fromJson(JsonObject().apply {
            // Both copies below inherit this meta, so the input is flagged hidden for each of
            // them.
            addProperty("hide_input", true)
        }, Message.Meta::class.java),
        null
    )
    val prechatform = chatViewModel.getCurrentForm(salesIQChat.getDeptid())
    var senderid: String? = null
    var senderName: String? = null
    var showAttenderDetails = false
    if (salesIQChat.isTriggeredChat()) {
        senderName = salesIQChat.getAttenderName()
        showAttenderDetails = salesIQChat.isBotAttender()
        senderid = salesIQChat.getAttenderid()
    }
    // The trim drops every character up to and including a space, so an id made only of whitespace
    // counts as missing.
    if (senderid == null || senderid.trim { it <= ' ' }.isEmpty()) {
        senderid = "form_sender"
    }
    // A blank name falls back first to the form's display name, then to the string resource if
    // that is blank too.
    if (senderName == null || senderName.trim { it <= ' ' }.isEmpty()) {
        senderName = prechatform?.displayName
    }
    if (senderName == null || senderName.trim { it <= ' ' }.isEmpty()) {
        senderName = chatViewModel.getApplication<Application>().getString(R.string.livechat_messages_prechatform_introduction_name)
    }
    // The greeting resource is only used when the form has no title of its own
    val text = if ((prechatform?.title.isNullOrEmpty()))
        R.string.livechat_messages_prechatform_introduction_greeting_message
    else null
    var messageText: String? = text?.let { chatViewModel.getApplication<Application>().getString(it) }
    // When the form has a title, text is null, so the title becomes the subtitle and no resource
    // id is stored.
    if (messageText == null) {
        messageText = prechatform?.title
    }
    val basicBotMessage = message.copy(
        status = DeliveryStatus.Sent,
        messageResId = text,
        defaultSubtitle = messageText,
        sender = senderid,
        senderName = DisplayName(senderName, Hashing.hash(senderName)),
        isShowAttenderDetails = showAttenderDetails
    )
    // The form copy keeps the sender and meta from the greeting but moves its time, temp id and
    // position to the later timestamp.
    val formMessage = basicBotMessage.copy(
        type = MessageType.InlineForm,
        time = formMessageTime,
        msgTempId = formMessageTime.toString(),
        messageResId = R.string.livechat_messages_prechatform_inline_message,
        defaultSubtitle = chatViewModel.getApplication<Application>().getString(R.string.livechat_messages_prechatform_inline_message),
        modifiedTime = formMessageTime,
        receivedPosition = formMessageTime
    )
    val intermediateMessages = mutableListOf<Message>()
    intermediateMessages.add(basicBotMessage)
    intermediateMessages.add(formMessage)
    chatViewModel.syncMessagesAsync(intermediateMessages, 1)
}
