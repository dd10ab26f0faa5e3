package app.chat.service;

import app.knowledgebase.ArticleReaction;
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended updateReaction call. value, reaction, response and text survive
 * between suspension points.
 */
public final class ServiceContinuationT extends ContinuationImpl {
    public Object value;
    public ArticleReaction reaction;
    public SalesIQResponse response;
    public String text;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationT(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before updateReaction is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateReaction(null, null, null, this);
    }
}
