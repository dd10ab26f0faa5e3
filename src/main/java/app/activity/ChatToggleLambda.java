/*
 * Kotlin one-argument callback that records a chat flag on a SalesIQActivity and swaps helper
 * calls across three views of its binding. invoke unboxes the Boolean and passes it to
 * applyBindingState. That method writes the flag to the activity's i0 field. When the flag is true
 * it calls xo.a_2.I on the FAB container and xo.a_2.W on the lazy layout and the overlay; when
 * false it makes the opposite call on each. ToolbarClickListener reads the same i0 field, so its
 * later clicks depend on the last flag stored here.
 */
package app.activity;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;

import launcher.ActivityBinding;

/**
 * {@code Boolean -> Unit} lambda that stores the chat state on the
 * {@link SalesIQActivity} and switches the visibility of its views accordingly.
 * Every kind runs the same body.
 */
public final class ChatToggleLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SalesIQActivity activity;

    public ChatToggleLambda(SalesIQActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
            default:
                // A null argument fails on unboxing and a non-Boolean one fails on the cast, both
                // before any state changes.
                applyBindingState(((Boolean) p1).booleanValue());
                return kotlin.Unit.INSTANCE;
        }
    }

    public final void applyBindingState(boolean chat) {
        // Same body for every kind.
        SalesIQActivity siq = activity;
        // The flag is written before the binding is checked, so it stays stored even when a null
        // binding then ends in a NullPointerException.
        siq.i0 = chat;
        kotlin.Lazy stockPosition$delegate = siq.h0;
        if (chat) {
            ActivityBinding stockPosition = siq.W;
            if (stockPosition != null) {
                xo.a_2.I(stockPosition.siqFabContainer);
                xo.a_2.W((ConstraintLayout) stockPosition$delegate.getValue());
                stockPosition = siq.W;
                if (stockPosition != null) {
                    xo.a_2.W(stockPosition.fabOverlay);
                    return;
                }
                xo.a_2.Y("binding");
                throw null;
            }
            xo.a_2.Y("binding");
            throw null;
        }
        ActivityBinding stockPosition = siq.W;
        if (stockPosition != null) {
            xo.a_2.W(stockPosition.siqFabContainer);
            xo.a_2.I((ConstraintLayout) stockPosition$delegate.getValue());
            stockPosition = siq.W;
            if (stockPosition != null) {
                xo.a_2.I(stockPosition.fabOverlay);
                return;
            }
            xo.a_2.Y("binding");
            throw null;
        }
        xo.a_2.Y("binding");
        throw null;
    }
}
