/*
 * Shows a list of departments in a bottom-sheet dialog. onCreateView inflates the layout, insists
 * that the dragger and recycler views exist, attaches the lazily made adapter and styles the
 * dragger and the sheet's top corners. onViewCreated then sets the dialog window's animation,
 * navigation-bar colour and icon contrast. Showing and dismissing are reported through the
 * optional onShowCallback and onDismissCallback; the show callback goes through a
 * DialogShowListener installed in onCreateDialog. The binding exists only from onCreateView until
 * onDestroyView, so view code must run inside that span.
 */
package departments;

import app.chat.adapter.DepartmentAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import bottomsheet.BottomSheetDialogFragment;

import chathost.ChatHost;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.f_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import insets.ApiWindowInsetsHelper;
import insets.LegacyWindowInsetsHelper;

import insetshelper.WindowInsetsHelper;

import intrinsics.Intrinsics;

import java.util.List;

import utils.StringUtils;

import app.receiver2.ObjectWrapper;

public final class DepartmentsBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView, so it must not be read outside the view's
     * lifetime.
     */
    public f_2 binding;
    /**
     * Built on the first getValue and kept for the fragment's life, so a recreated view reattaches
     * the same adapter.
     */
    public final Lazy adapterProvider;
    public final Function2 host;
    public List departments;
    /**
     * Optional. When null, dismissal notifies no one.
     */
    public Function0 onDismissCallback;
    /**
     * Optional. It is read by the DialogShowListener each time the dialog is shown.
     */
    public Function0 onShowCallback;

    public DepartmentsBottomSheet(ChatHost chatHost) {
        this.host = chatHost;
        BottomSheetAdapterFactory bottomSheetAdapterFactory = new BottomSheetAdapterFactory(this);
        this.adapterProvider = LazyKt.lazy(bottomSheetAdapterFactory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyDialogStyle();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The base dismissal runs first, then the callback.
        super.onDismiss(dialogInterface);
        Function0 callback = this.onDismissCallback;
        if (callback != null) {
            callback.invoke();
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, because the returned view is added to its container by
        // the fragment machinery rather than here.
        View root = layoutInflater.inflate(R.layout.siq_bottomsheet_dialog_dept, container, false);
        int id = R.id.dragger;
        View dragger = ViewBindings.findChildViewById(root, id);
        // A missing child is a layout error. The message names the resource in package:type/entry
        // form, ending in id/dragger.
        if (dragger == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        int id2 = R.id.siq_dept_bottomsheet;
        RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(root, id2);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id2)));
        }

        // The layout root must be a LinearLayout; any other root type fails here with
        // ClassCastException.
        LinearLayout layout = (LinearLayout) root;
        this.binding = new f_2(layout, dragger, recycler, 25);

        // The first view creation builds the adapter through the Lazy; later recreations reuse it.
        recycler.setAdapter((DepartmentAdapter) this.adapterProvider.getValue());
        // A default LinearLayoutManager lays the departments out as a vertical list.
        recycler.setLayoutManager(new LinearLayoutManager(layout.getContext()));

        // Style dragger
        Intrinsics.setRoundedBackground(dragger,
                c_2.h0(4),
                c_2.A0(layout.getContext(), R.attr.siq_outline_grey, -1.0f),
                28);

        // Round the top corners of the sheet
        float cornerRadius = c_2.h0(28);
        int bgColor = c_2.A0(layout.getContext(), R.attr.siq_bottom_sheet_background, -1.0f);

        LinearLayout rootLayout = (LinearLayout) this.binding.X;
        // The eight radii are four corner pairs, and only the first four carry the radius; the
        // bottom corners stay square.
        Intrinsics.setBackground(rootLayout,
                new float[]{
                        cornerRadius, cornerRadius,
                        cornerRadius, cornerRadius,
                        0f, 0f,
                        0f, 0f
                },
                null,
                bgColor,
                null,
                null,
                56);

        // Returns the same root that the binding now holds.
        return (View) this.binding.X;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy. Any
        // later access must wait for the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        f_2 b = this.binding;
        // onCreateView always runs before this, so the binding must already be set here.
        Intrinsics.checkNotNull(b);
        Context context = ((LinearLayout) b.X)
                .getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int navigationBarColor = c_2.A0(context, R.attr.siq_bottom_sheet_background, -1.0f);
        f_2 b2 = this.binding;
        Intrinsics.checkNotNull(b2);
        Context context2 = ((LinearLayout) b2.X)
                .getContext();
        // z is true only when the string returned by c_2.X0 equals "DARK". It later picks the
        // navigation-bar appearance.
        boolean z = StringUtils.isEqual(c_2.X0(context2), "DARK");
        Dialog dialog = this.dialog;
        // Both the dialog and its window can be null; in either case the window styling is skipped
        // entirely.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Update animation and navigation bar
                window.setWindowAnimations(R.style.FormDepartmentsBottomSheetAnimation);
                window.setNavigationBarColor(navigationBarColor);

                // Wrap the decor view for the insets helper
                View decorView = window.getDecorView();
                ObjectWrapper wrapper = new ObjectWrapper(decorView);

                // Instantiate appropriate WindowInsetsHelper
                WindowInsetsHelper helper;
                // getInsetsController exists from API 30, so newer devices use the
                // controller-based helper and older ones use the window-based helper. Either
                // helper then receives !z as its light-navigation-bar flag: false for "DARK", true
                // otherwise.
                if (Build.VERSION.SDK_INT >= 30) {
                    ApiWindowInsetsHelper apiHelper = new ApiWindowInsetsHelper(
                            window.getInsetsController(), wrapper);
                    helper = apiHelper;
                    apiHelper.window = window;
                } else {
                    helper = new LegacyWindowInsetsHelper(window, wrapper);
                }

                // Configure system bars appearance
                helper.setLightNavigationBars(!z);
            }
        }
    }

    @Override
    public int getTheme() {
        // Gives the base class the dialog style to use when it builds the dialog.
        return R.style.MobilistenBottomSheetDialogStyle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        DialogShowListener listener = new DialogShowListener(0, this);
        // Installed on every dialog this creates, so onShowCallback fires on each show. Calling
        // setOnShowListener again later would replace this listener.
        dialog.setOnShowListener(listener);
        return dialog;
    }
}
