/*
 * Animator listener that, when an animation ends, runs a callback, resets a view's height to wrap
 * its content, and recolors three text fields of a call history row with one theme color. It is
 * built from a VisibilityToggleAction, the ConstraintLayout being animated and the row's holder.
 * The start, cancel and repeat callbacks do nothing.
 */
package app.ui.chat;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;

import kotlin.jvm.functions.Function0;

/* AnimationEndListener — animation lifecycle callbacks. */
public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function0 callback;
    public final View view;
    public final CallHistoryViewHolder holder;

    public AnimationEndListener(VisibilityToggleAction action, ConstraintLayout constraintLayout, CallHistoryViewHolder holder) {
        this.callback = action;
        this.view = constraintLayout;
        this.holder = holder;
    }

    @Override public void onAnimationStart(Animator animator) {}

    @Override
    public void onAnimationEnd(Animator animator) {
        this.callback.invoke();
        // The callback runs first, so the height is measured after the expandable group has been
        // shown or hidden; requestLayout makes the new height take effect.
        view.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        this.view.requestLayout();
        Context context = this.view.getContext();
        xo.a_2.o(context, "getContext(...)");
        // The color is read against the view's own context, and the same value goes to the title,
        // the subtitle and the modified-time text.
        int colorResId = c_2.A0(context, R.attr.siq_text_tertiary_color, -1.0f);
        this.holder.binding.siqCallTitleContent.setTextColor(colorResId);
        this.holder.binding.siqCallSubTitleContent.setTextColor(colorResId);
        this.holder.binding.siqLastModifiedTime.setTextColor(colorResId);
    }

    @Override public void onAnimationCancel(Animator animator) {}
    @Override public void onAnimationRepeat(Animator animator) {}
}
