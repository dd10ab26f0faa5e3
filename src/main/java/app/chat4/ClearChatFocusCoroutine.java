/*
 * Coroutine that drops focus from the chat's message input and then scrolls the list to the
 * bottom. create binds the fragment to a new continuation, and invoke runs it and always returns
 * Unit. chatViewHolder must already be assigned when the coroutine runs.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import chat.feedback.ChatScreenViews;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearChatFocusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose views are touched; create copies this reference into each new instance.
     */
    public final ChatFragment this$0;

    public ClearChatFocusCoroutine(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearChatFocusCoroutine(this.this$0, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        ClearChatFocusCoroutine clearChatFocusCoroutine = (ClearChatFocusCoroutine) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        clearChatFocusCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        ChatFragment chatFragment = this.this$0;
        ChatScreenViews chatScreenViews = chatFragment.chatViewHolder;
        // An unassigned holder throws rather than skipping, so launch this only after the
        // fragment's views are bound.
        if (chatScreenViews == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
            throw null;
        }
        // Focus is cleared before the scroll, so the list moves after the input lets go of focus.
        chatScreenViews.messageInput.clearFocus();
        chatFragment.scrollToBottom();
        return Unit.INSTANCE;
    }
}
