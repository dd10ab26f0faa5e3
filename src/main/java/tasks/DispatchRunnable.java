package tasks;

import app.chatapi.LiveChatApiThread;
import com.zoho.livechat.android.listeners.FAQCategoryListener;

import java.util.ArrayList;

/**
 * A step handed to the main thread; kind picks it. Kind 18: the article categories a
 * LiveChatApiThread (target) fetched (payload) go to that thread's listener.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DispatchRunnable(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((FAQCategoryListener) ((LiveChatApiThread) target).payload).onSuccess((ArrayList) payload);
        }
    }
}
