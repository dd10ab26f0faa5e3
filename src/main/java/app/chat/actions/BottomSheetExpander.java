/*
 * Opens a bottom sheet dialog at full height as soon as it is shown. The listener casts the dialog
 * to BottomSheetDialog, finds its design_bottom_sheet view and sets that view's
 * BottomSheetBehavior state; any other dialog type, or a dialog without that view, is left as it
 * is.
 */
package app.chat.actions;

import android.content.DialogInterface;
import android.view.View;

import com.appsbunches.alreefstore.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.appcompat.app.AppCompatDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetExpander implements DialogInterface.OnShowListener {
  @Override
  public final void onShow(final DialogInterface dialog) {
    final AppCompatDialog host;
    if (dialog instanceof BottomSheetDialog) {
      host = (BottomSheetDialog) dialog;
    } else {
      host = null;
    }

    final View view = host != null ? host.findViewById(R.id.design_bottom_sheet) : null;
    if (view != null) {
      final BottomSheetBehavior<View> BotSheetBehavior = (BottomSheetBehavior) BottomSheetBehavior.from(view);
      // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at its
      // peek height.
      BotSheetBehavior.setState(3);
    }
  }
}
