/*
 * Decides whether a chat may start and reports one coded result, or a success holder, through the
 * callback. run checks in a fixed order: an activity is present, the chat status and enabled
 * flags, the given chat id, open chats, the bot, then the form. Each failed check reports its code
 * and returns. prepareChat then weighs availability against chats already connected or open, and
 * the companion calls it statically with the same parameters.
 */
package app.chat2

import android.app.Activity
import app.brand.FormFetcher
import app.brand.invoke
import ej.ResultCallback as StartChatCallback
import availability.ChatAvailability
import app.chat.model.ConversationAttributes
import app.chat.model.ChatMode
import app.di.ServiceLocator
import formutils.FormStatusUtils
import app.result.CodedResult
import app.result.ResultHolder
import app.util.TextChecks
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.entities.Bot
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChatStartupTask(
    private val activity: Activity?,
    private val multiChat: Boolean,
    private val chatId: String?,
    private val actionName: String?,
    private val showWidget: Boolean,
    private val widgetId: String?,
    private val callback: StartChatCallback?,
) {

    /**
     * Suspends while CallbackNotifier, given the callback and status, runs on the main dispatcher,
     * whatever context run was called in.
     */
    private suspend fun notifyCallback(callback: StartChatCallback?, status: CodedResult) {
        withContext(Dispatchers.Main, query<Any?>(CallbackNotifier(callback, status, null)))
    }

    suspend fun run() {
        if (activity == null) {
            notifyCallback(callback, CodedResult.ACTIVITY_UNAVAILABLE)
            return
        }

        // A non-null status from checkStatus wins outright; only on null are the local flags read,
        // chat-disabled before offline mode. For example, chat enabled with offline mode off gives
        // OFFLINE_CHAT_DISABLED, and both flags on leave null so startup goes on.
        var status = ChatAvailability.checkStatus()
        if (status == null) {
            status = if (!LiveChatUtil.isChatEnabled()) {
                CodedResult.CHAT_DISABLED
            } else if (!LiveChatUtil.enableChatInOfflineMode()) {
                CodedResult.OFFLINE_CHAT_DISABLED
            } else {
                null
            }
        }
        if (status != null) {
            notifyCallback(callback, status)
            return
        }

        // The lookup runs on the IO dispatcher; any non-null answer for chatId ends startup with
        // CHAT_UNAVAILABLE.
        if (withContext(Dispatchers.IO, query<Any?>(ChatByIdFetcher(chatId, null))) != null) {
            notifyCallback(callback, CodedResult.CHAT_UNAVAILABLE)
            return
        }

        // Only a multi-chat request without a chat id is stopped by open chats.
        if (multiChat && chatId.isNullOrEmpty()) {
            val allOpenChatIds = LiveChatUtil.getAllOpenChatIds()
            if (allOpenChatIds.isNotEmpty()) {
                notifyCallback(callback, CodedResult.OPEN_CHATS_EXIST)
                return
            }
        }

        val disableMultiChat = LiveChatUtil.isMultipleChatsDisabled()

        // A non-empty actionName looks up the custom-action bot under that name; otherwise the
        // widget-interaction bot is looked up with no name.
        val bot = if (TextChecks.isNotEmpty(actionName)) {
            UTSUtil.getBot("custom_actions", actionName)
        } else {
            UTSUtil.getBot("widget_interaction", null)
        }
        // A missing bot stops startup here only when tracking is on and the widget is shown;
        // otherwise the null bot goes on to prepareChat, which checks it again.
        if (UTSUtil.isTrackingEnabled() && bot == null && showWidget) {
            notifyCallback(callback, CodedResult.BOT_NOT_FOUND)
            return
        }

        val formHolder = FormStatusUtils.getAppStatus(chatId, widgetId, multiChat)
        // A form is fetched only when none is kept for the status and none shows, and the
        // channel's form type isn't Conversation; both outcomes return, so prepareChat runs once.
        if (ServiceLocator.getForm(formHolder) == null && !ServiceLocator.isFormVisible(formHolder)) {
            if (ServiceLocator.getChannel()?.formType != Form.Type.Conversation) {
                val result = (ServiceLocator.statusLazy.value as FormFetcher)
                    .invoke(!LiveChatUtil.isFormContextStarted(), null, formHolder)
                if (result.isSuccess) {
                    prepareChat(chatId, widgetId, bot, multiChat, showWidget, disableMultiChat, callback)
                }
                if (!result.isSuccess) {
                    result.error as SalesIQResult.Error
                    notifyCallback(callback, CodedResult.FORM_ERROR)
                }
                return
            }
        }

        // Reached when a form is already stored or visible, or the channel's form type is
        // Conversation, so no form is fetched.
        prepareChat(chatId, widgetId, bot, multiChat, showWidget, disableMultiChat, callback)
    }

    /**
     * Reads only its parameters, never the task's fields, so the companion can call it on a task
     * built with a null activity.
     */
    private suspend fun prepareChat(
        chatId: String?,
        widgetId: String?,
        bot: Bot?,
        multiChat: Boolean,
        showWidget: Boolean,
        disableMultiChat: Boolean,
        callback: StartChatCallback?,
    ) {
        if (TextChecks.isNotEmpty(chatId) && TextChecks.isNotEmpty(widgetId)) {
            // The attributes the app set on the chat are kept, with the department it starts in.
            val attributes = ChatConfig.getConversationAttributes(chatId!!)
            // One department with only the widget id set; the other attributes come from the
            // stored ones, or are null when none are stored.
            val messages = listOf(Channel.Department(null, null, widgetId, null, null, null, null, null, null))
            ChatConfig.updateChatDetails(
                chatId,
                ConversationAttributes(attributes?.name, attributes?.additionalInfo, attributes?.displayPicture, messages,
                    attributes?.encodedDisplayPicture, attributes?.customSecretFields),
                ChatMode.Chat,
            )
        }

        // The third argument is true only when a bot was found and multiChat is set.
        val result = ChatAvailability.checkAvailability(ChatMode.Chat, chatId, bot != null && multiChat, null)
        var shouldStart = true
        // This branch covers a shown widget or an availability whose second value isn't true,
        // including a failed result; the else branch needs a hidden widget and a second value of
        // true.
        if (showWidget || result.getOrNull()?.second != true) {
            // Existing chats are counted only when multiple chats are disabled or the widget is
            // shown; otherwise shouldStart stays true.
            if (disableMultiChat || showWidget) {
                val activeChats = withContext(Dispatchers.IO, query<List<String>>(ConnectedChatIdsFetcher(2, null)))
                val queuedChats = withContext(Dispatchers.IO, query<List<String>>(OpenChatIdsFetcher(2, null)))
                // Connected chats are checked before open ones, but either gives EXISTING_CHAT: at
                // once when the widget is shown, otherwise through shouldStart being false and the
                // last report.
                if (activeChats.isNotEmpty()) {
                    if (showWidget) {
                        notifyCallback(callback, CodedResult.EXISTING_CHAT)
                        return
                    }
                    shouldStart = false
                } else if (queuedChats.isNotEmpty()) {
                    if (showWidget) {
                        notifyCallback(callback, CodedResult.EXISTING_CHAT)
                        return
                    }
                    shouldStart = false
                }
            }
        } else {
            // In this branch the result is always EXISTING_CHAT, FORM_CHAT or NEW_CHAT, and a
            // success holder is never sent.
            val pendingChats = withContext(Dispatchers.IO, query<List<String>>(OpenChatIdsFetcher2(2, null)))
            // With multiple chats disabled, pending chats come first: one pending chat gives
            // EXISTING_CHAT even when a Conversation form has started.
            if (disableMultiChat) {
                if (pendingChats.isNotEmpty()) {
                    notifyCallback(callback, CodedResult.EXISTING_CHAT)
                } else if (ServiceLocator.getChannel()?.formType == Form.Type.Conversation &&
                    LiveChatUtil.isFormContextStarted()
                ) {
                    notifyCallback(callback, CodedResult.FORM_CHAT)
                } else {
                    notifyCallback(callback, CodedResult.NEW_CHAT)
                }
            } else {
                // With multiple chats allowed, FORM_CHAT needs pending chats, a started form
                // context and a Conversation form type together; any other mix gives NEW_CHAT.
                if (pendingChats.isNotEmpty() && LiveChatUtil.isFormContextStarted()) {
                    if (ServiceLocator.getChannel()?.formType == Form.Type.Conversation) {
                        notifyCallback(callback, CodedResult.FORM_CHAT)
                        return
                    }
                }
                notifyCallback(callback, CodedResult.NEW_CHAT)
            }
            return
        }

        if (shouldStart) {
            // Without multi-chat or a shown widget, success is sent with no bot check; onResult is
            // called in the current context, not through notifyCallback, and skipped when callback
            // is null.
            if (!multiChat && !showWidget) {
                callback?.onResult(ResultHolder(true))
            } else {
                if (bot == null && UTSUtil.isTrackingEnabled()) {
                    notifyCallback(callback, CodedResult.BOT_NOT_FOUND)
                    return
                }
                callback?.onResult(ResultHolder(true))
            }
            return
        }

        notifyCallback(callback, CodedResult.EXISTING_CHAT)
    }

    companion object {
        /** [prepareChat] as a static entry, the one its frame (ContinuationState) re-enters. */
        @JvmStatic
        suspend fun prepareChat2(
            chatId: String?, widgetId: String?, bot: Bot?, multiChat: Boolean, showWidget: Boolean,
            disableMultiChat: Boolean, callback: StartChatCallback?,
        ) = ChatStartupTask(null, multiChat, chatId, null, showWidget, widgetId, callback)
            .prepareChat(chatId, widgetId, bot, multiChat, showWidget, disableMultiChat, callback)
    }
}

/** A coroutine body of the chat tasks (a Function2 over the scope and the continuation), run by withContext. */
@Suppress("UNCHECKED_CAST")
private fun <T> query(body: Any): suspend CoroutineScope.() -> T = body as suspend CoroutineScope.() -> T
