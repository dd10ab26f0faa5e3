package app.chat.ui2;

import android.view.View;

/**
 * The chat screen's input helper as the chat's actions see it: the view its prompts anchor to (the
 * message list while the chat is open, none otherwise).
 */
public final class ChatUiHelper {
    private View anchorView;

    public void setAnchorView(View view) {
        anchorView = view;
    }
}
