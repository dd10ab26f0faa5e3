package bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * The SDK's bottom sheets' base: material's bottom-sheet dialog fragment, with the shown dialog
 * kept in [dialog] and R8's short names of the fragment members the sheets call.
 */
public class BottomSheetDialogFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /** The sheet's dialog, set when it is created. */
    public Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    /** The sheet takes its theme (getTheme) as its dialog's style. */
    public void applyDialogStyle() {
        setStyle(STYLE_NORMAL, getTheme());
    }

    private boolean dismissed;

    /** Whether the sheet has been dismissed (until it is shown again). */
    public boolean isDismissed() {
        return dismissed;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismissed = true;
        super.onDismiss(dialogInterface);
    }

    public void i0(FragmentManager manager, String tag) {
        dismissed = false;
        show(manager, tag);
    }

    public boolean t() {
        return isAdded();
    }

    /** Dismisses the sheet; the state may be lost when [allowStateLoss]. */
    public void d0(boolean allowStateLoss, boolean fromOnDismiss, boolean immediate) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    public String o(int resId) {
        return getString(resId);
    }

    public Context k() {
        return getContext();
    }
}
