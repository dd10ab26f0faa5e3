/*
 * A bottom sheet dialog showing a list of message operations. onCreateView inflates the layout,
 * checks that the drag handle and the RecyclerView exist, wires the lazily built adapter and
 * styles the handle and the root background. onViewCreated styles the dialog window: its
 * animation, navigation bar color and navigation bar icon brightness. The binding field links the
 * two lifecycle calls: it is set in onCreateView, read in onViewCreated and cleared in
 * onDestroyView, so it is only valid while the view exists.
 */
package app.chat.actions;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.w0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat4.ChatActionHandler;
import app.receiver2.ObjectWrapper;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.f_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import bottomsheet.BottomSheetBase;
import kotlin.Lazy;
import kotlin.LazyKt;
import functions.CardHost;
import insets.InsetsHelper;
import utils.StringUtils;
import viewcompat.InsetsHelperApi30;
import viewcompat.InsetsHelperLegacy;

public final class MessageActionsBottomSheet extends BottomSheetBase {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreateView and cleared in onDestroyView. Its X field is cast to the root
     * ConstraintLayout and its Y field to the drag handle view.
     */
    public f_2 binding;
    public SalesIQChat chat;
    public final CardHost listener;
    /**
     * Kotlin's lazy builds the adapter on its first getValue call and then reuses it, so the same
     * instance is reattached every time the view is recreated.
     */
    public final Lazy adapter = LazyKt.lazy(new w0_2(15, this));

    public Message message;


    public MessageActionsBottomSheet(ChatActionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.applyStyle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        xo.a_2.p(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.message_operation_bottom_sheet, container, false);
        // i tracks the ID being looked up, so the exception below names the first view that was
        // not found.
        int i = R.id.dragger;
        View draggerView = rootView.findViewById(R.id.dragger);
        if (draggerView != null) {
            i = R.id.recycler_view_message_operations;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_message_operations);
            if (recyclerView != null) {
                binding = new f_2((ConstraintLayout) rootView, draggerView, recyclerView, 24);
                recyclerView.setAdapter((OperationListAdapter) adapter.getValue());
                recyclerView.setLayoutManager(new LinearLayoutManager(((ConstraintLayout) binding.X).getContext()));
                View dragger = (View) binding.Y;
                xo.a_2.o(dragger, "dragger");
                xo.a_2.d(dragger, c_2.h0(4), c_2.A0(
                                ((ConstraintLayout) binding.X).getContext(), R.attr.siq_outline_grey, -1.0F), 28);
                ConstraintLayout root = (ConstraintLayout) binding.X;
                xo.a_2.o(root, "getRoot(...)");
                // Only the top corners are rounded.
                float radius = c_2.h0(28);
                float radius1 = c_2.h0(28);
                float radius2 = c_2.h0(28);
                float radius3 = c_2.h0(28);
                float radius4 = 0.0F;
                float radius5 = 0.0F;
                float radius6 = 0.0F;
                float radius7 = 0.0F;
                float[] radiusArray = new float[]{radius, radius1, radius2, radius3, radius4, radius5, radius6, radius7};
                xo.a_2.f(root, radiusArray, null, c_2.A0(((ConstraintLayout) binding.X).getContext(), R.attr.siq_bottom_sheet_background, -1.0F), null, null, 56);
                ConstraintLayout root2 = (ConstraintLayout) binding.X;
                xo.a_2.o(root2, "getRoot(...)");

                return root2;
            }
        }
        // Reached when either lookup returns null. For example, if the dragger exists but the list
        // does not, i still holds recycler_view_message_operations and the message names that ID.
        String missingId = "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view tree. Any read of binding before the
        // next onCreateView would throw.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        xo.a_2.p(view, "view");

        // Reads binding, so it depends on onCreateView having run first. The same themed
        // background color is reused for the navigation bar.
        int appBackgroundColor = c_2.A0(((ConstraintLayout) binding.X).getContext(), R.attr.siq_bottom_sheet_background, -1.0F);
        // Light navigation bar icons are requested unless StringUtils.isSame matches the value
        // returned for this context against "DARK".
        boolean lightNavigationBar = !StringUtils.isSame(c_2.X0(((ConstraintLayout) binding.X).getContext()), "DARK");
        // Without a dialog or a window there is nothing to style, and every window step below is
        // skipped.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.MessageActionsBottomSheetAnimation);
                window.setNavigationBarColor(appBackgroundColor);
                ObjectWrapper decorWrapper = new ObjectWrapper(window.getDecorView());
                InsetsHelper insetsHelper;
                // From API 30 (R) onward, the helper drives the window's WindowInsetsController;
                // older versions use the legacy helper, which takes the window directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    InsetsHelperApi30 api30Helper = new InsetsHelperApi30(window.getInsetsController(), decorWrapper);
                    // The API 30 helper also needs the window itself, which is assigned after
                    // construction.
                    api30Helper.window = window;
                    insetsHelper = api30Helper;
                } else {
                    insetsHelper = new InsetsHelperLegacy(window, decorWrapper);
                }
                insetsHelper.setLightNavigationBars(lightNavigationBar);
                Dialog dialogRef = this.dialog;
                if (dialogRef != null) {
                    // The listener runs each time the dialog is shown, after the window setup
                    // above.
                    dialogRef.setOnShowListener(new BottomSheetExpander());
                }
            }
        }
    }

    @Override
    public int getTheme() {
        // Dialog theme used whenever the fragment builds its dialog.
        return R.style.MobilistenBottomSheetDialogStyle;
    }
}
