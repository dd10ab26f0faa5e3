/*
 * Suspend block that starts the launch flow through LauncherUtils.launchChat, passing a
 * DorveNoSendLambda that holds everything needed to send a message afterwards. Unlike the other
 * wrappers in this package, invoke returns whatever invokeSuspend returns. invokeSuspend in turn
 * returns the value from launchChat rather than Unit, so a caller receives that value directly.
 */
package dorveno;

import android.content.Context;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import app.chat.ui2.LauncherUtils;

/**
 * Coroutine wrapper: (Continuation) -> Unit.
 */
public final class SendDorveNoSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final Message message;
    public final DorveNoFormViewModel viewModel;
    public final SalesIQChat chat;
    public final Function1 onFailure;
    public final List attachments;
    public final Function1 onSuccess;
    /**
     * Used twice: as the context given to launchChat, and again inside the DorveNoSendLambda.
     */
    public final Context context;

    /**
     * Parameter order differs from DorveNoSendLambda's: context comes first, and completion sits
     * between attachments and onSuccess. create must keep this order, and because onSuccess and
     * onFailure share a type, a swap still compiles.
     */
    public SendDorveNoSuspendLambda(final Context context, final SalesIQChat chat, final DorveNoFormViewModel viewModel, final Message message, final List attachments, final Continuation completion, final Function1 onSuccess, final Function1 onFailure) {
        super(1, completion);
        this.context = context;
        this.viewModel = viewModel;
        this.chat = chat;
        this.message = message;
        this.attachments = attachments;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        // The arguments must follow the constructor order described above, with the new
        // continuation in sixth place.
        return new SendDorveNoSuspendLambda(this.context, this.chat, this.viewModel, this.message, this.attachments, continuation, this.onSuccess, this.onFailure);
    }

    @Override
    public final Object invoke(final Object continuation) {
        // Unit is not substituted here, so the launchChat result reaches the caller.
        return ((SendDorveNoSuspendLambda)this.create((Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final SendDorveNoSuspendLambda suspendLambda = this;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        final Context context = suspendLambda.context;
        // Sending is deferred to DorveNoSendLambda, which calls viewModel.i only when given true.
        obj = LauncherUtils.launchChat(context, new DorveNoSendLambda(suspendLambda.viewModel, context, suspendLambda.chat, suspendLambda.message, suspendLambda.attachments, suspendLambda.onSuccess, suspendLambda.onFailure));
        return obj;
    }
}
