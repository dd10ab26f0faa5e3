package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended syncArticles call. holder, both string arguments, flag, response
 * and items survive between suspension points.
 */
public final class ServiceContinuationW extends ContinuationImpl {
    public ChatStateHolder holder;
    public String firstArg;
    public SalesIQResponse response;
    public boolean flag;
    public Object result;
    public int label;
    public String secondArg;
    public List items;
    public final ChatStateHolder owner;

    public ServiceContinuationW(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before syncArticles is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncArticles(null, null, false, this);
    }
}
