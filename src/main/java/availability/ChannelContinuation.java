/*
 * Keeps the suspended state of ChatAvailability.fetchChannel: a Channel, a result object, the
 * resume label and the value passed back on resumption.
 */
package availability;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
    public Channel L$0;
    public SalesIQResult L$1;
    public int label;
    public Object result;
    public final /* synthetic */ ChatAvailability this$0;

    public ChannelContinuation(ChatAvailability chatAvailability, Continuation continuation) {
        super(continuation);
        this.this$0 = chatAvailability;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the resume point in the low bits intact, so a label of 2
        // becomes 0x80000002. fetchChannel then runs again with this continuation.
        this.label |= Integer.MIN_VALUE;
        return ChatAvailability.fetchChannel(this.this$0, this);
    }
}
