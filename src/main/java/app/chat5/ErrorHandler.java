/*
 * A one-argument function that takes a Throwable and reacts by launching a CancellationRecovery
 * coroutine in AppScope.instance, then returns Unit at once without waiting for it. The coroutine
 * gets the error plus everything captured at construction: the handler, the option list, the
 * title, the boolean flag and two Ref holders.
 */
package app.chat5;

import scope.AppScope;
import coroutines.CoroutineUtils;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ErrorHandler extends Lambda implements Function1 {
    public final ObjectRef context;
    public final List items;
    public final String text;
    public final boolean flag;
    public final IntRef listener;
    public final ChatMessageHandler owner;
    public final ObjectRef callback;

    /**
     * The ObjectRef parameter listener is stored in callback and the IntRef indexResult in
     * listener, so field and parameter names do not match; the holders are kept by reference.
     */
    public ErrorHandler(ChatMessageHandler chatMessageHandler, ObjectRef objectRef, List options, String title, boolean restricted, ObjectRef listener, IntRef indexResult) {
        super(1);
        this.owner = chatMessageHandler;
        this.context = objectRef;
        this.items = options;
        this.text = title;
        this.flag = restricted;
        this.callback = listener;
        this.listener = indexResult;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        this.owner.getClass();
        // CancellationRecovery receives callback before listener, the same holder objects the
        // creator passed in, so the creator and the coroutine share them.
        CoroutineUtils.launch(AppScope.instance, null, null, new CancellationRecovery(error, this.context, this.owner, this.items, this.text, this.flag, this.callback, this.listener, null), 3);
        return Unit.INSTANCE;
    }
}
