package app.chat.ui2;

import android.view.View;

/**
 * The chat screen's input helper as the chat's actions see it: the view its prompts anchor to (the
 * message list while the chat is open, none otherwise).
 */
public final class ChatUiHelper {
    private View anchorView;
    /** How the helper was set up (the chat screen's ChatFragmentTask 3); null for a plain helper. */
    public final app.chat.ui.ChatUiHelperConfig config;

    public ChatUiHelper() {
        this(null);
    }

    public ChatUiHelper(app.chat.ui.ChatUiHelperConfig config) {
        this.config = config;
    }

    /** Binds the helper to the chat's message list, the view its prompts anchor to. */
    public void bindView(View view) {
        setAnchorView(view);
    }

    public void setAnchorView(View view) {
        anchorView = view;
    }
}
