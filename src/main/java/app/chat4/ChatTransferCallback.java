/*
 * Response callback for chat requests. Only failures are acted on: kind 0 launches
 * ChatTransferErrorCoroutine to show a message for the failure code, and every other kind passes
 * the code and first text to ChatFragment.onConversationDeleted. onStart and onSuccess do nothing.
 */
package app.chat4;

import app.chatapi.ResponseCallback;
import coroutines.CoroutineUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChatTransferCallback implements ResponseCallback {
    /**
     * 0 selects the error-message path; any other value selects the conversation-deleted path.
     */
    public final int kind;
    public final ChatFragment this$0;

    public ChatTransferCallback(int i, ChatFragment chatFragment) {
        this.kind = i;
        this.this$0 = chatFragment;
    }

    @Override // app.chatapi.ResponseCallback
    public final void onStart() {
    }

    @Override // app.chatapi.ResponseCallback
    public final void onFailure(int i, String str, String str2) {
        ChatFragment chatFragment = this.this$0;
        switch (this.kind) {
            case 0:
                // The message is shown from a launched coroutine, not directly inside the
                // callback.
                CoroutineUtils.launch(com.bumptech.glide.c_2.K0(chatFragment), null, null, new ChatTransferErrorCoroutine(i, chatFragment, null), 3);
                break;
            case 1:
                // Kind 1 and the default branch are identical; the second text argument is unused
                // in both.
                ChatFragment.onConversationDeleted(i, chatFragment, str);
                break;
            default:
                ChatFragment.onConversationDeleted(i, chatFragment, str);
                break;
        }
    }

    @Override // app.chatapi.ResponseCallback
    public final void onSuccess() {
    }
}
