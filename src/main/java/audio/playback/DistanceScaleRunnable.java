package audio.playback;

import media.decoder.WorkerThread;

/**
 * Scales the view of the {@link VoiceRecorder} held by {@link #holder} up when
 * {@link #distance} exceeds 2800 and back to normal size otherwise, unless a scaling
 * animation is already running or the view is already in that state.
 */
public final class DistanceScaleRunnable implements Runnable {

    /**
     * Holder whose payload is the {@link VoiceRecorder}
     */
    public final WorkerThread holder;

    /**
     * Value compared against the scaling threshold
     */
    public final double distance;

    /**
     * Setup basic bindings required
     *
     * @param holder holder whose payload is the {@link VoiceRecorder}
     * @param distance value compared against the scaling threshold
     */
    public DistanceScaleRunnable(WorkerThread holder, double distance) {
        this.holder = holder;
        this.distance = distance;
    }

    @Override
    public void run() {
        VoiceRecorder recorder = (VoiceRecorder) holder.payload;
        // The comparison is strict, so a distance of exactly 2800 takes the reset branch.
        if (distance > 2800) {
            // Does not start a pass while one is running or when the view is already scaled up.
            // ScaleAnimatorListener clears scaling once both animations finish.
            if (recorder.scaledUp || recorder.scaling) {
                return;
            }
            recorder.scaling = true;
            // scaleXBy adds to the current scale. Starting from 1, the view grows to 1.85.
            recorder.view
                    .animate()
                    .scaleXBy(.85f)
                    .setDuration(150L)
                    .setListener(new ScaleAnimatorListener(this, 0))
                    .start();

            recorder.view
                    .animate()
                    .scaleYBy(.85f)
                    .setDuration(150L)
                    .setListener(new ScaleAnimatorListener(this, 1))
                    .start();
        }
        else {
            // Resets only a scaled-up view that is not mid-animation.
            if (!recorder.scaledUp || recorder.scaling) {
                return;
            }
            recorder.scaling = true;
            // Absolute targets bring the view back to 1 whatever scale it reached.
            recorder.view
                    .animate()
                    .scaleX(1f)
                    .setDuration(250L)
                    .setListener(new ScaleAnimatorListener(this, 2))
                    .start();

            recorder.view
                    .animate()
                    .scaleY(1f)
                    .setDuration(250L)
                    .setListener(new ScaleAnimatorListener(this, 3))
                    .start();
        }
    }
}
