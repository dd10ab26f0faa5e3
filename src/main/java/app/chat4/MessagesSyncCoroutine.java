/*
 * Coroutine run on a sync signal. It re-reads the current message list from the fragment's view
 * model and applies it through ChatFragment.onMessagesChanged, then calls startChatCoroutine. The
 * value that triggers it is discarded: create does not store it.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class MessagesSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment this$0;

    public MessagesSyncCoroutine(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MessagesSyncCoroutine(this.this$0, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object messageSyncData, Object continuation) {
        MessagesSyncCoroutine messagesSyncCoroutine = (MessagesSyncCoroutine) create(messageSyncData, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        messagesSyncCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        ChatFragment chatFragment = this.this$0;
        // Reads the latest state instead of an emitted one. A null list skips the update but not
        // the call that follows.
        List list = (List) chatFragment.getChatViewModel().getMessagesStateFlow().getValue();
        if (list != null) {
            ChatFragment.onMessagesChanged(chatFragment, list);
        }
        // Runs on every sync, whether or not there were messages to apply.
        chatFragment.startChatCoroutine();
        return Unit.INSTANCE;
    }
}
