/*
 * Builds the list of actions offered for one chat message and hands it to showOperations on the
 * main thread. load reads the chat and message from the MessageActionsBottomSheet and derives the
 * shared flags isOperator, isAttender and canRetry. It then walks MessageAction.entries in
 * declaration order and adds at most one MessageOperationData per entry, so the shown order
 * follows the enum. The constructor flags gate their actions together with the message and chat
 * state.
 */
package app.chat.actions

import android.view.View
import androidx.fragment.app.FragmentManager
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.message.DeliveryStatus
import app.message.MessageAction
import utils.StringUtils

/**
 * The FragmentManager, chat id and anchor view are passed through unchanged to showOperations.
 */
internal class MessageActionsLoader(
    private val viewModel: MessageActionsBottomSheet,
    private val canReply: Boolean,
    private val canEdit: Boolean,
    private val canDelete: Boolean,
    private val fragmentManager: FragmentManager,
    private val chatId: String,
    private val anchorView: View
) {
    /**
     * Returns without showing anything if the sheet is dismissed or the chat or message is
     * missing; after these guards, the later viewModel.message!! reads rely on the message checked
     * here.
     */
    suspend fun load(): Unit {
        if (viewModel.isDismissed()) {
            return Unit
        }

        val chatRef = viewModel.chat ?: return Unit
        val messageRef = viewModel.message ?: return Unit

        val availableOperationsList = ArrayList<MessageOperationData>()

        // Used only to compute canRetry.
        val isOperator = StringUtils.isNotNull(!chatRef.isBotAttender)
        // All three must hold: the parsed chatLastInitiatedTime is earlier than the message's
        // serverTime, the sender is set, and it equals LiveChatUtil.getAnnonID(). Example:
        // initiated at 1000 and serverTime 1500 with a matching sender gives true, while
        // serverTime 900 gives false whatever the sender.
        val isAttender = StringUtils.toLong(chatRef.chatLastInitiatedTime) < viewModel.message!!.serverTime
                && messageRef.sender != null
                && messageRef.sender == LiveChatUtil.getAnnonID()

        // Only a chat with status 2 can yield true. This flag gates Reply, Edit and the first
        // Delete branch, while the Retry entry does not read it.
        val canRetry = if (viewModel.chat?.status == 2) {
            StringUtils.isNotBlank(viewModel.message!!.uniqueID) && isOperator
        } else {
            false
        }


        MessageAction.entries.forEach { type ->
            when (type) {
                MessageAction.Reply -> {
                    if (canRetry && canReply && viewModel.message!!.isDeleted != true) {
                        availableOperationsList.add(
                            MessageOperationData.replyOption.value.copy(
                                message = viewModel.message
                            )
                        )
                    }
                }
                MessageAction.Retry -> {
                    if (viewModel.message?.status?.let { DeliveryStatus.isFailed(it) } == true) {
                        if (viewModel.chat != null && viewModel.chat!!.status == 4)
                            // return@forEach ends only this Retry iteration, and the loop goes on
                            // with the remaining entries.
                            return@forEach
                        if (viewModel.chat != null && viewModel.chat!!.status == 3)
                            return@forEach

                        availableOperationsList.add(
                            MessageOperationData.retryOption.value.copy(
                                stringResourceId = if (viewModel.message?.isChainedMessage == true) {
                                    // orZero turns a null list into size 0, so only more than one
                                    // chained id selects the resend-all label. Example: 3 ids give
                                    // mobilisten_message_resend_all, while 1 id or none give
                                    // livechat_message_status_resend.
                                    val bulkMessages = viewModel.message?.extras?.chainedMessageIds
                                    if (StringUtils.orZero(bulkMessages?.size) > 1) {
                                        R.string.mobilisten_message_resend_all
                                    } else {
                                        R.string.livechat_message_status_resend
                                    }
                                } else {
                                    R.string.livechat_message_status_resend
                                },
                                message = viewModel.message
                            )
                        )
                    }
                }

                MessageAction.Edit -> {
                    if (canEdit && isAttender && canRetry && viewModel.message!!.messageType.isEditable() &&
                        viewModel.message!!.isDeleted != true
                    ) {
                        availableOperationsList.add(
                            MessageOperationData.editOption.value.copy(
                                message = viewModel.message
                            )
                        )
                    }
                }

                MessageAction.Delete -> {
                    // The second branch alone is enough: a message with status
                    // DeliveryStatus.Failure gets Delete even when canDelete, isAttender or
                    // canRetry is false.
                    if (
                        (canDelete &&
                            isAttender &&
                            canRetry &&
                            viewModel.message!!.messageType.isDeletable() &&
                            viewModel.message!!.isDeleted != true)
                        ||
                        (viewModel.message!!.status == DeliveryStatus.Failure)
                    ) {
                        availableOperationsList.add(
                            MessageOperationData.deleteOption.value.copy(
                                stringResourceId = if (viewModel.message?.isChainedMessage == true) {
                                    val bulkMessages = viewModel.message?.extras?.chainedMessageIds
                                    if (StringUtils.orZero(bulkMessages?.size) > 1) {
                                        R.string.mobilisten_message_delete_all
                                    } else {
                                        R.string.livechat_message_status_delete
                                    }
                                } else {
                                    R.string.livechat_message_status_delete
                                },
                                message = viewModel.message
                            )
                        )
                    }
                }

                MessageAction.Copy -> {
                    // A message with blank content still offers Copy when it has a comment.
                    if (StringUtils.isNotBlank(viewModel.message!!.content) || viewModel.message!!.hasComment) {
                        availableOperationsList.add(
                            MessageOperationData.copyOption.value.copy(
                                message = viewModel.message
                            )
                        )
                    }
                }

                else -> Unit
            }
        }

        // showOperations works with a FragmentManager and a View, which Android expects on the
        // main thread.
        withContext(Dispatchers.Main) {
            showOperations(
                availableOperations = availableOperationsList,
                messageActionsFragment = viewModel,
                fragmentManager = fragmentManager,
                chatId = chatId,
                anchorView = anchorView
            )
        }
    }
}
