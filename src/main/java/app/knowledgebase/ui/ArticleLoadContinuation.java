/*
 * Starts two loaders side by side when the coroutine runs. create builds a fresh instance for the
 * given continuation and stores the scope argument in scope. invokeSuspend then launches
 * LifecycleStateLauncherC and LifecycleStartCoroutine as separate coroutines in that scope, both
 * bound to the same fragment, and returns Unit at once without waiting for either.
 */
package app.knowledgebase.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ArticleLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and cast to CoroutineScope in invokeSuspend, so create must run first,
     * which invoke ensures.
     */
    public Object scope;
    public final HostFragment fragment;

    public ArticleLoadContinuation(HostFragment hostFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hostFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArticleLoadContinuation articleLoadContinuation = new ArticleLoadContinuation(this.fragment, continuation);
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
        // Both launches use the default start, so each is scheduled on its own and neither waits
        // for the other; as children of the scope they are cancelled along with it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> new LifecycleStateLauncherC(this.fragment).launch((Continuation) c));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> LifecycleStartCoroutineKt.LifecycleStartCoroutine(this.fragment, (Continuation) c));
        return Unit.INSTANCE;
    }
}
