/*
 * Coroutine body that binds the host's ChatUiHelper to the chat message list held in
 * chatViewHolder.
 */
package app.chat4;

import chat.feedback.ChatScreenViews;
import app.chat.ui2.ChatUiHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ChatViewSuspendFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment host;

    public ChatViewSuspendFunction(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.host = chatFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        // Each run gets a new instance tied to the same fragment; the object argument is not used.
        return new ChatViewSuspendFunction(this.host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body right away and returns Unit whatever invokeSuspend produces, so the caller
        // always gets Unit.
        ChatViewSuspendFunction function = (ChatViewSuspendFunction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        function.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        int requestCode = ChatFragment.CHAT_REQUEST_CODE;
        ChatFragment host = this.host;
        ChatUiHelper uiHelper = host.getUiHelper();
        ChatScreenViews chatViewHolder = host.chatViewHolder;
        // Fails with an uninitialized-property error if the views have not been created, so the
        // coroutine must start after the view holder is assigned.
        if (chatViewHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
            throw null;
        }
        uiHelper.bindView(chatViewHolder.messageList);
        return Unit.INSTANCE;
    }
}
