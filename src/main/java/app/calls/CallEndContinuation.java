/*
 * Resume frame for MediaViewModel.endCall: invokeSuspend records the resumed value in result, ORs
 * Integer.MIN_VALUE into label and re-enters endCall with a null argument and this object, which
 * can also carry a MediaViewModel and MediaResponse in L$0 and L$1.
 */
package app.calls;

import kotlin.coroutines.Continuation;
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallEndContinuation extends ContinuationImpl {
    public MediaViewModel L$0;
    public MediaResponse L$1;
    public int label;
    public final MediaViewModel owner;
    public Object result;

    public CallEndContinuation(MediaViewModel mediaViewModel, Continuation continuation) {
        super(continuation);
        this.owner = mediaViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaViewModel.endCall(owner, null, this);
    }
}
