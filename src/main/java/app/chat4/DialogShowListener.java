/*
 * Styles an AlertDialog once it is shown. It colours the positive button with the value
 * com.bumptech.glide.c_2.y0 returns for R.attr.colorAccent, then posts an ExecutorTask bound to
 * the email field on the container. The work is done in onShow because an AlertDialog's buttons
 * exist only after the dialog has been shown.
 */
package app.chat4;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.appsbunches.alreefstore.R;
import kotlin.jvm.internal.Intrinsics;
import wb.ExecutorTask;
import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final AlertDialog dialog;
    public final EditText emailField;
    public final LinearLayout container;
    public final ChatFragment viewModel;

    public DialogShowListener(AlertDialog dialog, ChatFragment chatFragment, LinearLayout container, EditText editText) {
        this.dialog = dialog;
        this.viewModel = chatFragment;
        this.container = container;
        this.emailField = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        ChatFragment chatViewModel = this.viewModel;
        // Each captured reference is checked in turn, and a null one throws before any styling
        // happens.
        Intrinsics.checkNotNullParameter(chatViewModel, "this$0");
        View view = this.container;
        Intrinsics.checkNotNullParameter(view, "$linearLayout");
        EditText editText = this.emailField;
        Intrinsics.checkNotNullParameter(editText, "$emailEditText");
        int i2 = R.attr.colorAccent;
        int themeColor = com.bumptech.glide.c_2.y0(chatViewModel.getContext(), i2);
        // -1 is DialogInterface.BUTTON_POSITIVE.
        this.dialog.getButton(-1).setTextColor(themeColor);
        ExecutorTask task = new ExecutorTask(13, editText);
        // Runs 80 ms later from the container's message queue, after onShow has returned.
        view.postDelayed(task, 80L);
    }
}
