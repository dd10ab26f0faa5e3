/*
 * Resume frame for MediaViewModel.refreshCallState, with slots L$0 to L$3 for a view model,
 * response, ObjectRef and string; invokeSuspend saves the value and re-enters refreshCallState
 * with this frame.
 */
package app.calls;

import kotlin.coroutines.Continuation;
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class CallRefreshContinuation extends ContinuationImpl {
    public MediaViewModel L$0;
    public MediaResponse L$1;
    public ObjectRef L$2;
    public String L$3;
    public int label;
    public final MediaViewModel owner;
    public Object result;

    public CallRefreshContinuation(MediaViewModel mediaViewModel, Continuation continuation) {
        super(continuation);
        this.owner = mediaViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001 and
        // its low bits survive.
        this.label |= Integer.MIN_VALUE;
        return MediaViewModel.refreshCallState(owner, null, this);
    }
}
