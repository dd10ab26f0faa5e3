/*
 * Holds values for a suspended TriggeredChatStarter.startTriggeredChat call, which receives this
 * object as its continuation when resumed.
 */
package app.chat2;

import ej.ResultCallback;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import java.io.Serializable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class StartChatContinuation extends ContinuationImpl {
    public String chatKey;
    public String question;
    public Channel.Department department;
    public ResultCallback onSuccess;
    public ResultCallback onError;
    public Object pendingChat;
    public Object pendingDeptId;
    public Object pendingKey;
    public Serializable chid;
    public Object convId;
    public Ref.BooleanRef openRef;
    public Object activity;
    public Object pendingValue;
    public boolean shouldReopen;
    public boolean shouldRegister;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        // On resume, the incoming value is kept in result and the top bit of label is set.
        // startTriggeredChat is then re-entered with null and false for every argument except this
        // continuation.
        this.result = obj;
        this.label |= 0x80000000;
        return TriggeredChatStarter.startTriggeredChat(null, null, false, null, null, null, null, null, null, this);
    }

    public StartChatContinuation(Continuation continuation) {
        super(continuation);
    }
}
