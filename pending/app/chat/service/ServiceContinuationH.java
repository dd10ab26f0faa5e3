package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import app.coroutines.context.e_2;
import so.c_2;

/**
 * Saves the state of a suspended fetchAll call. holder, response and value start as null until the
 * first suspension.
 */
public final class ServiceContinuationH extends c_2 {
    public Object result;
    public int label;
    public final ChatStateHolder owner;
    public ChatStateHolder holder = null;
    public SalesIQResponse response = null;
    public Object value = null;

    public ServiceContinuationH(ChatStateHolder chatStateHolder, e_2 continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before fetchAll is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAll(null, this);
    }
}
