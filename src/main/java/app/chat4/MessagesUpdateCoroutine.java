/*
 * Coroutine that applies each emitted message list to the fragment. create stores the emitted
 * value, and invokeSuspend passes it to ChatFragment.onMessagesChanged when it is non-null. Unlike
 * MessagesSyncCoroutine, it uses the emitted value rather than re-reading the view model.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.List;

public final class MessagesUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Emitted value stored by create; it is cast to List when invokeSuspend runs.
     */
    public Object messages;
    public final ChatFragment this$0;

    public MessagesUpdateCoroutine(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessagesUpdateCoroutine messagesUpdateCoroutine = new MessagesUpdateCoroutine(this.this$0, continuation);
        messagesUpdateCoroutine.messages = obj;
        return messagesUpdateCoroutine;
    }

    @Override // functions.Function2
    public final Object invoke(Object list, Object continuation) {
        MessagesUpdateCoroutine messagesUpdateCoroutine = (MessagesUpdateCoroutine) create(list, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        messagesUpdateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        List list = (List) this.messages;
        // A null emission is ignored, and the fragment keeps its current messages.
        if (list != null) {
            ChatFragment.onMessagesChanged(this.this$0, list);
        }
        return Unit.INSTANCE;
    }
}
