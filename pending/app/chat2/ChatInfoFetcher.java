package app.chat2;

import app.callback.ResultCallback;
import app.model.ChatModel;
import app.result.ResultHolder;
import com.zoho.livechat.android.models.SalesIQChat;

/**
 * Converts the given chat to a ChatModel and delivers it to $onResult.
 */
public final class ChatInfoFetcher extends so.h_2 implements yo.l_2 {
    public final ResultCallback $onResult;
    public final SalesIQChat $chat;

    public ChatInfoFetcher(ResultCallback resultCallback, SalesIQChat chat, qo.e_2 continuation) {
        super(1, continuation);
        this.$onResult = resultCallback;
        this.$chat = chat;
    }

    @Override
    public final qo.e_2 create(qo.e_2 continuation) {
        return new ChatInfoFetcher(this.$onResult, this.$chat, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        ChatInfoFetcher fetcher = (ChatInfoFetcher) create((qo.e_2) object);
        mo.l_2 unit = mo.l_2.a;
        fetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(object);
        SalesIQChat chat = this.$chat;
        ChatModel chatModel;
        // A null chat still invokes the callback, with a result that holds null rather than a
        // failure.
        if (chat != null) {
            ChatConfig instance = ChatConfig.INSTANCE;
            chatModel = ChatConfig.toChatModel(chat);
        } else {
            chatModel = null;
        }
        this.$onResult.onResult(new ResultHolder(chatModel));
        return mo.l_2.a;
    }
}
