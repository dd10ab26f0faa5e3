package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended getArticle call. text, value and response survive between
 * suspension points.
 */
public final class ServiceContinuationU extends ContinuationImpl {
    public String text;
    public Object value;
    public SalesIQResponse response;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationU(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before getArticle is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getArticle(null, this);
    }
}
