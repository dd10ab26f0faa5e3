/*
 * Coroutine that turns a chat request's failure code into a user-facing message.
 * ChatTransferCallback kind 0 launches it. invokeSuspend compares the code with two
 * ChatTransferError codes, loads the matching string from the fragment and passes it to
 * AudioCapabilities.showMessage.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import audio.playback.AudioCapabilities;
import kotlin.Unit;
import checks.Intrinsics;
import com.appsbunches.alreefstore.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import transfer.ChatTransferError;

public final class ChatTransferErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Failure code received by the callback's onFailure and carried into this coroutine.
     */
    public final int $code;
    public final ChatFragment this$0;

    public ChatTransferErrorCoroutine(int i, ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.$code = i;
        this.this$0 = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatTransferErrorCoroutine(this.$code, this.this$0, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // invoke always returns Unit, whatever invokeSuspend produces.
        ChatTransferErrorCoroutine chatTransferErrorCoroutine = (ChatTransferErrorCoroutine) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        chatTransferErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // Mapping: NO_ONLINE_USER_IN_DEPARTMENT's code gives the no-online-user text,
        // CHAT_TRANSFER_ALREADY_IN_PROGRESS's code gives the in-progress text, and every other
        // code gives the general failure text. A new error code therefore needs its own branch
        // here to get a specific message.
        int code = ChatTransferError.NO_ONLINE_USER_IN_DEPARTMENT.code;
        ChatFragment chatFragment = this.this$0;
        int i = this.$code;
        if (i == code) {
            string = chatFragment.getString(R.string.mobilisten_error_chat_transfer_no_online_user_failure);
            Intrinsics.m(string);
        } else if (i == ChatTransferError.CHAT_TRANSFER_ALREADY_IN_PROGRESS.code) {
            string = chatFragment.getString(R.string.mobilisten_error_chat_transfer_already_in_progress_failure);
            Intrinsics.m(string);
        } else {
            string = chatFragment.getString(R.string.mobilisten_general_failure_error);
            Intrinsics.m(string);
        }
        // The chosen text is shown once, with 0 as the first argument; nothing is returned to the
        // caller but Unit.
        AudioCapabilities.showMessage(0, string);
        return Unit.INSTANCE;
    }
}
