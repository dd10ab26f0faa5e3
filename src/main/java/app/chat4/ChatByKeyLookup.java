/*
 * Suspend block that resolves a chat by a string key through AppContextHolder.findChat. It follows
 * the same create, invoke and invokeSuspend chain as the id lookups, and returns the lookup result
 * without suspending.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import appcontext.AppContextHolder;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChatByKeyLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Key given to findChat; create copies it unchanged into each new instance.
     */
    public final String $key;

    public ChatByKeyLookup(String str, Continuation continuation) {
        super(2, continuation);
        this.$key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatByKeyLookup(this.$key, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ChatByKeyLookup) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // The key is used as given, and the result is not checked here.
        return AppContextHolder.findChat(this.$key);
    }
}
