/*
 * A single OnShowListener class that serves two uses chosen by listenerType. Type 0 treats target
 * as a DepartmentsBottomSheet and runs its onShowCallback if one is set. Every other type treats
 * target as an ObjectRef and stores the shown DialogInterface in its element, where the holder of
 * that ref can read it.
 */
package departments;

import dialogs.AlertDialogs;
import android.content.DialogInterface;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int listenerType;
    public final Object target;

    public DialogShowListener(int i, Object obj) {
        this.listenerType = i;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.listenerType;
        Object obj = this.target;
        // The target must match the type: passing a sheet with a non-zero type, or an ObjectRef
        // with type 0, throws ClassCastException.
        switch (i) {
            case 0:
                DepartmentsBottomSheet departmentsBottomSheet = (DepartmentsBottomSheet) obj;
                Intrinsics.checkNotNullParameter(departmentsBottomSheet, "this$0");
                Function0 callback = departmentsBottomSheet.onShowCallback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            default:
                ObjectRef objectRef = (ObjectRef) obj;
                AlertDialogs alertDialogs = AlertDialogs.INSTANCE;
                Intrinsics.checkNotNullParameter(objectRef, "$dialogInterface");
                // Overwritten on every show, so element always holds the most recently shown
                // dialog.
                objectRef.element = dialogInterface;
                return;
        }
    }
}
