package messagesdata

import audio.playback.DepartmentUtils as DepartmentUtil
import session.ChatSessionHolder as LiveChatStateObject
import app.chat.status.ChatStatus as LiveChatAppStatus
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType as f_2
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import common.DataModule
import common.TimeUtils
import errors.ApiError
import hashing.Hashing as DisplayNameUtils
import json.GsonProvider
import keys.PreferenceKey
import livechat.startup.ConversationStore as ConversationSyncer
import mappers.MessageMapper as MessageEntityMapper
import java.util.HashSet
import utils.StringUtils
import common.DataModule as Dispatchers
import chat.forms.FormsRemoteDataSource
import com.bumptech.glide.R0
import state.LiveChatState

/*
 * The messages repository's part in the in-conversation pre-chat form: answering a form question
 * (sendFormMessage), building a form prompt as a message (createFormMessage) and storing it
 * (saveFormMessage). Departments come from DepartmentUtil (audio.playback.DepartmentUtils), the
 * session's cached forms from LiveChatState.forms (keyed by c_2.I1, as app/brand reads them).
 */

private val ChatRepository.application get() = context

// The session state under the names this part reads it by.
private fun LiveChatStateObject.getInstance(): LiveChatState = getState()

/** The forms cached by status key (c_2.I1), which the form's end clears. */
private val LiveChatState.viewedOverlayKey get() = forms

private val formsRemoteDataSource by lazy { FormsRemoteDataSource() }

private val ChatRepository.formsRemote get() = formsRemoteDataSource

    /**
     * Submits one answer of the ongoing form conversation, using formData as the acknowledgement
     * key for the conversation. Returns the nested call's result when an answer was sent
     * automatically, otherwise the result of this submission. When sign is true the department is
     * already treated as selected, and isReplay true skips saving a local copy of the message.
     */
    suspend fun ChatRepository.sendFormMessage(
        formData: String,
        queue: String,
        visitorId: String?,
        messageId: String,
        type: MessageType?,
        sign: Boolean,
        preserveQueue: Boolean,
        isReplay: Boolean
    ): ApiResult<*> {
        // Also set once the conversation's department is known to be selected
        var departmentSelected = sign
        // Set when the form context ended but the department status does not match the app status
        var departmentStatusMismatch = false
        var nestedResult: ApiResult<*>? = null
        val widgetCode = settings.getWidgetCode()
        val sid = settings.getSid()
        val response: SalesIQResponse<*>
        if (StringUtils.isNotNullAndEmpty(widgetCode) && StringUtils.isNotNullAndEmpty(sid)) {
            // A Skip answer goes to the server as the suggestion "-", while the local copy is
            // stored with the fallback type Text.
            val suggestion = if (type == MessageType.Skip) {
                Message.RespondedMessage(MessageType.Skip, "-")
            } else null

            if (!isReplay) {
                val displayMessageType = if (type == MessageType.Skip) null else type
                saveNewMessage(
                    formData,
                    queue,
                    null,
                    messageId,
                    visitorId,
                    displayMessageType ?: MessageType.Text,
                    DeliveryStatus.Sending,
                    null,
                    null,
                    suggestion,
                    null,
                    JsonObject().apply {
                        addProperty("form_msg", true)
                    }.let { xo.a_2.y(DataModule.gson, it.toString(), Message.Meta::class.java) }
                )
            }
            // Stored before the request because both result branches find the conversation again
            // through this key.
            settings.putString(PreferenceKey.OngoingConversationContextAcknowledgementKey, formData)
            val resp = formsRemote.submitFormMessage(
                widgetCode!!,
                sid!!,
                messageId,
                visitorId,
                DataModule.getSharedPreferences().getString("sid", null),
                suggestion?.let { DataModule.gson.toJsonTree(suggestion)?.asJsonObject },
                preserveQueue
            )

            if (!resp.isSuccess) {
                val error = resp.error
                // Error code 16001 ends the form context instead of marking the message failed.
                // The form message and both overlay keys are cleared, and the message is still
                // marked Sent.
                if (error != null && error.d == 16001) {
                    LiveChatStateObject.getInstance().formMessage = null
                    LiveChatStateObject.getInstance().viewedOverlayKey
                        ?.remove(com.bumptech.glide.c_2.I1(LiveChatAppStatus.Online))
                    LiveChatStateObject.getInstance().viewedOverlayKey
                        ?.remove(com.bumptech.glide.c_2.I1(LiveChatAppStatus.Offline))

                    val conversation = conversationsLocal.getChatFromAcknowledgementKey(formData)
                    // A department is assigned only when the conversation has none, and the first
                    // one listed is taken. An empty list leaves the department unset.
                    if (conversation != null && conversation.getDeptid() == null) {
                        val departments = DepartmentUtil.getDepartments(
                            null,
                            conversation.getConvID(),
                            false
                        )!!
                        if (departments.isNotEmpty()) {
                            val lastUsedDept = departments[0]
                            conversation.setDeptid(lastUsedDept.id)
                            conversation.setDepartmentName(lastUsedDept.name)
                            ConversationSyncer.syncConversation(conversation)
                        }
                    }
                    // A missing or unrecognised stored status is not Online, so it goes through
                    // the offline check below.
                    val currStatus = app.chat.status.StatusParser.parse(
                        settings.getString(
                            PreferenceKey.OngoingConversationContextAppStatus,
                            null
                        ).data as String?
                    )
                    // The context completes only when the department's online state matches the
                    // status stored for the context. A missing department or a mismatch sets the
                    // flag that replaces the final result with error 16101.
                    if (currStatus == LiveChatAppStatus.Online) {
                        val department = DepartmentUtil.getDepartment(conversation?.getDeptid())
                        if (department != null && department.isOnline == true) {
                            LiveChatUtil.setFormContextCompleted()
                        } else {
                            departmentStatusMismatch = true
                        }
                    } else {
                        val department = DepartmentUtil.getDepartment(conversation?.getDeptid())
                        if (department != null && department.isOnline == false) {
                            LiveChatUtil.setFormContextCompleted()
                        } else {
                            departmentStatusMismatch = true
                        }
                    }
                    remote.updateMessageStatus(queue, messageId, DeliveryStatus.Sent)
                    // These are reset even when the statuses mismatched.
                    settings.putString(PreferenceKey.OngoingConversationContextAppStatus, null)
                    settings.putBoolean("is_ongoing_conversation_context_auto_reply_on", false)
                } else {
                    remote.updateMessageStatus(queue, messageId, DeliveryStatus.Failure)
                }
            } else {
                val data = resp.data
                var formMessage = if (data != null) {
                    val gson = DataModule.gson
                    val meta = data.meta?.let { xo.a_2.y(gson, it, Form.Message.Meta::class.java) }
                    Form.Message(data.displayName, meta, data.text, data.messageTime).also {
                        Form.Message.c(it)
                    }
                } else null
                LiveChatStateObject.getInstance().formMessage = formMessage

                remote.updateMessageStatus(queue, messageId, DeliveryStatus.Sent)
                if (formMessage?.meta != null) {
                    val text = formMessage.text
                    // Empty text is replaced by the message's string resource, or by "" if it has
                    // none.
                    if (text != null && text.length == 0) {
                        val string = if (formMessage.stringResourceId != null) {
                            application.getString(formMessage.stringResourceId!!)
                        } else ""
                        formMessage = formMessage.copy(text = string)
                    }
                }

                val conversation = conversationsLocal.getChatFromAcknowledgementKey(formData)
                // The form prompt is stamped one unit past the current time.
                val newTime = TimeUtils.getCurrentTime() + 1L
                var formCompletedMessage: Message? = null

                // Stores the message built for the form step, if any
                suspend fun saveFormCompletedMessage() {
                    formCompletedMessage?.let { remote.insertMessage(conversation, it) }
                }

                if (formMessage?.meta != null && conversation != null) {
                    val meta = formMessage.meta
                    if (meta?.suggestions != null) {
                        val isTriggered = conversation.isTriggeredChat()
                        val displayedDepartments = DepartmentUtil.getDepartments(
                            null,
                            conversation.getConvID(),
                            isTriggered
                        )
                        val size = displayedDepartments.size

                        // A department already on the conversation counts as selected only if a
                        // displayed department matches its name or id, ignoring case. With no
                        // match, nothing is selected and no prompt is stored.
                        if (conversation.getDepartmentName() != null || conversation.getDeptid() != null) {
                            for (i in 0 until size) {
                                val department = displayedDepartments[i]
                                if (department.name.equals(conversation.getDepartmentName(), ignoreCase = true) ||
                                    department.id.equals(conversation.getDeptid(), ignoreCase = true)
                                ) {
                                    LiveChatUtil.log("onDepartmentSelected")
                                    departmentSelected = true
                                    break
                                }
                            }
                        } else if (size == 1) {
                            val lastUsedDept = displayedDepartments[0]
                            conversation.setDeptid(lastUsedDept.id)
                            conversation.setDepartmentName(lastUsedDept.name)
                            ConversationSyncer.syncConversation(conversation)
                            LiveChatUtil.log("onDepartmentSelected only one department available")
                            departmentSelected = true
                        } else if (size > 1) {
                            // With several departments the prompt is stored so the user can
                            // choose.
                            formCompletedMessage = createFormMessage(conversation, newTime, formMessage)
                        }
                    } else {
                        // A prompt without suggestions is always stored.
                        formCompletedMessage = createFormMessage(conversation, newTime, formMessage)
                    }

                    if (formCompletedMessage != null || departmentSelected) {
                        val requestedMessages = settings.getStringSet(
                            PreferenceKey.OngoingConversationContextRequestedMessages
                        ).data as? HashSet<String?>
                        val inputCardType = formMessage.meta?.inputCard?.type

                        // An already requested input or the department field is answered automatically
                        if (departmentSelected && (requestedMessages?.contains(
                                if (inputCardType != null) f_2.getKey(inputCardType) else null
                            ) == true || formMessage.meta?.fieldName == "department")
                        ) {
                            var answer: String? = when {
                                inputCardType != null && inputCardType != f_2.Campaign ->
                                    attachmentsLazy.value.getVisitorField(inputCardType).data as String?

                                inputCardType == f_2.Campaign -> {
                                    if (settings.contains(
                                            StringUtils.getKeyName(PreferenceKey.IsCampaignSuggestionsSubscribed)
                                        ).data == true
                                    ) {
                                        val resId = if (settings.getBoolean(
                                                StringUtils.getKeyName(PreferenceKey.IsCampaignSuggestionsSubscribed),
                                                true
                                            ).data == true
                                        ) {
                                            R.string.livechat_messages_prechatform_conversation_campaign_yes
                                        } else {
                                            R.string.livechat_messages_prechatform_conversation_campaign_no
                                        }
                                        application.getString(resId)
                                    } else null
                                }

                                inputCardType != f_2.Campaign -> conversation.getDepartmentName()
                                else -> null
                            }
                            val answerType: MessageType
                            // A skippable field with no answer is answered as Skip with "-".
                            if (answer.isNullOrEmpty() && formMessage.meta?.isSkippable == true) {
                                answerType = MessageType.Skip
                                answer = "-"
                            } else {
                                answerType = MessageType.Text
                            }
                            // Without an answer the prompt is stored and the user has to reply.
                            if (answer != null) {
                                // The recursive call passes isReplay as true, so the automatic
                                // answer is not saved locally as a new message.
                                nestedResult = sendFormMessage(
                                    formData,
                                    queue,
                                    answer,
                                    TimeUtils.getCurrentTime().toString(),
                                    answerType,
                                    true,
                                    true,
                                    true
                                )
                            } else {
                                saveFormCompletedMessage()
                            }
                        } else {
                            saveFormCompletedMessage()

                            val key = PreferenceKey.OngoingConversationContextRequestedMessages
                            // Records this input card type as requested, so a later prompt for the
                            // same type can be answered automatically. The set is written
                            // synchronously with commit, and any failure is only logged.
                            val messages = requestedMessages ?: HashSet()
                            if (inputCardType != null) {
                                messages.add(f_2.getKey(inputCardType))
                            }
                            val result = runCatching<Unit> {
                                val editor = settings.getPreferences(StringUtils.getKeyName(key)).edit()
                                editor?.putStringSet(StringUtils.getKeyName(key), messages)?.commit()
                            }
                            result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
                            result.R0()
                        }
                    }
                }
            }
            // The response body is dropped, and only success or error is passed on.
            response = resp.copy(Unit)
        } else {
            // Missing widget code or sid fails at once, without a network call or a local save.
            response = SalesIQResponse.b(Throwable("Widget code or sid is null for sendFormMessage"))
        }

        val responseResult = c_2.c(response)
        // A nested automatic answer's result takes precedence over this submission's result.
        var result = nestedResult ?: responseResult
        // A status mismatch overrides every other outcome with error 16101.
        if (departmentStatusMismatch) {
            result = ApiResult(
                ApiError("Form context completed but selected department status differs with the form", 16101)
            )
            LiveChatUtil.log(null as Throwable?)
        }
        return result
    }

    suspend fun ChatRepository.saveFormMessage(
        chat: SalesIQChat,
        pickListMessage: Form.Message,
        sync: Boolean
    ): Result<Unit> =
        try {
            // Without a visitor id nothing is stored, yet success is still returned.
            getSettings().visitorId?.let {
                val message = MessageEntityMapper.toEntity(
                    createFormMessage(chat, TimeUtils.now(), pickListMessage),
                    Dispatchers.gson,
                    it
                )
                getRemoteSource().storeEntity(
                    entity = message,
                    addToQueue = sync
                )
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            LiveChatUtil.log(e)
            Result.failure(e)
        }

    fun ChatRepository.createFormMessage(chat: SalesIQChat, time: Long, formMessage: Form.Message): Message {
        var attenderid: String? = null
        var attenderName: String? = null
        var isBotAttender = false
        // Attender details are copied only from triggered chats; other chats use the fallbacks
        // below.
        if (chat.isTriggeredChat()) {
            attenderName = chat.getAttenderName()
            isBotAttender = chat.isBotAttender()
            attenderid = chat.getAttenderid()
        }

        // Blank or whitespace-only values count as missing. The id falls back to "form_sender";
        // the name tries the form's display name, then the dorveno introduction string.
        attenderid = if (attenderid == null || attenderid.trim().isEmpty()) "form_sender" else attenderid
        attenderName = if (attenderName == null || attenderName.trim().isEmpty()) formMessage.displayName else attenderName
        attenderName = if (attenderName == null || attenderName.trim().isEmpty()
        ) application.getString(R.string.livechat_messages_prechatform_introduction_name) else attenderName

        return Message(
            chat.getConvID(),
            chat.getVisitorid(),
            chat.getChid()!!,
            MessageType.Text,
            DeliveryStatus.Sent,
            time.toString(),
            "",
            formMessage.stringResourceId,
            formMessage.text,
            null,
            time,
            time,
            attenderid,
            attenderName,
            DisplayName(attenderName, DisplayNameUtils.isSpecialName(attenderName)),
            null,
            chat.getRchatid(),
            null,
            formMessage.meta?.let {
                // The input card is serialized to JSON and parsed back to turn the form's card
                // into a Message.Meta.InputCard. The message is a dorveno form only when it has
                // non-blank text.
                Form.Message.a(
                    it, application, chat.getConvID()
                )?.copy(
                    inputCard = GsonProvider.gson.fromJson(
                        GsonProvider.gson.toJson(it.inputCard),
                        Message.Meta.InputCard::class.java
                    ), isFormMessage = true, isDorveNoForm = StringUtils.hasText(formMessage.text)
                )
            },
            null,
            isBotAttender
        )
    }
