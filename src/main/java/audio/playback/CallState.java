package audio.playback;

import java.util.ArrayList;

/**
 * The SDK's process-wide flags: start-up done, the launcher's current state, the leave-message
 * form's data while it is sent, and the key of the conversation whose visit is being added (so a
 * second open of the same conversation does not create a second visit).
 */
public final class CallState {
    /** The places the location card's last search found (the maps search stores them). */
    public static volatile ArrayList locationSuggestions = new ArrayList();

    /** Where the camera writes the photo being taken (ChatFragment.onCameraGranted); null before. */
    public static volatile android.net.Uri mediaUri;

    /** The coroutine sending each message with a file, keyed "chatId_messageId" (the upload manager's map). */
    public static final java.util.Map<String, kotlinx.coroutines.Job> uploadJobs = transfer.FileUploadManager.uploadJobs;

    /** Set once SDK start-up has finished. */
    public static volatile boolean initCompleted;

    /** The launcher's current state. */
    public static final Launcher current = new Launcher();

    /** The leave-message form's data while the message is sent; null otherwise. */
    public static volatile Object leaveMessageData;

    private static String ongoingAddVisitRequestId;

    /** Whether the operators were online when the app was last told (OPERATOR_ONLINE / OFFLINE); null before. */
    public static volatile Boolean lastOnline;

    /** The audio call's screen state. */
    public static final CallState instance = new CallState();

    /** The activity showing the call's screen; null when none does. */
    public volatile android.app.Activity callActivity;
    public volatile boolean outgoingUiShown;
    public volatile boolean callActive;

    private CallState() {
    }

    /** The launcher button: active while the visitor drags or holds it. */
    public static final class Launcher {
        public volatile boolean active;
    }

    /** The conversation key whose add-visit request is in flight; null when none is. */
    public static synchronized String getOngoingAddVisitRequestId() {
        return ongoingAddVisitRequestId;
    }

    public static synchronized void setOngoingAddVisitRequestId(String requestId) {
        ongoingAddVisitRequestId = requestId;
    }

    public static synchronized void clearOngoingAddVisitRequestId() {
        ongoingAddVisitRequestId = null;
    }
}
