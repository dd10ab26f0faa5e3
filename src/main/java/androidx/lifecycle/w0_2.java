package androidx.lifecycle;

import app.launcher.LauncherTouchListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import launcher.LauncherBinding;

/**
 * R8's merged no-argument callbacks, picked by kind: 7 opens the launcher's dismiss area out
 * (with a vibration) once the launcher has moved into it; 8 shows the launcher's scrim once its
 * toggle has opened; 9 hides the image viewer's opening image once the page of that image has it
 * (and closes the departments sheet once a department is picked);
 * 15 makes the message-actions sheet's list adapter.
 */
public final class w0_2 extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public w0_2(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
                return new app.chat.actions.OperationListAdapter((app.chat.actions.MessageActionsBottomSheet) target);
            case 9:
                // The departments sheet's completion (a department was picked): the sheet closes.
                if (target instanceof departments.DepartmentsBottomSheet) {
                    ((departments.DepartmentsBottomSheet) target).dismissAllowingStateLoss();
                    break;
                }
                checks.Checks.hide(((com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity) target).binding.imageView);
                break;
            case 7:
                ((LauncherTouchListener) target).expandDismissView(true);
                break;
            default:
                ((LauncherBinding) target).scrimView.setVisibility(android.view.View.VISIBLE);
                break;
        }
        return Unit.INSTANCE;
    }
}
