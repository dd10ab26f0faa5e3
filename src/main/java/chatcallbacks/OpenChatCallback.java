package chatcallbacks;

import app.launcher.LauncherViewState;
import launcher.LauncherBinding;

/** Run once the launcher's tap opened the chat ([kind] 4): the launcher's view state and binding it came from. */
public final class OpenChatCallback implements Runnable {
    public final LauncherViewState viewState;
    public final LauncherBinding binding;
    public final int kind;

    public OpenChatCallback(LauncherViewState viewState, LauncherBinding binding, int kind) {
        this.viewState = viewState;
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
