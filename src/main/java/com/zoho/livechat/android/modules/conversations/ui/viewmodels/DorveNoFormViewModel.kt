package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import errors.ApiError
import availability.ChatAvailability
import app.chat.model.ChatMode
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import scope.AppScope as AppCoroutines
import app.di.ServiceLocator
import toast.ToastHelper as MessageDisplay
import app.error.EmailFieldMandatoryError
import app.error.FeatureArea
import app.error.NameFieldMandatoryError
import app.error.PhoneFieldMandatoryError
import kotlinx.coroutines.launch
import app.error.ErrorMapper
import app.chat.adapter.ConversationType as RetryPolicy
import app.chat.status.ChatStatus
import app.brand.BrandSync
import appcontext.AppContextHolder
import obrevel.MessagePageLoader
import repository.BrandRepository
import messagesdata.ChatRepository
import obrevel.MessageSearcher
import app.conversations.ConversationsReader
import app.brand.FormCacheRemover
import app.brand.FormFetcher
import conversations.ConversationsWriter
import obrevel.MessageSaver
import app.brand.entities.Brand
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import dorveno.DorveNoLambda
import dorveno.DorveNoSubmitCoroutine
import dorveno.DorveNoDispatchLambda
import app.chat.reconnect.ConversationManager
import dorveno.submitDorveNo

internal class DorveNoFormViewModel : ViewModel() {

    // The repositories and helpers come from DorveNoLambda's kinds; a, b and c are the ones it reads.
    @JvmField val a: Lazy<ConversationManager> = provided(2)
    @JvmField val b: Lazy<ChatRepository> = provided(6)
    @JvmField val c: Lazy<BrandRepository> = provided(0)
    private val conversationFormState by a
    private val formDataLoader by b
    private val formConfigSource by c
    private val cardHandler: BrandSync by provided(8)
    private val formSaver: FormFetcher by provided(9)
    private val formNotifier: FormCacheRemover by provided(1)
    val formFieldsSource: Lazy<MessageSearcher> = provided(3)
    val formSubmitState: Lazy<ConversationsWriter> = provided(7)
    val formMessagesSource: Lazy<ConversationsReader> = provided(5)
    val formTypeSource: Lazy<MessageSaver> = provided(10)
    val formCompletionState: Lazy<MessagePageLoader> = provided(4)

    @Suppress("UNCHECKED_CAST")
    private fun <T> provided(kind: Int): Lazy<T> = lazy(DorveNoLambda(this, kind) as () -> T)

    /**
     * Throws if the init provider has not set the application yet, and every lazy helper above
     * reads it on first use, so none may be touched before SDK initialisation.
     */
    val application: Application
        get() = MobilistenInitProvider.application()!!

    fun submitForm(
        context: Context,
        salesIQChat: SalesIQChat,
        message: Message?,
        providedFields: List<InputCardType?>,
        onSuccess: ((Boolean, SalesIQChat?) -> Unit)?,
        onError: (ApiError) -> Unit
    ) {
        AppCoroutines.scope.launch {
            // A form not filled is reported to onSuccess as false; a filled one starts the
            // conversation (dorveno/DorveNoSubmitContinuation), which reports its own outcome.
            val isFormFilled = isFormValid(null, null, message != null, providedFields)
            if (!isFormFilled) notifyCompletion(onSuccess, isFormFilled, salesIQChat)
            else submitDorveNo(salesIQChat, message, this@DorveNoFormViewModel, { ok, chat -> onSuccess?.invoke(ok, chat) }, providedFields, context, { onError(it as ApiError) })
        }
    }

    fun submitWithMessage(
        context: Context,
        salesIQChat: SalesIQChat,
        message: Message,
        providedFields: List<InputCardType?>,
        onSuccess: ((SalesIQChat?) -> Unit)?,
        onError: (ApiError) -> Unit
    ) {
        AppCoroutines.scope.launch {
            // When validation fails onSuccess hears null.
            if (isFormValid(null, null, true, providedFields)) {
                // The call starts (dorveno/DorveNoSubmitCoroutine); onSuccess hears the chat, or null.
                DorveNoSubmitCoroutine.run(this, context, salesIQChat, this@DorveNoFormViewModel, message, providedFields, { onSuccess?.invoke(it) }, onError)
            } else {
                notifyChatUpdated(onSuccess, null)
            }
        }
    }

    fun submitWithConversationType(
        context: Context,
        salesIQChat: SalesIQChat,
        message: Message?,
        providedFields: List<InputCardType?>,
        conversationType: ChatMode,
        onComplete: (SalesIQChat?) -> Unit,
        onError: (ApiError) -> Unit
    ) {
        AppCoroutines.scope.launch {
            if (isFormValid(null, null, message != null, providedFields)) {
                // No operator takes it now: the message is left (dorveno/DorveNoSubmitCoroutine2).
                submitDorveNo(salesIQChat, message, this@DorveNoFormViewModel, conversationType, { onComplete(it as SalesIQChat?) }, providedFields, context, { onError(it as ApiError) })
            } else {
                notifyChatUpdated(onComplete, null)
            }
        }
    }

    /** [submitWithConversationType] under the name the form's confirmation (TransferConfirmListener) sends by. */
    fun send(
        context: Context,
        salesIQChat: SalesIQChat,
        message: Message?,
        providedFields: List<*>,
        conversationType: ChatMode,
        onComplete: (SalesIQChat?) -> Unit,
        onError: (ApiError) -> Unit
    ) = submitWithConversationType(context, salesIQChat, message, providedFields.filterIsInstance<InputCardType>(), conversationType, onComplete, onError)

    suspend fun isFormValid(
        withQueue: RetryPolicy?,
        contextIfKnown: ChatStatus?,
        hasMessage: Boolean,
        formInputCards: List<InputCardType?>?
    ): Boolean {
        if (withQueue != null) {
            LiveChatUtil.getAppID()?.let { cardHandler.syncBrands(arrayOf(Brand(it))) }
        }
        // An explicit status skips the availability lookup. Otherwise the Call retry policy and
        // the presence of a message decide it.
        var context = contextIfKnown ?: ChatAvailability.getStatus(
            withQueue == RetryPolicy.Call,
            hasMessage,
            formInputCards
        )
        // When the form is not visible, the result follows whether re-showing the content
        // succeeded, instead of the default true.
        if (!ServiceLocator.isFormVisible(context)) {
            return (formSaver.fetchForm(
                !LiveChatUtil.isFormContextStarted(),
                null,
                context
            ) as SalesIQResult<*>).isSuccess
        }
        return true
    }

    // Shows the form again when the error is caused by a missing mandatory field
    private suspend fun handleFormError(chatStatus: ChatStatus, error: ApiError) {
        val errorDescriptor = ErrorMapper.map(error, FeatureArea.Conversations)
        // Any other mapped error leaves the form and message display untouched.
        if (errorDescriptor is NameFieldMandatoryError || errorDescriptor is EmailFieldMandatoryError || errorDescriptor is PhoneFieldMandatoryError) {
            formNotifier.removeForm(chatStatus)
            formSaver.fetchForm(!LiveChatUtil.isFormContextStarted(), null, chatStatus)
            MessageDisplay.show(errorDescriptor.messageResId, 0)
        }
    }

    // The names the form flows in dorveno/ call these functions by.
    suspend fun k(withQueue: RetryPolicy?, contextIfKnown: ChatStatus?, hasMessage: Boolean, formInputCards: List<InputCardType?>?) =
        isFormValid(withQueue, contextIfKnown, hasMessage, formInputCards)

    suspend fun c(chatStatus: ChatStatus, error: ApiError) = handleFormError(chatStatus, error)

    suspend fun ensureFormLoaded(chatStatus: ChatStatus, error: ApiError) = handleFormError(chatStatus, error)

    fun f(formInputCards: List<*>?, loadedChat: ChatStatus?, chatStatus: ChatStatus?) =
        removeForm(formInputCards.orEmpty(), loadedChat, chatStatus)

    fun hasNewRequiredFields(formInputCards: List<*>?, loadedChat: ChatStatus?, chatStatus: ChatStatus?) =
        removeForm(formInputCards.orEmpty(), loadedChat, chatStatus)

    fun g(chatId: String?, conversationId: String?, startWaitingTimer: Boolean) =
        sendRefreshBroadcast(chatId, conversationId, startWaitingTimer)

    // The use cases under the names the form flows in dorveno/ read them by.
    val g get() = formFieldsSource
    val i get() = formMessagesSource
    val j get() = formTypeSource
    val k get() = formCompletionState
    val messageSaver get() = formTypeSource.value
    val conversationStarter get() = formSubmitState.value
    val messagePageLoader get() = formCompletionState.value
    val brandSync get() = cardHandler

    fun b(): Application = application

    /** [h] under the name the chat's launch (dorveno/DorveNoSendLambda) calls it by. */
    fun i(context: Context?, chat: SalesIQChat, message: Message?, fields: List<*>?, onResult: (SalesIQChat?) -> Unit, onError: (Any?) -> Unit) =
        h(context, chat, message, fields, onResult, onError)

    /**
     * Starts the conversation the form was for once operators can take it (the flows' hand-off
     * after a message could not be left): a call where the chat is one and a message asks it,
     * else the chat; [onResult] hears the chat, or null (a started chat's screens refresh it with
     * its waiting timer, DorveNoDispatchLambda 0).
     */
    fun h(
        context: Context?,
        chat: SalesIQChat,
        message: Message?,
        fields: List<*>?,
        onResult: (SalesIQChat?) -> Unit,
        onError: (Any?) -> Unit
    ) {
        val cards = fields.orEmpty().filterIsInstance<InputCardType>()
        if (chat.type == RetryPolicy.Call && message != null) {
            submitWithMessage(context ?: application, chat, message, cards, onResult, onError)
        } else {
            @Suppress("UNCHECKED_CAST")
            submitForm(context ?: application, chat, message, cards, DorveNoDispatchLambda(onResult, this, 0) as (Boolean, SalesIQChat?) -> Unit, onError)
        }
    }

    companion object {

        // The companion forms of the above, as the dorveno/ flows call them.
        fun resolveApplication(model: DorveNoFormViewModel): Application = model.application

        /** The application, under the name DorveNoLambda calls. */
        @JvmStatic
        fun b(model: DorveNoFormViewModel): Application = model.application

        /** Shows the form again where [error] is a missing mandatory field ([handleFormError]). */
        @JvmStatic
        suspend fun c(model: DorveNoFormViewModel, chatStatus: ChatStatus?, error: ApiError?) {
            if (chatStatus != null && error != null) model.handleFormError(chatStatus, error)
        }

        /** Hands the outcome to the form's listener on the main thread. */
        suspend fun runInFormContext(listener: ((Boolean, SalesIQChat?) -> Unit)?, isSuccess: Boolean, chat: SalesIQChat?) =
            notifyCompletion(listener, isSuccess, chat)

        /** Hands the chat (or null) to the caller on the main thread. */
        suspend fun runInChatContext(onChat: ((SalesIQChat?) -> Unit)?, chat: SalesIQChat?) =
            notifyChatUpdated(onChat, chat)

        suspend fun ensureFormLoaded(model: DorveNoFormViewModel, chatStatus: ChatStatus, error: ApiError) =
            model.handleFormError(chatStatus, error)

        fun hasNewRequiredFields(
            model: DorveNoFormViewModel,
            formInputCards: List<*>,
            loadedChat: ChatStatus?,
            chatStatus: ChatStatus?
        ) = removeForm(formInputCards, loadedChat, chatStatus)

        @JvmStatic
        fun g(model: DorveNoFormViewModel, chatId: String?, conversationId: String?, startWaitingTimer: Boolean) =
            model.g(chatId, conversationId, startWaitingTimer)

        fun sendRefreshBroadcast(
            chatId: String?,
            conversationId: String?,
            startWaitingTimer: Boolean
        ) {
            // With neither id there is nothing to refresh, so no broadcast is sent.
            if (chatId != null || conversationId != null) {
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!)
                    .sendBroadcast(
                        Intent("receivelivechat").apply {
                            putExtra("message", "refreshchat")
                            chatId?.let { putExtra("chid", it) }
                            conversationId?.let { putExtra("conversation_id", it) }
                            // The timer extra is left out rather than written as false.
                            if (startWaitingTimer) {
                                putExtra("StartWaitingTimer", true)
                            }
                        })
            }
        }

        private suspend fun notifyCompletion(
            onSuccess: ((Boolean, SalesIQChat?) -> Unit)?,
            isSuccess: Boolean,
            chat: SalesIQChat?
        ) {
            AppCoroutines.execute {
                onSuccess?.invoke(isSuccess, chat)
            }
        }

        private suspend fun notifyChatUpdated(onSuccess: ((SalesIQChat?) -> Unit)?, chat: SalesIQChat?) {
            AppCoroutines.execute {
                onSuccess?.invoke(chat)
            }
        }

        /**
         * Checks the new form for required fields that the old form did not define or allowed to skip.
         * Returns false if the user still needs to fill any of them.
         */
        private fun removeForm(
            formInputCards: List<*>,
            loadedChat: ChatStatus?,
            chatStatus: ChatStatus?
        ): Boolean {
            val oldChatForm = ServiceLocator.getForm(
                loadedChat
            )?.messages?.toMutableList() ?: mutableListOf()
            val oldChatFormDefinedFields =
                ServiceLocator.getForm(
                    loadedChat
                )?.messages?.map { it.meta?.inputCard?.type }?.toMutableList()
                    ?: mutableListOf()
            val newChatFormFields = ServiceLocator.getForm(
                chatStatus
            )?.messages ?: emptyList()
            // An empty new form passes. If the old form is missing, both old lists are empty, so
            // any new field fails the check below.
            return newChatFormFields.all { newField ->
                val newFieldType = newField.meta?.inputCard?.type
                // A field type the old form never defined means the user has not filled it yet, so
                // the whole check fails at once.
                if (newFieldType !in oldChatFormDefinedFields) return@all false
                // Only the first old field of a matching type is compared, so duplicate types in
                // the old form beyond the first are ignored.
                val oldMatchingField =
                    oldChatForm.find { it.meta?.inputCard?.type == newFieldType }
                when {
                    // Field was skippable before but is mandatory now
                    newField.meta?.isSkippable == false && oldMatchingField?.meta?.isSkippable == true -> {
                        // A field that was skippable and is now mandatory passes only if the
                        // caller already supplied that type.
                        newFieldType in formInputCards
                    }

                    else -> true
                }
            }
        }
    }
}
