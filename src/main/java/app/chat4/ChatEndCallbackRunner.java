/*
 * Shows the fragment's file size limit dialog, with false and a null second argument, as a suspend
 * block that ends with Unit. It never returns COROUTINE_SUSPENDED, so all the work happens in the
 * first invokeSuspend call.
 */
package app.chat4;

import com.bumptech.glide.c_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatEndCallbackRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment fragment;

    public ChatEndCallbackRunner(ChatFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatEndCallbackRunner(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike a plain forward, invoke discards what invokeSuspend returns and always returns
        // Unit.
        ChatEndCallbackRunner runner = (ChatEndCallbackRunner) create((CoroutineScope) obj, (Continuation) obj2);
        Unit resultState = Unit.INSTANCE;
        runner.invokeSuspend(resultState);
        return resultState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        int chatRequestCode = ChatFragment.CHAT_REQUEST_CODE;
        fragment.showFileSizeLimitDialog(false, null);
        return Unit.INSTANCE;
    }
}
