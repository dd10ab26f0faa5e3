// Stand-in for pending/e1/ChatCallbacks (library code R8 merged in, whose other kinds need library
// internals no registry serves): the two kinds the pre-chat form's launch uses, which hand a chat on.
package e1;

import com.zoho.livechat.android.models.SalesIQChat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Kind 9 hands (whether there is a chat, the chat) to a Function2; kind 10 the chat to a Function1. */
public final class ChatCallbacks extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ChatCallbacks(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        SalesIQChat chat = (SalesIQChat) value;
        if (kind == 9) {
            ((Function2) target).invoke(chat != null, chat);
        } else {
            ((Function1) target).invoke(chat);
        }
        return Unit.INSTANCE;
    }
}
