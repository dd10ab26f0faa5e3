/*
 * Suspend block that resolves a chat through AppContextHolder.findChat using the captured id.
 * create binds a copy to the caller's continuation, and invoke runs create then invokeSuspend. The
 * body never suspends and returns the lookup result directly.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import appcontext.AppContextHolder;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChatByIdLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Id handed to findChat; it is fixed at construction and copied by create.
     */
    public final String $id;

    public ChatByIdLookup(String str, Continuation continuation) {
        super(2, continuation);
        this.$id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChatByIdLookup chatByIdLookup = new ChatByIdLookup(this.$id, continuation);
        return chatByIdLookup;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ChatByIdLookup) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // The findChat result is returned untouched, so a failed lookup reaches the caller in
        // whatever form findChat uses.
        return AppContextHolder.findChat(this.$id);
    }
}
