/*
 * Two-argument callback whose behaviour, and the meaning of its first and second fields, depend on
 * index. Index 0 takes a Boolean and a chat and forwards the chat to the Function1 in first. For a
 * non-null chat, it then calls DorveNoFormViewModel.g on second with the chat's ids. Any other
 * index takes a message id and an Integer and asks the ChatRepository in first to schedule a sync
 * using the String in second.
 */
package dorveno;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import messagesdata.ChatRepository;

/**
 * Two-argument lambdas used by DorveNoFormViewModel, selected by index.
 */
public final class DorveNoDispatchLambda extends Lambda<Object> implements Function2<Object, Object, Object> {
    public final int index;
    public final Object first;
    public final Object second;

    public DorveNoDispatchLambda(final Object first, final Object second, final int index) {
        super(2);
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        final Unit instance = Unit.INSTANCE;
        final int index = this.index;
        final Object second = this.second;
        final Object first = this.first;
        switch (index) {
            case 0:
                ((Boolean)value).booleanValue();
                final SalesIQChat chat = (SalesIQChat)value2;
                ((Function1)first).invoke(chat);
                // The callback in first has already been called with the chat, even when the chat
                // is null, before this check runs.
                if (chat != null) {
                    DorveNoFormViewModel.g((DorveNoFormViewModel)second, chat.getChid(), chat.getConvID(), true);
                }
                return instance;
            default:
                final String messageId = (String)value;
                final Integer number = (Integer)value2;
                // A null messageId is rejected before the repository is reached. number is not
                // checked and may be passed on as null.
                Intrinsics.checkNotNullParameter(messageId, "messageId");
                final ChatRepository chatRepository = (ChatRepository)first;
                final String text = (String)second;
                final ChatRepository instance2 = ChatRepository.instance;
                // The arguments go in the order text, then messageId, then number.
                chatRepository.scheduleSync(text, messageId, number);
                return instance;
        }
    }
}
