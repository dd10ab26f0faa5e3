package com.zoho.livechat.android.modules.common.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.Glide;
import com.zoho.livechat.android.ui.customviews.SalesIQFloatingActionButton;

import dispatch.Dispatchers2;
import fab.AnimationEndListener;
import fab.AnimationStartListener;
import fab.FabHorizontalSide;
import fab.FabImageData;
import fab.FabVerticalSide;
import fab.FabsVisibilityState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The SDK's toggle button: a base button with an unread badge, which can open to show a call and
 * a chat button with their labels (over a scrim). The launcher and the SDK's screens use it.
 */
public class MobilistenToggleFAB extends ConstraintLayout implements fab.ChatConsentDialogListener {
    /** Whether the toggle opens on a base-button tap, and whether it is open. */
    public static final class FabsState {
        public boolean isEnabled;
        public boolean isVisible;
    }

    public final FabsState toggleState = new FabsState();
    /** While set, the button takes every touch and does nothing. */
    public boolean forceHidden;
    public boolean isAnimating;
    public View.OnClickListener onBaseFabClick;
    public View.OnClickListener onFabCallClick;
    public View.OnClickListener onFabConversationClick;
    /** What the base button does while the toggle can't open: a call where only calls are enabled, else a chat. */
    public fab.FabActionType actionType = fab.FabActionType.Chat;

    public final SalesIQFloatingActionButton baseFab;
    public final SalesIQFloatingActionButton primaryFab;
    public final TextView primaryLabel;
    public final SalesIQFloatingActionButton secondaryFab;
    public final TextView secondaryLabel;
    public final TextView badgeView;

    private FabsVisibilityState fabsVisibility = new FabsVisibilityState(false, false, false, false, true, true,
            false, false, false, false, null, FabHorizontalSide.End, FabVerticalSide.Top, false);
    private View scrimView;
    private FabImageData imageModel;
    private Drawable baseFabCustomImage;

    public MobilistenToggleFAB(Context context) {
        this(context, null);
    }

    public MobilistenToggleFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.siq_toggle_fab, this, true);
        baseFab = findViewById(R.id.siq_fab);
        primaryFab = findViewById(R.id.siq_fab_call);
        primaryLabel = findViewById(R.id.siq_fab_call_label);
        secondaryFab = findViewById(R.id.siq_fab_chat);
        secondaryLabel = findViewById(R.id.siq_fab_chat_label);
        badgeView = findViewById(R.id.siq_launcher_badge);
        baseFab.setOnClickListener(new fab.DispatchClickListener(this, 0));
        primaryFab.setOnClickListener((View.OnClickListener) new fab.DispatchClickListenerFactory(this, 0).invoke());
        secondaryFab.setOnClickListener((View.OnClickListener) new fab.DispatchClickListenerFactory(this, 1).invoke());
    }

    public final SalesIQFloatingActionButton getBaseFab() {
        return baseFab;
    }

    public final FabsState getFabsState() {
        return toggleState;
    }

    public final FabsVisibilityState getFabsVisibility() {
        return fabsVisibility;
    }

    /** Takes the new state; the call and chat buttons show only where it allows them. */
    public final void setFabsVisibility(FabsVisibilityState state) {
        fabsVisibility = state;
        toggleState.isEnabled = state.isCallsEnabled && state.isConversationEnabled;
        actionType = state.isCallsEnabled && !state.isConversationEnabled ? fab.FabActionType.Call : fab.FabActionType.Chat;
        if (!toggleState.isEnabled && toggleState.isVisible) {
            hidePrimary();
            hideSecondary();
            if (scrimView != null) {
                scrimView.setVisibility(View.GONE);
            }
            toggleState.isVisible = false;
        }
    }

    public final View getScrimView() {
        return scrimView;
    }

    public final void setScrimView(View view) {
        scrimView = view;
    }

    public final void setOnChatClickListener(View.OnClickListener listener) {
        onFabConversationClick = listener;
    }

    public final void setOnCallClickListener(View.OnClickListener listener) {
        onFabCallClick = listener;
    }

    /** The unread count on the badge: hidden at 0, "99+" above 99. */
    public final void setBadgeCount(int count) {
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows an image on the base button: the fallback at once, then the image from the model's
     * URL once it has loaded (the fallback again when it fails). Null puts the button's own icon back.
     */
    public final void setImageModel(FabImageData model) {
        if (model != null && model.equals(imageModel)) {
            return;
        }
        imageModel = model;
        if (model == null) {
            Glide.with(getContext().getApplicationContext()).clear(baseFab);
            setBaseFabCustomImageDrawable(null);
            baseFab.setForeground(null);
            baseFab.setImageResource(R.drawable.salesiq_vector_chat);
            return;
        }
        if (model.defaultImage != null) {
            showCustomImage(model.defaultImage);
        }
        if (model.model != null) {
            // The loaded image, or on a failure the fallback, goes over the button (FabImageLoadListener 0).
            Glide.with(getContext().getApplicationContext()).load(model.model).circleCrop()
                    .listener(new fab.FabImageLoadListener(model.defaultImage, this, baseFab, 0)).into(baseFab);
        }
    }

    private void showCustomImage(Drawable drawable) {
        setBaseFabCustomImageDrawable(drawable);
        baseFab.setImageDrawable(null);
        baseFab.setForeground(drawable);
    }

    /** The image shown over the base button in place of its icon; null when there is none. */
    @Override
    public final void setBaseFabCustomImageDrawable(Drawable drawable) {
        baseFabCustomImage = drawable;
    }

    public final void hidePrimary() {
        primaryFab.setVisibility(View.GONE);
        primaryLabel.setVisibility(View.GONE);
    }

    public final void hideSecondary() {
        secondaryFab.setVisibility(View.GONE);
        secondaryLabel.setVisibility(View.GONE);
    }

    /** Closes the toggle (the call and chat buttons). */
    public final void t() {
        w(false, null);
    }

    /** The toggle has finished opening or closing: the base button takes taps again. */
    public final void onAnimationFinished() {
        baseFab.setEnabled(true);
    }

    /**
     * Opens (true) or closes the toggle, fading the call and chat buttons in or out, then runs
     * onEnd. Nothing moves when it is already so.
     */
    public final void w(boolean show, Function0 onEnd) {
        BuildersKt.launch(Dispatchers2.Main, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> toggle(show, onEnd, (Continuation) continuation));
    }

    private Object toggle(boolean show, Function0 onEnd, Continuation continuation) {
        if (show == toggleState.isVisible || (show && !toggleState.isEnabled)) {
            if (onEnd != null) {
                onEnd.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }
        toggleState.isVisible = show;
        SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        baseFab.setEnabled(false);
        isAnimating = true;
        ValueAnimator animator = show ? ValueAnimator.ofFloat(0.0F, 1.0F) : ValueAnimator.ofFloat(1.0F, 0.0F);
        animator.setDuration(150L);
        animator.addUpdateListener(animation -> {
            float alpha = (Float) animation.getAnimatedValue();
            primaryFab.setAlpha(alpha);
            primaryLabel.setAlpha(alpha);
            secondaryFab.setAlpha(alpha);
            secondaryLabel.setAlpha(alpha);
            if (scrimView != null) {
                scrimView.setAlpha(alpha);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.addListener(new AnimationStartListener(show, this, show));
        animator.addListener(new AnimationEndListener(show, this, show, !show, onEnd, safeContinuation));
        if (show && scrimView != null) {
            scrimView.setVisibility(View.VISIBLE);
        }
        animator.start();
        return safeContinuation.getOrThrow();
    }

    /** Left over from the view's companion; the home screen reads it before opening the toggle. */
    public static int X0;
}
