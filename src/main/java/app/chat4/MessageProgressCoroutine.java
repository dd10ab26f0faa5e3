/*
 * Coroutine that applies message upload or download progress to visible chat rows. create stores
 * the incoming list of MessageProgress values. invokeSuspend goes through that list, finds each
 * message's position in the fragment's adapter, and sends a partial-change notification for that
 * row only. Messages not found in the adapter, or updates arriving while the adapter is null, are
 * skipped.
 */
package app.chat4;

import androidx.recyclerview.widget.RecyclerView;
import app.chat.messages2.MessageBinder;
import app.chat.messages2.MessageChangePayload;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Iterator;
import java.util.List;

public final class MessageProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first argument; invokeSuspend casts it to a List of MessageProgress.
     */
    public Object progressList;
    public final ChatFragment this$0;

    public MessageProgressCoroutine(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MessageProgressCoroutine messageProgressCoroutine = new MessageProgressCoroutine(this.this$0, continuation);
        messageProgressCoroutine.progressList = obj;
        return messageProgressCoroutine;
    }

    @Override // functions.Function2
    public final Object invoke(Object list, Object continuation) {
        MessageProgressCoroutine messageProgressCoroutine = (MessageProgressCoroutine) create(list, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        messageProgressCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // Each progress entry is handled on its own; a missing message skips only that entry.
        Iterator it = ((List) this.progressList).iterator();
        while (it.hasNext()) {
            MessageProgress messageProgress = (MessageProgress) it.next();
            ChatFragment chatFragment = this.this$0;
            MessageBinder messageBinder = chatFragment.adapter;
            // Position of the message in the adapter, or -1 when it is not shown
            found: {
                // Linear search from 0: i counts entries until an id matches, then break found
                // keeps it. For example, with messages [m1, m2, m3], a progress for m3's id gives
                // 2.
                if (messageBinder != null) {
                    String messageId = messageProgress.getMessageId();
                    Intrinsics.checkNotNullParameter(messageId, "messageId");
                    i = 0;
                    Iterator it2 = ((List) messageBinder.messages).iterator();
                    while (it2.hasNext()) {
                        Message message = (Message) it2.next();
                        // A null entry yields a null id, which never equals the non-null
                        // messageId, so it is passed over but still counted.
                        if (Intrinsics.areEqual(message != null ? message.getId() : null, messageId)) {
                            break found;
                        }
                        i++;
                    }
                }
                // Reached when the adapter is null or no id matched; a match jumps past this line.
                i = -1;
            }
            if (i != -1) {
                RecyclerView.Adapter chatRefreshController = chatFragment.adapter;
                if (chatRefreshController != null) {
                    Object[] objArr = new Object[3];
                    objArr[0] = MessageChangePayload.Progress;
                    objArr[1] = messageProgress.getMessageId();
                    int progress = messageProgress.getProgress();
                    objArr[2] = Integer.valueOf(progress);
                    List list = com.bumptech.glide.d_2.o0(objArr);
                    // Notifies one row at position i with the payload [Progress, id, progress], so
                    // the binder can update just the progress. For example, 40 for the message at
                    // position 3 becomes notifyItemRangeChanged(3, 1, [Progress, id, 40]).
                    chatRefreshController.notifyItemRangeChanged(i, 1, list);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
