package dorveno

import app.chat.adapter.ConversationType
import app.chat.model.ChatMode
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import conversations.ConversationsWriter

/**
 * Starts the conversation the pre-chat form was filled for: [question] goes to [departmentId]
 * under the chat's [acknowledgementKey], as a chat or a call ([mode]); [ConversationsWriter.execute] has the repository open it on
 * the server and stores the chat it answers with. [saveCustomInput] is the visitor's id the form
 * flows pass; the repository sends the stored one.
 */
suspend fun ConversationsWriter.create(
    acknowledgementKey: String?,
    question: String?,
    departmentId: String,
    mode: ChatMode,
    isTriggeredChat: Boolean,
    refresh: Boolean,
    campaign: String?,
    agentId: String?,
    @Suppress("UNUSED_PARAMETER") saveCustomInput: String?,
): SalesIQResult<*> = execute(
    acknowledgementKey ?: "", question, null, if (mode == ChatMode.Audio) ConversationType.Call else ConversationType.Chat,
    isTriggeredChat, refresh, campaign, departmentId, agentId, null
) as SalesIQResult<*>

/** [create] under the name the call's start calls it by. */
suspend fun ConversationsWriter.submit(
    acknowledgementKey: String?,
    question: String?,
    departmentId: String,
    mode: ChatMode,
    isTriggeredChat: Boolean,
    refresh: Boolean,
    campaign: String?,
    agentId: String?,
    saveCustomInput: String?,
): SalesIQResult<*> = create(acknowledgementKey, question, departmentId, mode, isTriggeredChat, refresh, campaign, agentId, saveCustomInput)
