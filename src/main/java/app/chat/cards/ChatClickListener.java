/*
 * Handles clicks for a BaseMessageHolder, choosing one of six behaviours by an integer type. They
 * are: jumping to the message a reply quotes, sending a skip response once, sending a skip text,
 * scrolling to the bottom, opening a feedback dialog, and showing message actions. Each branch
 * casts the holder's cardListener or actionListener to ChatFragment and does nothing when that
 * listener is null, or when the holder's message is null in the branches that use it. Branches
 * that need the fragment's chatViewHolder stop with an exception when it is null instead of
 * continuing.
 */
package app.chat.cards;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat4.ChatFragment;
import app.chat4.FeedbackDialogSuspendKt;
import app.chat4.LazyListHolder;
import app.chat4.MessagePosition;
import app.message.MessageType;
import chat.feedback.ChatScreenViews;
import utils.StringUtils;
import prefs.ChatPreferences;
import common.TimeUtils;
import listeners.CardActionListener;
import listeners.ChatCardListener;
import livechat.startup.ChatEventUtil;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ChatClickListener implements View.OnClickListener {

    /**
     * The owner's message and listeners are read at click time, not when the listener is created,
     * so rebinding the holder changes what a later click acts on.
     */
    public final int type;
    public final BaseMessageHolder owner;

    public ChatClickListener(BaseMessageHolder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BaseMessageHolder ownerCopy = owner;
        switch (type) {
            case 0: {
                    xo.a_2.p(ownerCopy, "this$0");
                    Message message = ownerCopy.message;
                    if (message != null) {
                        ChatCardListener cardListener = ownerCopy.cardListener;
                        if (cardListener != null) {
                            ChatFragment chatFragment = (ChatFragment) cardListener;
                            Message replyTo = message.getReplyTo();
                            // Works only when the quoted message has a unique id; otherwise the
                            // click is only logged.
                            if ((replyTo != null ? replyTo.getUniqueID() : null) != null) {
                                ChatScreenViews chatScreenViews = chatFragment.chatViewHolder;
                                if (chatScreenViews == null) {
                                    xo.a_2.Y("chatViewHolder");
                                    throw null;
                                }
                                int height = chatScreenViews.messageList.getHeight();
                                ChatScreenViews chatScreenViews1 = chatFragment.chatViewHolder;
                                if (chatScreenViews1 == null) {
                                    xo.a_2.Y("chatViewHolder");
                                    throw null;
                                }
                                // Uses the list height minus its bottom padding as the usable
                                // bottom edge of the list.
                                int paddingOffset = height - chatScreenViews1.messageList.getPaddingBottom();
                                LinearLayoutManager manager = chatFragment.layoutManager;
                                View child;
                                Integer childBottom;
                                // The row showing this message is looked up through its uid
                                // position. When there is no layout manager or the row is off
                                // screen, childBottom stays null for orZero.
                                if (manager != null && (child = manager.findViewByPosition(chatFragment.getChatViewModel().getMessagePositionUID(message.getUniqueID()))) != null) {
                                    childBottom = child.getBottom();
                                } else {
                                    childBottom = null;
                                }
                                int offset = StringUtils.orZero(childBottom);
                                LazyListHolder state = (LazyListHolder) chatFragment.scrollPositionsHolder.getValue();
                                // Example: height 1000, bottom padding 100 and an offset of 700
                                // give 900 - 700 = 200, the gap between the row's bottom and the
                                // padded bottom edge, stored with this message.
                                MessagePosition position = new MessagePosition(message, paddingOffset - offset);
                                state.getClass();
                                // keep at most three remembered positions
                                if (state.getEntries().size() >= 3) {
                                    state.getEntries().remove(0);
                                }
                                // Dropping the oldest entry first makes the list a queue of the
                                // latest three positions, and the position is recorded before the
                                // jump to the quoted message.
                                state.getEntries().add(position);
                                ChatFragment.scrollToMessage(chatFragment, message.getReplyTo(), null, 6);
                            } else {
                                LiveChatUtil.log("Replied message UID must be non-null");
                            }
                        }
                    }
                    break;
            }
            case 1:
                    xo.a_2.p(ownerCopy, "this$0");
                    if (ownerCopy.sendPending) {
                        CardActionListener actionListener = ownerCopy.actionListener;
                        if (actionListener != null) {
                            // The flag is cleared before anything is sent, so repeated taps on
                            // this holder don't send again. It stays set only when no action
                            // listener is attached or the device is offline.
                            ChatFragment chatFragment = (ChatFragment) actionListener;
                            if (ChatPreferences.isNetworkAvailable()) {
                                ownerCopy.sendPending = false;
                                ChatScreenViews views = chatFragment.chatViewHolder;
                                if (views == null) {
                                    xo.a_2.Y("chatViewHolder");
                                    throw null;
                                }
                                EditText input =
                                views.messageInput;
                                if (input != null) {
                                    LiveChatUtil.hideKeyboard(input);
                                }
                                SalesIQChat chat = chatFragment.chat;
                                if (chat != null) chat.setDraft("");
                                SalesIQChat updatedChat = chatFragment.chat;
                                // The draft is cleared and the last message time is set to now
                                // before syncConversation, so the synced chat carries both
                                // changes.
                                if (updatedChat != null) updatedChat.setLastmsgtime(TimeUtils.currentTime());
                                ChatEventUtil.INSTANCE.syncConversation(chatFragment.chat);
                                ChatScreenViews views1 = chatFragment.chatViewHolder;
                                if (views1 == null) {
                                    xo.a_2.Y("chatViewHolder");
                                    throw null;
                                }
                                // The on-screen input is emptied as well, then a "-" message of
                                // type Skip is sent as the reply.
                                views1.messageInput.setText("");
                                chatFragment.sendContextMessage("-", MessageType.Skip);
                            } else {
                                // Offline, only a toast is shown and nothing is sent.
                                Toast.makeText(chatFragment.k(), R.string.livechat_common_nointernet, 0).show();
                            }
                        }
                    }
                    break;
            case 2: {
                    xo.a_2.p(ownerCopy, "this$0");
                    CardActionListener actionListener = ownerCopy.actionListener;
                    if (actionListener != null) {
                        // Unlike type 1, this branch has no pending flag or network check, so each
                        // tap calls sendTextMessage again.
                        MessageType messageType = MessageType.Skip;
                        ((ChatFragment) actionListener).sendTextMessage("-", messageType, "-",null);
                    }
                    break;
            }
            case 3: {
                    xo.a_2.p(ownerCopy, "this$0");
                    ChatCardListener cardListener = ownerCopy.cardListener;
                    if (cardListener != null) {
                        ((ChatFragment) cardListener).scrollToBottomOnLayout();
                    }
                    break;
            }
            case 4: {
                    xo.a_2.p(ownerCopy, "this$0");
                    Message message = ownerCopy.message;
                    if (message != null) {
                        ChatCardListener cardListener = ownerCopy.cardListener;
                        if (cardListener != null) {
                            ChatFragment chatFragment = (ChatFragment) cardListener;
                            // The dialog runs in a suspend function launched with
                            // EmptyCoroutineContext, which adds no dispatcher to the scope derived
                            // from the fragment.
                            BuildersKt.launch(com.bumptech.glide.c_2.K0(chatFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope1, continuation) -> FeedbackDialogSuspendKt.feedbackDialog(chatFragment, message, continuation));
                        }
                    }
                    break;
            }
            default: {
                    xo.a_2.p(ownerCopy, "this$0");
                    ChatCardListener cardListener = ownerCopy.cardListener;
                    if (cardListener != null) {
                        Message message = ownerCopy.message;
                        // The message is read into a local before clearState is called on the
                        // holder, and that local is what reaches showMessageActions.
                        ownerCopy.clearState();
                        ChatFragment chatFragment = (ChatFragment) cardListener;
                        xo.a_2.p(message, "message");
                        chatFragment.showMessageActions(message);
                    }
                    break;
            }
        }
    }
}
