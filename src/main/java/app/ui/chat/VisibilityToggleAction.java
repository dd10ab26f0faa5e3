/*
 * Zero-argument function that sets the visibility of the expandable views group in a call history
 * row and returns Unit. AnimationEndListener takes it as its callback and runs it when an
 * animation ends, before resetting the row's height.
 */
package app.ui.chat;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class VisibilityToggleAction extends Lambda implements Function0 {

    public final int visibilityMode;
    public final CallHistoryViewHolder holder;

    public VisibilityToggleAction(CallHistoryViewHolder callHistoryViewHolder, int visibilityMode) {
        super(0);
        this.visibilityMode = visibilityMode;
        this.holder = callHistoryViewHolder;
    }

    // Mode 0 shows the toggled view, any other mode hides it.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both outer branches repeat the same inner switch, so the outcome depends only on whether
        // the mode is 0.
        switch (this.visibilityMode) {
            case 0:
                switch (this.visibilityMode) {
                    case 0:
                        this.holder.binding.siqCallExpandableViewsGroup.setVisibility(View.VISIBLE);
                        return unit;
                    default:
                        // GONE rather than INVISIBLE also frees the group's space, so the
                        // wrap-content height set after the callback shrinks the row.
                        this.holder.binding.siqCallExpandableViewsGroup.setVisibility(View.GONE);
                        return unit;
                }
            default:
                switch (this.visibilityMode) {
                    case 0:
                        this.holder.binding.siqCallExpandableViewsGroup.setVisibility(View.VISIBLE);
                        return unit;
                    default:
                        this.holder.binding.siqCallExpandableViewsGroup.setVisibility(View.GONE);
                        return unit;
                }
        }
    }
}
