package wb;

import app.launcher.LauncherManager;
import app.launcher.LauncherTouchListener;

/** One Runnable for several jobs handed to the SDK's executor or a view; the kind picks the job. */
public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Object payload;

    public ExecutorTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                // The launcher's touch listener drops its finished move animation.
                LauncherTouchListener owner = (LauncherTouchListener) payload;
                if (owner.animator != null && !owner.animator.isRunning()) {
                    owner.animator = null;
                }
                return;
            }
            case 11: {
                // The chat screen in front shows the chat whose feedback is due: it offers it.
                android.app.Activity activity = lifecycle.ApplicationManager.currentActivity;
                if (activity instanceof com.zoho.livechat.android.ui.activities.ChatActivity) {
                    java.util.List<androidx.fragment.app.Fragment> fragments = ((com.zoho.livechat.android.ui.activities.ChatActivity) activity)
                            .getSupportFragmentManager().getFragments();
                    if (!fragments.isEmpty() && fragments.get(fragments.size() - 1) instanceof app.chat4.ChatFragment) {
                        ((app.chat4.ChatFragment) fragments.get(fragments.size() - 1)).showPostChatFeedback();
                    }
                }
                return;
            }
            case 12:
                // The image viewer's pager has settled: the opening image steps aside for the page.
                checks.Checks.hide(((com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity) payload).binding.imageView);
                return;
            case 13: {
                // The chat screen's email dialog has shown: its address field takes the keyboard.
                android.widget.EditText field = (android.widget.EditText) payload;
                field.requestFocus();
                android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                        field.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                if (keyboard != null) {
                    keyboard.showSoftInput(field, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 14:
                // The app went to the background: the launcher is refreshed for the new state.
                LauncherManager.refreshLauncher();
                return;
            default:
        }
    }
}
