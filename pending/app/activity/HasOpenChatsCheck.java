package app.activity;

import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Suspend lambda that reports whether there is at least one open chat.
 */
public final class HasOpenChatsCheck extends so.h_2 implements yo.p_2 {

    public HasOpenChatsCheck(int marker, qo.e_2 continuation) {
        super(marker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1($result);
        // True when at least one open chat id exists. The ids are fetched on every run, and a null
        // return would throw a NullPointerException.
        return Boolean.valueOf(LiveChatUtil.getAllOpenChatIds(com.zoho.livechat.android.models.j_2.Chat).size() > 0);
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        return new HasOpenChatsCheck(2, continuation);
    }

    @Override
    public final Object invoke(Object p10, Object $completion) {
        // Each invoke builds a fresh instance and runs it at once with Unit; p10 is ignored.
        return ((HasOpenChatsCheck) create(p10, (qo.e_2) $completion)).invokeSuspend(mo.l_2.a);
    }
}
