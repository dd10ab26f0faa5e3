/*
 * Suspend block that fetches one chat record by chat id. create copies the captured id into a new
 * instance bound to the given continuation. invoke chains create and invokeSuspend. invokeSuspend
 * returns whatever LiveChatUtil.getChat gives, without suspending.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChatByIdFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chat id captured at construction and passed on by every create call.
     */
    public final String $id;

    public ChatByIdFetch(String str, Continuation continuation) {
        super(2, continuation);
        this.$id = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatByIdFetch(this.$id, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ChatByIdFetch) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SalesIQChat chat;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // The record is returned unchanged; callers must handle whatever getChat yields for an
        // unknown id.
        chat = LiveChatUtil.getChat(this.$id);
        return chat;
    }
}
