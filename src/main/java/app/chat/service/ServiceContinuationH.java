/*
 * Holds the resumption state for ChatStateHolder.fetchAll: the resumed result, a step label, and a
 * holder, a SalesIQResponse and a value that start as null. invokeSuspend records the result and
 * calls fetchAll again with this object.
 */
package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationH extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatStateHolder owner;
    public ChatStateHolder holder = null;
    public SalesIQResponse response = null;
    public Object value = null;

    public ServiceContinuationH(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the stored step number in the lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAll(null, this);
    }
}
