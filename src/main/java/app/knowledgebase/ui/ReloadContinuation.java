/*
 * Redraws the fragment's views when run with a list. invoke builds a fresh instance through
 * create, which carries only the fragment, then runs invokeSuspend. That calls updateViews once
 * and returns Unit without suspending.
 */
package app.knowledgebase.ui;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReloadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HostFragment fragment;

    public ReloadContinuation(HostFragment hostFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hostFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The list argument is not kept; the new instance holds only the fragment.
        return new ReloadContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a List or null, or this cast throws ClassCastException.
        return ((ReloadContinuation) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // Views are redrawn from the fragment's current state, not from the list passed in.
        HostFragment.updateViews$default(this.fragment);
        return Unit.INSTANCE;
    }
}
