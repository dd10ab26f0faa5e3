package consent;

/**
 * The chat's consent dialogs' listener: one per process, made when the class is first read
 * (chat.injection.ServiceFactory reads it before it hands out the application's context).
 */
public final class ChatConsentDialogListener {
    public static final ChatConsentDialogListener instance = new ChatConsentDialogListener();

    private ChatConsentDialogListener() {
    }
}
