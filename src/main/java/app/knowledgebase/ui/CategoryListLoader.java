/*
 * Pushes the view model's current list into the fragment when the coroutine runs. invokeSuspend
 * reads a single value instead of collecting a stream, hands it to applyResources, then refreshes
 * the content, finishing in one step with Unit.
 */
package app.knowledgebase.ui;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class CategoryListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HostFragment fragment;

    public CategoryListLoader(HostFragment hostFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = hostFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the fragment is carried into the new instance.
        return new CategoryListLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CategoryListLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        HostFragment hostFragment = this.fragment;
        // A snapshot taken at the moment this runs; later changes to the list do not run this code
        // again.
        List list = (List) hostFragment.getViewModel().f().getValue();
        // A null value leaves the fragment untouched.
        if (list != null) {
            hostFragment.applyResources(list);
            // Comes after applyResources, so the content is refreshed once the new list has been
            // applied.
            hostFragment.updateContent();
        }
        return Unit.INSTANCE;
    }
}
