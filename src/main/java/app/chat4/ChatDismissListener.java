/*
 * Runs an action chosen by kindId when a dialog is dismissed, and the target's type depends on
 * that kind. Kinds 0 and 1 pass result code 0 (Activity.RESULT_CANCELED) to the fragment's
 * onActivityResult under request codes 305 and 302. Kinds 2 and 3 finish the hosting activity. Any
 * other kind completes a LauncherUtils callback with false.
 */
package app.chat4;

import android.app.Activity;
import android.content.DialogInterface;

import app.chat.ui2.LauncherUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ChatDismissListener implements DialogInterface.OnDismissListener {
    public final int kindId;
    /**
     * Holds a ChatFragment for kinds 0 to 3 and a Ref.ObjectRef for every other kind. If the
     * pairing is wrong, the casts in onDismiss throw ClassCastException.
     */
    public final Object target;

    public ChatDismissListener(int kindId, Object target) {
        this.kindId = kindId;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = kindId;
        Object target = this.target;
        switch (kind) {
            case 0:
                ChatFragment tempThis4 = (ChatFragment) target;
                int chatRequestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tempThis4, "this$0");
                // The intent data is null, so the handler receives no intent for this request
                // code.
                tempThis4.onActivityResult(305, 0, null);
                return;
            case 1:
                ChatFragment tempThis3 = (ChatFragment) target;
                int chatRequestCode2 = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tempThis3, "this$0");
                tempThis3.onActivityResult(302, 0, null);
                return;
            case 2:
                ChatFragment tempThis2 = (ChatFragment) target;
                int chatRequestCode3 = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(tempThis2, "this$0");
                // A fragment that is already detached has no activity, and then nothing happens.
                Activity activity = tempThis2.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 3:
                // Does the same as kind 2, but without the parameter null check.
                Activity activity1 = ((ChatFragment) target).getActivity();
                if (activity1 != null) {
                    activity1.finish();
                    return;
                }
                return;
            default:
                Ref.ObjectRef onComplete = (Ref.ObjectRef) target;
                LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
                Intrinsics.checkNotNullParameter(onComplete, "$onComplete");
                // The shared ObjectRef is handed to LauncherUtils.complete together with false.
                LauncherUtils.complete(onComplete, false);
                return;
        }
    }
}
