package app.chat.sync;

import java.util.Hashtable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Applies a push that edits a stored message (message type 64). */
public final class MessageUpdateRoutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Hashtable info;
    public final ChatDataHolder holder;
    private int label;

    public MessageUpdateRoutine(Hashtable info, ChatDataHolder holder, Continuation continuation) {
        super(2, continuation);
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MessageUpdateRoutine(info, holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MessageUpdateRoutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object changed = holder.messagesRepository.getValue().changeMessage(info, false, this);
            if (changed == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return changed;
            }
        }
        return Unit.INSTANCE;
    }
}
