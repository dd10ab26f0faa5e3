/*
 * A two-argument suspend lambda that loads an image into a fixed ImageView from the value held in
 * a shared Ref.ObjectRef. invoke builds a fresh instance through create and runs invokeSuspend on
 * it at once. invokeSuspend has no suspension point, so the load call is made before invoke
 * returns Unit.
 */
package app.chat.cards;

import android.widget.ImageView;

import com.bumptech.glide.c_2;

import images.ImageLoader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class ImageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageView imageView;
    /**
     * The ref is read only when invokeSuspend runs. Whatever element holds at that moment is
     * loaded, including a value written after construction.
     */
    public final Ref.ObjectRef state;

    public ImageLoadCoroutine(ImageView imageView, Ref.ObjectRef state, Continuation completion) {
        super(2, completion);
        this.imageView = imageView;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored. The copy shares the same view and ref, and only the
        // completion differs.
        return new ImageLoadCoroutine(imageView, state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ImageLoadCoroutine coroutine = (ImageLoadCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        // state.element is the only per-call input. Every other argument is fixed, ending with
        // 4092.
        ImageLoader.load(imageView, state.element, null, false, false, null, null, null, null, null, false, 4092);
        return Unit.INSTANCE;
    }
}
