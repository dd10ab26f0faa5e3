/*
 * Suspend block that fetches one chat record by conversation id. create binds a fresh copy,
 * carrying the captured id, to the caller's continuation. invoke runs create and then
 * invokeSuspend with Unit. invokeSuspend calls LiveChatUtil.getChatFromConvID once, with no
 * suspension point, and returns its result.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChatByConvIdFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Conversation id captured at construction; each create call hands it unchanged to the new
     * instance.
     */
    public final String $id;

    public ChatByConvIdFetch(String str, Continuation continuation) {
        super(2, continuation);
        this.$id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatByConvIdFetch(this.$id, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ChatByConvIdFetch) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SalesIQChat chatFromConvID;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // The lookup result goes straight back to the caller, with no null check or mapping here.
        chatFromConvID = LiveChatUtil.getChatFromConvID(this.$id);
        return chatFromConvID;
    }
}
