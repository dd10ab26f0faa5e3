/*
 * Coroutine block that brings a RecyclerView item into view. If the target already lies between
 * the first and last visible positions, it smooth-scrolls and leaves completion to a
 * ScrollToPositionListener. Otherwise it takes one manual step and hands the rest to a
 * RecyclerScrollRunnable posted on the view, passing it the step size, direction, callback and
 * extra offset. The layout manager must be a LinearLayoutManager, or the block throws.
 */
package app.chat4;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import prefs.ChatPreferences;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;

public final class ScrollToMessageJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 onComplete;
    public final Integer extraOffset;
    public final RecyclerView recyclerView;
    public final int position;
    public final boolean reverse;

    public ScrollToMessageJob(RecyclerView recyclerView, int position, boolean reverse, Function0 onComplete, Integer extraOffset, Continuation continuation) {
        super(2, continuation);
        this.recyclerView = recyclerView;
        this.position = position;
        this.reverse = reverse;
        this.onComplete = onComplete;
        this.extraOffset = extraOffset;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScrollToMessageJob(recyclerView, position, reverse, onComplete, extraOffset, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ScrollToMessageJob job = (ScrollToMessageJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // The step is half the screen height, rounded; a height of 2000 gives 1000.
            double d = ChatPreferences.getScreenSize().y;
            double d2 = d * 0.5d;
            int roundToInt = StringUtils.roundToInt(new Double(d2));
            Ref.IntRef firstVisibleItemPosition = new Ref.IntRef();
            // Captured in IntRefs before the first scroll, so the runnable starts from the
            // positions measured here. With no items both are RecyclerView.NO_POSITION (-1), so
            // any real target takes the manual path.
            firstVisibleItemPosition.element = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            Ref.IntRef lastVisibleItemPosition = new Ref.IntRef();
            lastVisibleItemPosition.element = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            int i = firstVisibleItemPosition.element;
            int i2 = this.position;
            // Inclusive at both ends: a target equal to the first or last visible position counts
            // as on screen.
            if (i <= i2 && i2 <= lastVisibleItemPosition.element) {
                recyclerView.smoothScrollToPosition(i2);
                recyclerView.addOnScrollListener(new ScrollToPositionListener((LinearLayoutManager) layoutManager, i2, onComplete));
            } else {
                // Scrolls half a screen step towards the target and keeps going from a posted runnable
                recyclerView.scrollBy(0, ((reverse ? -roundToInt : roundToInt) / 2));
                RecyclerView recyclerView = this.recyclerView;
                // extraOffset reaches only this runnable; the on-screen path above ignores it.
                recyclerView.post(new RecyclerScrollRunnable(firstVisibleItemPosition, (LinearLayoutManager) layoutManager, lastVisibleItemPosition, this.position, recyclerView, this.reverse, roundToInt, this.onComplete, this.extraOffset));
            }
            return Unit.INSTANCE;
        }
        throw new IllegalStateException("Need to be used with a LinearLayoutManager or subclass of it".toString());
    }
}
