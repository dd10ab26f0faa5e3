package app.calls;

import java.util.Map;

/** Takes the pushes of calls (group siq_call). The call screens come with the calls. */
public final class CallPushHandler {
    private static final CallPushHandler INSTANCE = new CallPushHandler();

    private CallPushHandler() {
    }

    public static CallPushHandler getInstance() {
        return INSTANCE;
    }

    /** Hands a call push to the call screens, once they are in the build. */
    public void handle(Map data, boolean fromForeground) {
    }
}
