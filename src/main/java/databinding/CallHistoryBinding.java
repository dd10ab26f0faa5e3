/*
 * Holds a call row's views as public final fields. The constructor sets each one once from views
 * the caller has already found, so the binding does no lookups of its own.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;

/** The views of a call row of the conversation list (layout item_call_history). */
public final class CallHistoryBinding {
    public final ConstraintLayout rootView;
    public final MobilistenTextView siqCallDateAndTime;
    public final MobilistenTextView siqCallDepartmentName;
    /**
     * A ConstraintLayout Group, so a single visibility change on it shows or hides all the views
     * it references at once.
     */
    public final Group siqCallExpandableViewsGroup;
    public final ImageView siqCallStatus;
    public final MobilistenTextView siqCallSubTitleContent;
    public final MobilistenTextView siqCallTitleContent;
    public final MobilistenTextView siqLastModifiedTime;
    public final ImageView siqUserDp;

    /**
     * Takes the views in the same order as the fields and stores each as given, with no null
     * checks. A null argument leaves its field null.
     */
    public CallHistoryBinding(ConstraintLayout rootView, MobilistenTextView siqCallDateAndTime, MobilistenTextView siqCallDepartmentName,
            Group siqCallExpandableViewsGroup, ImageView siqCallStatus, MobilistenTextView siqCallSubTitleContent,
            MobilistenTextView siqCallTitleContent, MobilistenTextView siqLastModifiedTime, ImageView siqUserDp) {
        this.rootView = rootView;
        this.siqCallDateAndTime = siqCallDateAndTime;
        this.siqCallDepartmentName = siqCallDepartmentName;
        this.siqCallExpandableViewsGroup = siqCallExpandableViewsGroup;
        this.siqCallStatus = siqCallStatus;
        this.siqCallSubTitleContent = siqCallSubTitleContent;
        this.siqCallTitleContent = siqCallTitleContent;
        this.siqLastModifiedTime = siqLastModifiedTime;
        this.siqUserDp = siqUserDp;
    }
}
