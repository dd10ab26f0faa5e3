package audio.playback;

import android.app.Activity;
import android.media.AudioRecord;
import android.widget.RelativeLayout;

import media.decoder.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Audio recorder writing a WAV file
 */
public final class VoiceRecorder {

    /**
     * Executor running {@link #viewHolder} on each periodic notification
     */
    public ThreadPoolExecutor executor;

    /**
     * Sample rates to try, highest first
     */
    public static final int[] SAMPLE_RATES = {44100, 22050, 11025, 8000};

    /**
     * Path of the output file
     */
    public String filePath;

    /**
     * {@link RecordingState} to toggle capturing &amp; cancel scenario
     */
    public RecordingState state;

    /**
     * Underlying recorder
     */
    public AudioRecord audioRecord;

    /**
     * Buffer to obtain & write data
     */
    public byte[] buffer;

    /**
     * Number of channels
     */
    public short channelCount;

    /**
     * Output WAV file
     */
    public RandomAccessFile wavFile;

    public int bufferIndex;

    public int bufferSize;

    /**
     * Hosting activity
     */
    public Activity activity;

    /**
     * Rate against which audio is sampled
     */
    public int sampleRate;

    /**
     * Bits per sample
     */
    public short bitsPerSample;

    /**
     * Number of audio data bytes written
     */
    public int dataLength;

    /**
     * Progress task submitted on each periodic notification
     */
    public WorkerThread viewHolder;

    /**
     * View scaled by {@link DistanceScaleRunnable}
     */
    public RelativeLayout view;

    /**
     * Whether a scale animation is running
     */
    public boolean scaling;

    /**
     * Set once the first of the paired scale animations has finished
     */
    public boolean animating;

    /**
     * Whether the view is scaled up
     */
    public boolean scaledUp;

    public boolean recordingPaused;

    /**
     * Stops the recording, or discards the output file if recording never started,
     * and releases the {@link AudioRecord}
     */
    public void release() {
        // While RECORDING, the header is finalized. In READY the file was opened but holds no
        // audio data, so it is closed and deleted.
        if (state == RecordingState.RECORDING) {
            stopRecording();
        }
        else if (state == RecordingState.READY) {
            try {
                wavFile.close();
            }
            catch (IOException ioe) {
            }
            new File(filePath).delete();
        }
        // The AudioRecord is released in every state.
        if (audioRecord != null) {
            audioRecord.release();
        }
    }

    /**
     * Stop the recording made so far and write the final sizes into the WAV header
     */
    public void stopRecording() {
        if (state == RecordingState.RECORDING) {
            audioRecord.stop();
            try {
                // The RIFF size at offset 4 is the file length minus 8, i.e. 36 header bytes plus
                // the data. For example, 88200 data bytes give 88236.
                wavFile.seek(4);
                // WAV fields are little-endian and RandomAccessFile writes big-endian, hence
                // reverseBytes.
                wavFile.writeInt(Integer.reverseBytes(36 + dataLength));
                // Offset 40 holds the data chunk size of the 44-byte header.
                wavFile.seek(40);
                wavFile.writeInt(Integer.reverseBytes(dataLength));
                wavFile.close();
            }
            catch (IOException ioe) {
                state = RecordingState.ERROR;
            }
            state = RecordingState.STOPPED;

        }
        else {
            // Calling this when not recording marks the recorder as ERROR.
            state = RecordingState.ERROR;
        }
    }
}
