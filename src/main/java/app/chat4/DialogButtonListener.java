/*
 * Click handler for dialog buttons whose behaviour is fixed by the action code. Action 0 dismisses
 * the dialog; any other code passes the dialog and the pressed button's index to UTSUtil.a.
 */
package app.chat4;

import android.content.DialogInterface;

import com.zoho.salesiqembed.android.tracking.UTSUtil;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogButtonListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0:
                dialogInterface.dismiss();
                break;
            default:
                UTSUtil.a(dialogInterface, i);
                break;
        }
    }
}
