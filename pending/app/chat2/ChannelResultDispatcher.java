package app.chat2;

import app.callback.ResultCallback;
import app.chat.ChatResult;
import app.result.ResultHolder;

/**
 * Delivers $channelResult unchanged, wrapped in a ResultHolder. $onResult is called without a null
 * check, so it must be non-null.
 */
public final class ChannelResultDispatcher extends so.h_2 implements yo.l_2 {
    public final ResultCallback $onResult;
    public final ChatResult $channelResult;

    public ChannelResultDispatcher(ResultCallback resultCallback, ChatResult chatResult, qo.e_2 continuation) {
        super(1, continuation);
        this.$onResult = resultCallback;
        this.$channelResult = chatResult;
    }

    @Override
    public final qo.e_2 create(qo.e_2 continuation) {
        return new ChannelResultDispatcher(this.$onResult, this.$channelResult, continuation);
    }

    @Override
    public final Object invoke(Object object) {
        ChannelResultDispatcher dispatcher = (ChannelResultDispatcher) create((qo.e_2) object);
        mo.l_2 unit = mo.l_2.a;
        dispatcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(object);
        this.$onResult.onResult(new ResultHolder(this.$channelResult));
        return mo.l_2.a;
    }
}
