/*
 * Coroutine block that resolves the chat for a conversation ID and stores it in the fragment's
 * chat field. It first looks the chat up by conversation ID. When that finds nothing, it falls
 * back to LiveChatUtil.getChat, using trigger_temp_chid when no ID was given. The field can still
 * end up null, and ChatHandler's draft poll then only reschedules itself.
 */
package app.chat4;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveChatJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String convId;
    public final ChatFragment viewModel;

    public ResolveChatJob(ChatFragment chatFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatFragment;
        this.convId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveChatJob(this.viewModel, this.convId, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ResolveChatJob job = (ResolveChatJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        String str = this.convId;
        SalesIQChat chat = LiveChatUtil.getChatFromConvID(str);
        if (chat == null) {
            if (str == null) {
                str = "trigger_temp_chid";
            }
            // The fallback result is stored as it is, even when null.
            chat = LiveChatUtil.getChat(str);
        }
        this.viewModel.chat = chat;
        return Unit.INSTANCE;
    }
}
