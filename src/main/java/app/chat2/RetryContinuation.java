/*
 * Reloads the conversations matching the query through ConversationsLoader and posts the resulting
 * list to the view model's d. It runs as a resumable suspend body whose label records whether the
 * load has already started.
 */
package app.chat2;

import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Refresh of the conversation list: reloads the conversations matching the query, with their
 * latest messages, and posts them to the view model's list.
 */
public final class RetryContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConversationsViewModel viewModel;
    public final String query;
    /**
     * 0 means the load has not begun; 1 means a resume is delivering the loader's result.
     */
    public int label;

    public RetryContinuation(ConversationsViewModel viewModel, String query, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RetryContinuation(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a fresh copy made by create, so its label starts at 0.
        return ((RetryContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            this.label = 1;
            obj = new ConversationsLoader(this.viewModel, this.query).load(this);
            // The loader suspended; a later resume re-enters with label 1 and the list in obj.
            if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return obj;
            }
        }
        // postValue lets the list be set from any thread.
        this.viewModel.d.postValue((List) obj);
        return Unit.INSTANCE;
    }
}
