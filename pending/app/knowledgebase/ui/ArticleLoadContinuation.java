package app.knowledgebase.ui;

import app.coroutines.context.Continuation;
import coroutines.CoroutineScope;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;
import runtime.Unit;
import suspending.CoroutineUtils;
import suspending.SuspendLambda;

/**
 * Coroutine body that starts two child coroutines in the scope it receives. Both are launched
 * without waiting, so they run concurrently and this body finishes at once.
 */
public final class ArticleLoadContinuation extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
    public final HostFragment fragment;

    public ArticleLoadContinuation(HostFragment hostFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hostFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArticleLoadContinuation articleLoadContinuation = new ArticleLoadContinuation(this.fragment, continuation);
        // The receiver scope is kept here because invokeSuspend launches into it; a copy without
        // it would fail the cast.
        articleLoadContinuation.scope = obj;
        return articleLoadContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ArticleLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineUtils.launch(coroutineScope, null, null, new LifecycleStateLauncherC(this.fragment, null), 3);
        CoroutineUtils.launch(coroutineScope, null, null, new LifecycleStartCoroutine(this.fragment, null), 3);
        // Always returns Unit and never suspends; the children go on running after this returns.
        return Unit.INSTANCE;
    }
}
