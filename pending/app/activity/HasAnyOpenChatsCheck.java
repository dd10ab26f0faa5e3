package app.activity;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Collection;

/**
 * Suspend lambda that reports whether the open chat ids are not empty.
 */
public final class HasAnyOpenChatsCheck extends so.h_2 implements yo.p_2 {

    public HasAnyOpenChatsCheck(int marker, qo.e_2 continuation) {
        super(marker, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1($result);
        Collection ids = LiveChatUtil.getAllOpenChatIds(com.zoho.livechat.android.models.j_2.Chat);
        // The collection is passed to xo.a_2.o with the name of its call before isEmpty is read.
        xo.a_2.o(ids, "getAllOpenChatIds(...)");
        // A non-empty collection gives true; the answer matches HasOpenChatsCheck.
        return Boolean.valueOf(!ids.isEmpty() ? true : false);
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        // The value argument is dropped, so every instance starts from the same state.
        return new HasAnyOpenChatsCheck(2, continuation);
    }

    @Override
    public final Object invoke(Object p10, Object $completion) {
        return ((HasAnyOpenChatsCheck) create(p10, (qo.e_2) $completion)).invokeSuspend(mo.l_2.a);
    }
}
