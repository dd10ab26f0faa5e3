/*
 * Runs one of three jobs for a ChatFragment on the main thread, chosen once by the mode given at
 * construction. Mode 0 refreshes the chat input state. Mode 1 polls the message box every 3
 * seconds and sends changed text as a draft. Any other mode updates an elapsed-time label while
 * the attachment menu is open and, once retryCount reaches requestCode, sends a synthetic touch
 * release to the offline layout. Modes other than 0 read and write fields on the fragment and
 * throw if its chatViewHolder has not been set.
 */
package app.chat4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.chatapi.SendDraftThread;
import chat.feedback.ChatScreenViews;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.jvm.internal.Intrinsics;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ChatHandler extends Handler {

    /**
     * Fixed for the handler's lifetime, so every message delivered here runs the branch this
     * selects, whatever its what value.
     */
    public final int mode;
    public final ChatFragment viewModel;

    public ChatHandler(int i, ChatFragment chatFragment) {
        // Bound to the main looper so the branches can touch views, whichever thread creates the
        // handler.
        super(Looper.getMainLooper());
        this.mode = i;
        this.viewModel = chatFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = mode;
        ChatFragment viewModel = this.viewModel;
        String str = null;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(message, "msg");
                viewModel.updateChatInputState();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(message, "msg");
                // Without a chat there is nothing to attach a draft to, so the poll only
                // reschedules itself.
                if (viewModel.chat == null) {
                    sendEmptyMessageDelayed(0, 3000L);
                    return;
                }
                ChatScreenViews chatScreenViews = viewModel.chatViewHolder;
                if (chatScreenViews != null) {
                    String textTrimmed = gp.j_2.m1(chatScreenViews.messageInput.getText().toString()).toString();
                    // Saves the typed text as a draft when it changed and no message is being edited
                    if (!gp.j_2.M0(viewModel.pendingText, textTrimmed) && ((kotlinx.coroutines.flow.StateFlow) viewModel.getChatViewModel().getCurrentEditMessage()).getValue() == null) {
                        SalesIQChat chat = viewModel.chat;
                        if (chat != null) {
                            String draft = chat.getDraft();
                            if (draft != null) {
                                str = gp.j_2.m1(draft).toString();
                            }
                        }

                        // Intrinsics.areEqual treats two nulls as equal, so a missing stored draft
                        // only matches when the current value is null too; a matching draft starts
                        // no thread.
                        if (!Intrinsics.areEqual(textTrimmed, str)) {
                            SendDraftThread sendDraftThread = new SendDraftThread(viewModel.chat != null ? viewModel.chat.getVisitorid() : null, 1, textTrimmed, LiveChatUtil.getSID(), viewModel.chat != null ? viewModel.chat.getChid() : null);
                            sendDraftThread.start();
                            // Recorded after the thread starts, so the next poll compares against
                            // the text just sent and does not send it again.
                            viewModel.pendingText = textTrimmed;
                        }
                    }
                    // The what value 0 is ignored and mode 1 runs again, so the poll repeats about
                    // every 3000 ms.
                    sendEmptyMessageDelayed(0, 3000L);
                    return;
                }
                // Reached only when chatViewHolder is null; the call throws, so the poll stops and
                // the exception leaves handleMessage.
                Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(message, "msg");
                if (viewModel.retryCount <= viewModel.requestCode && viewModel.isAttachmentMenuOpen) {
                    // Formatting in UTC makes the Date's fields equal the elapsed duration, with
                    // no local offset added. For 3,723,000 ms (1 h 2 min 3 s) the pattern gives
                    // 2:03.00, because hours are not shown and minutes wrap at 60.
                    TimeZone utc = TimeZone.getTimeZone("UTC");
                    SimpleDateFormat sdf = new SimpleDateFormat("m:ss.SS", Locale.getDefault());
                    sdf.setTimeZone(utc);
                    String format = sdf.format(new Date(System.currentTimeMillis() - viewModel.lastActivityTime));
                    ChatScreenViews chatScreenViews2 = viewModel.chatViewHolder;
                    if (chatScreenViews2 != null) {
                        chatScreenViews2.emptyText.setText(format);
                        // Counted once per tick. With requestCode 3 and retryCount 3 the label
                        // still updates, the count becomes 4, and the check below fires in the
                        // same call.
                        viewModel.retryCount++;
                        Handler handler = viewModel.attachmentSheet;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(0, 100L);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                }

                // Sits outside the first block, so it also runs when the attachment menu is closed
                // and the count has already passed requestCode.
                if (viewModel.retryCount >= viewModel.requestCode) {

                    try {
                        // An ACTION_UP at (0, 0) whose event time is 100 ms after its down time. A
                        // null view holder inside this try is caught and logged like any other
                        // exception.
                        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), 100 + SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0F, 0F, 0);
                        ChatScreenViews chatScreenViews3 = viewModel.chatViewHolder;
                        if (chatScreenViews3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                            throw null;
                        }
                        chatScreenViews3.offlineLayout.dispatchTouchEvent(event);
                    } catch (Exception e) {

                        LiveChatUtil.log(e);
                    }
                }
                return;
        }
    }
}
