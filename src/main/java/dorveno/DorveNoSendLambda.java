/*
 * Callback that receives the outcome of a check as a Boolean. When it is true, the callback passes
 * the stored context, chat, message, attachments and result callbacks to DorveNoFormViewModel.i.
 * When it is false, it does nothing, so neither onSuccess nor onFailure is called.
 */
package dorveno;

import android.content.Context;

import e1.ChatCallbacks;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Runs {@link DorveNoFormViewModel#i} when the check reports true.
 */
public final class DorveNoSendLambda extends Lambda<Object> implements Function1<Object, Object> {
    public final Message message;
    public final DorveNoFormViewModel viewModel;
    public final Context context;
    public final SalesIQChat chat;
    public final Function1 onFailure;
    public final Function1 onSuccess;
    public final List attachments;

    public DorveNoSendLambda(final DorveNoFormViewModel viewModel, final Context context, final SalesIQChat chat, final Message message, final List attachments, final Function1 onSuccess, final Function1 onFailure) {
        super(1);
        this.viewModel = viewModel;
        this.context = context;
        this.chat = chat;
        this.message = message;
        this.attachments = attachments;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(final Object o) {
        // Unboxing throws NullPointerException for a null argument, and an argument that is not a
        // Boolean fails the cast.
        if ((Boolean)o) {
            // onFailure is passed wrapped in ChatCallbacks, while onSuccess is passed as it is.
            this.viewModel.i(this.context, this.chat, this.message, this.attachments, new ChatCallbacks(10, this.onFailure), this.onSuccess);
        }
        return Unit.INSTANCE;
    }
}
