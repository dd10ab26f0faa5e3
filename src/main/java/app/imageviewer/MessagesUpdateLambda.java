/*
 * Two-argument suspend block that takes each new message list and pushes it into the image viewer.
 * create stores the list, and invoke builds a fresh copy and runs it at once. invokeSuspend then
 * swaps the adapter's attachments, notifies its observers and calls the activity's k with the same
 * list.
 */
package app.imageviewer;

import app.chat.adapter.ImagePreviewAdapter;

import android.database.DataSetObserver;

import checks.Checks;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessagesUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set only by create, and holds the list for the run that create returned.
     */
    public Object pendingMessages;
    public final MobilistenImageViewerActivity activity;

    public MessagesUpdateLambda(
            MobilistenImageViewerActivity mobilistenImageViewerActivity,
            Continuation continuation
    ) {
        super(2, continuation);
        this.activity = mobilistenImageViewerActivity;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation
    ) {
        MessagesUpdateLambda lambda = new MessagesUpdateLambda(activity, continuation);
        lambda.pendingMessages = obj;
        return lambda;
    }

    @Override
    public final Object invoke(
            Object messages,
            Object completion
    ) {
        // The first argument must be a List, or the cast throws.
        MessagesUpdateLambda lambda = (MessagesUpdateLambda) create((List) messages, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);

        List messages = (List) this.pendingMessages;
        ImagePreviewAdapter imagePreviewAdapter = activity.adapter;
        if (imagePreviewAdapter != null) {
            Checks.checkNotNullParameter(messages, "messagesList");
            // Assigned before any notification so observers read the new list.
            imagePreviewAdapter.attachments = messages;

            // The single observer is read and notified while holding the adapter's monitor; the
            // observable's registered observers are notified after the lock is released.
            synchronized (imagePreviewAdapter) {
                DataSetObserver observer = imagePreviewAdapter.observer;
                if (observer != null) {
                    observer.onChanged();
                }
            }
            imagePreviewAdapter.observable.notifyChanged();
            MobilistenImageViewerActivity.k(activity, messages);
            return Unit.INSTANCE;
        }
        // A missing adapter throws, so the activity must create it before messages arrive.
        Checks.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
