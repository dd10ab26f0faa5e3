package audio.playback;

import android.animation.Animator;

/**
 * Updates the scaling flags of the {@link VoiceRecorder} held by {@link #holder} once both
 * animations started together have ended or been cancelled.
 * <li>
 * {@link #holder}: runnable that started the animation
 * {@link #step}: 0 and 1 for the X and Y scale-up, any other value for the scale reset
 * </li>
 */
public final class ScaleAnimatorListener implements Animator.AnimatorListener {

    public final DistanceScaleRunnable holder;
    public final int step;

    /**
     * Setup operations
     *
     * @param holder reference to parent {@link Runnable}
     */
    public ScaleAnimatorListener(DistanceScaleRunnable holder, int step) {
        this.step = step;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Each scaling pass registers two listeners, one for X and one for Y. The first callback
        // only sets animating and returns. The second sets the final state and resets animating,
        // so the flags change only once both have finished.
        switch (step) {
            case 0, 1 -> {
                VoiceRecorder recorder = (VoiceRecorder) holder.holder.payload;
                if (!recorder.animating) {
                    recorder.animating = true;
                    return;
                }
                // Steps 0 and 1 belong to the scale-up pass.
                recorder.scaledUp = true;
                recorder.scaling = false;
                recorder.animating = false;
            }
            default -> {
                VoiceRecorder recorder = (VoiceRecorder) holder.holder.payload;
                if (!recorder.animating) {
                    recorder.animating = true;
                    return;
                }
                // Steps 2 and 3 belong to the reset pass.
                recorder.scaledUp = false;
                recorder.scaling = false;
                recorder.animating = false;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Handled the same way as an end, so a cancelled pass still clears scaling and does not
        // block the next one.
        switch (step) {
            case 0, 1 -> {
                VoiceRecorder recorder = (VoiceRecorder) holder.holder.payload;
                if (!recorder.animating) {
                    recorder.animating = true;
                    return;
                }
                recorder.scaledUp = true;
                recorder.scaling = false;
                recorder.animating = false;
            }
            default -> {
                VoiceRecorder recorder = (VoiceRecorder) holder.holder.payload;
                if (!recorder.animating) {
                    recorder.animating = true;
                    return;
                }
                recorder.scaledUp = false;
                recorder.scaling = false;
                recorder.animating = false;
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
