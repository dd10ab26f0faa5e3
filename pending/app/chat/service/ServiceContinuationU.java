package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import app.coroutines.context.e_2;
import so.c_2;

/**
 * Saves the state of a suspended fetchById call. text, value and response survive between
 * suspension points.
 */
public final class ServiceContinuationU extends c_2 {
    public String text;
    public Object value;
    public SalesIQResponse response;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationU(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before fetchById is re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchById(null, this);
    }
}
