/*
 * Single-argument coroutine body that sets a fixed list of conversations on a
 * ConversationsViewModel's conversationsLiveData. invoke takes only a continuation, creates a
 * bound copy, runs it at once and returns Unit.
 */
package app.chat2;

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ConversationsUpdater extends SuspendLambda implements Function1<Object, Object> {
    public final ConversationsViewModel viewModel;
    public final ArrayList conversations;

    public ConversationsUpdater(ConversationsViewModel conversationsViewModel, ArrayList arrayList, Continuation continuation) {
        super(1, continuation);
        this.viewModel = conversationsViewModel;
        this.conversations = arrayList;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // Each copy holds the same list reference as this one.
        return new ConversationsUpdater(this.viewModel, this.conversations, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ConversationsUpdater updater = (ConversationsUpdater) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // setValue, unlike postValue, must be called on the main thread and updates the value
        // synchronously, so this body has to run there.
        this.viewModel.conversationsLiveData.setValue(this.conversations);
        return Unit.INSTANCE;
    }
}
