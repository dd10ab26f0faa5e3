package app.chat.service;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saves the state of a suspended syncCategories call: both string arguments, the flag, the holder and
 * the response between suspension points.
 */
public final class ServiceContinuationE extends ContinuationImpl {
    public String firstArg;
    public String secondArg;
    public ChatStateHolder holder;
    public SalesIQResponse response;
    public boolean flag;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationE(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumption before syncCategories is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncCategories(null, null, false, this);
    }
}
