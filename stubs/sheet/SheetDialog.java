// Stand-in for material's BottomSheetDialog internals: its behaviour, container and insets
// callback.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import material.bottomsheet.BottomSheetBehavior;

public class SheetDialog extends Dialog {
    public BottomSheetBehavior behavior;
    public View container;
    public SheetInsetsCallback insetsCallback;

    public SheetDialog(Context context) {
        super(context);
    }
}
