/*
 * Coroutine body that rebuilds the conversation list shown by a ConversationsViewModel. create
 * stores its first argument, expected to be a List, in changes. invokeSuspend then reads the
 * conversations from LiveChatUtil.getConversations, passes that list and the conversations to
 * ConversationsViewModel.b, and posts the return value to the view model's live data.
 */
package app.chat2;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.MutableLiveData;

public final class ConversationsRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object changes;
    public final ConversationsViewModel viewModel;

    public ConversationsRefresher(ConversationsViewModel conversationsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = conversationsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConversationsRefresher refresher = new ConversationsRefresher(this.viewModel, continuation);
        refresher.changes = obj;
        return refresher;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke casts its first argument to List, so a value of another type fails here with
        // ClassCastException before any work is done.
        ConversationsRefresher refresher = (ConversationsRefresher) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        List list = (List) this.changes;
        ConversationsViewModel conversationsViewModel = this.viewModel;
        MutableLiveData liveData = conversationsViewModel.d;
        ArrayList<SalesIQChat> conversations = LiveChatUtil.getConversations(conversationsViewModel.f);
        Intrinsics.checkNotNullExpressionValue(conversations, "getConversations(...)");
        // postValue is used rather than setValue, so this update may run on a background thread;
        // observers receive the value later, on the main thread.
        liveData.postValue(ConversationsViewModel.b(conversationsViewModel, list, conversations));
        return Unit.INSTANCE;
    }
}
