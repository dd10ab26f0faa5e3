package audio.playback;

import android.media.AudioRecord;

/**
 * Submits the recorder's progress task on each periodic notification
 * unless the recording has stopped
 */
public final class RecordPositionListener implements AudioRecord.OnRecordPositionUpdateListener {

    /**
     * Recorder whose progress task is submitted
     */
    public final VoiceRecorder recorder;

    public RecordPositionListener(VoiceRecorder recorder) {
        this.recorder = recorder;
    }

    /**
     * Markers are not used; only periodic notifications drive progress.
     */
    @Override
    public void onMarkerReached(AudioRecord recorder) {}

    /**
     * Called to update progress in {@code Runnable}
     *
     * @param audioRecord recorded audio properties;
     */
    @Override
    public void onPeriodicNotification(AudioRecord audioRecord) {
        // Once the state is STOPPED, later notifications queue nothing, so no progress task runs
        // after the session ends.
        if (RecordingState.STOPPED == recorder.state) {
            return;
        }
        recorder.executor.submit(recorder.viewHolder);
    }
}
