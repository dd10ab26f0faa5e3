/*
 * Suspension state for sendChatMessage: it keeps a repository and a SalesIQChat, records the
 * delivered result and step, and re-enters sendChatMessage with itself on resume.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Has no owner field: it resumes sendChatMessage on the repository saved in L$0.
 */
public final class ChatLoadContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public SalesIQChat L$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Dereferences the saved L$0, so that field must already hold a repository when this
        // object is resumed, or a NullPointerException is thrown here.
        return this.L$0.sendChatMessage(null, null, this);
    }

    public ChatLoadContinuation(Continuation continuation) {
        super(continuation);
    }
}
