/*
 * Click listener whose action code picks what a tap does. Code 0 opens the chat screen from the
 * current activity and logs any failure instead of letting it propagate. Codes 1 and 2 read a
 * static instance id and return. Any other code reads the chat fragment's id, then opens a fixed
 * web address.
 */
package app.launcher;

import android.view.View;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

import app.article2.ArticlesFragment;
import app.chat4.ChatFragment;
import app.knowledgebase.ui.HostFragment;
import kotlin.Result;
import kotlin.Unit;
import lifecycle.ApplicationManager;

public final class OpenChatClickListener implements View.OnClickListener {
    public final int action;

    public OpenChatClickListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        switch (i) {
            case 0: {
                Object result;
                // Any Throwable is caught and passed through c_2.c0. If the result is a
                // Result.Failure, its exception is logged and the click ends without rethrowing.
                try {
                    LiveChatUtil.openChat(ApplicationManager.currentActivity, false, true, UTSUtil.shouldWaitForWidgetInteractionTrigger(), true);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = c_2.c0(th);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    LiveChatUtil.log(error);
                    return;
                }
                return;
            }
            // The id is read into a local and the click ends there.
            case 1: {
                int instanceId = HostFragment.instanceId;
                return;
            }
            case 2: {
                int instanceId = ArticlesFragment.instanceId;
                return;
            }
            default: {
                int instanceId = ChatFragment.instanceId;
                // Reached for every code above 2 as well as negative codes.
                LiveChatUtil.openUrl("https://mobilisten.io/");
                return;
            }
        }
    }
}
