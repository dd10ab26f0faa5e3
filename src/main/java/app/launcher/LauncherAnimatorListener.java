/*
 * Animator callback that saves the launcher's final position when a move animation ends. It reads
 * the position from a shared FloatRef, so the value the animation last wrote is the one saved. It
 * logs the position, adjusts the stored positions in landscape, then saves the position with the
 * inverted expanded flag and the vertical side. Start, cancel and repeat do nothing, so a
 * cancelled animation saves nothing.
 */
package app.launcher;

import android.animation.Animator;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import common.LauncherPositions;
import config.LauncherConfig;
import fab.FabVerticalSide;
import kotlin.jvm.internal.Ref.FloatRef;
import app.chat.ui2.LauncherUtils;

public final class LauncherAnimatorListener implements Animator.AnimatorListener {
    public final FloatRef $position;
    public final boolean $expanded;
    public final FabVerticalSide $callback;

    public LauncherAnimatorListener(LauncherViewState launcherViewState, FloatRef floatRef, boolean z, FabVerticalSide fabVerticalSide) {
        this.$position = floatRef;
        this.$expanded = z;
        this.$callback = fabVerticalSide;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The float is truncated toward zero, so 412.7 is saved as 412. The log line below
        // recomputes the same cast for its bottom offset.
        int i = (int) this.$position.element;
        LiveChatUtil.log("LauncherPos onEnd " + this.$position.element + " " + (LauncherManager.screenHeight - ((int) this.$position.element) - c_2.h0(88)));
        LauncherManager launcherManager = LauncherManager.INSTANCE;
        LauncherConfig launcherConfig = LauncherConfig.INSTANCE;
        LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
        // 2 is the landscape orientation.
        if (LauncherManager.getContext().getResources().getConfiguration().orientation == 2) {
            LauncherPositions.adjustForLandscape();
        }
        // The landscape adjustment runs before the save. The flag passed is the opposite of the
        // expanded state captured when the listener was built.
        LauncherPositions.savePosition(i, !this.$expanded, this.$callback);
        LiveChatUtil.log("LauncherPos AnimationEnd");
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
