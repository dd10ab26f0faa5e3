/*
 * Looks up a chat as a one-argument suspend lambda that captures a callback and a possibly null
 * SalesIQChat. invokeSuspend converts the chat into a VisitorChat through ChatConfig.toChatModel
 * and delivers it wrapped in a ResultHolder.
 */
package app.chat2;

import ej.ResultCallback;
import app.chat.VisitorChat;
import app.result.ResultHolder;
import com.zoho.livechat.android.models.SalesIQChat;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ChatInfoFetcher extends SuspendLambda implements Function1<Object, Object> {
    public final ResultCallback $onResult;
    public final SalesIQChat $chat;

    public ChatInfoFetcher(ResultCallback resultCallback, SalesIQChat chat, Continuation continuation) {
        super(1, continuation);
        this.$onResult = resultCallback;
        this.$chat = chat;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ChatInfoFetcher(this.$onResult, this.$chat, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        // A new instance is created for each call and run straight through with Unit, so the
        // returned Unit does not wait on anything.
        ChatInfoFetcher fetcher = (ChatInfoFetcher) create((Continuation) object);
        Unit unit = Unit.INSTANCE;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(object);
        SalesIQChat chat = this.$chat;
        VisitorChat chatModel;
        // A null chat is not treated as an error: the callback still runs and receives a
        // ResultHolder around null.
        if (chat != null) {
            ChatConfig instance = ChatConfig.INSTANCE;
            chatModel = ChatConfig.toChatModel(chat);
        } else {
            chatModel = null;
        }
        this.$onResult.onResult(new ResultHolder(chatModel));
        return Unit.INSTANCE;
    }
}
