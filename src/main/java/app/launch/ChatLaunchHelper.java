package app.launch;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.internal.Ref;

/**
 * Opens the chat screen with its readied intent from the activity in front. Ours: the chat's
 * references are passed along but the intent already holds what the screen reads.
 */
public final class ChatLaunchHelper {
    private ChatLaunchHelper() {
    }

    public static void launch(Intent intent, Ref.ObjectRef firstRef, Ref.ObjectRef secondRef, Ref.BooleanRef openRef, Activity activity) {
        activity.startActivity(intent);
    }
}
