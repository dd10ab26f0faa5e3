/*
 * Holds the resumption state for ChatStateHolder.fetchPage: one saved value, a SalesIQResponse,
 * the resumed result and a step label. invokeSuspend records the result and calls fetchPage again
 * with this object.
 */
package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceContinuationL extends ContinuationImpl {
    public Object value;
    public SalesIQResponse response;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationL(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit through OR keeps the stored step in the label's lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPage(null, null, null, 0, 0, this);
    }
}
