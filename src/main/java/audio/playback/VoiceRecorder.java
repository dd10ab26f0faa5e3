package audio.playback;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.widget.RelativeLayout;

import media.decoder.WorkerThread;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
            // Notifications still queued must not submit to the executor shut down below.
            audioRecord.setRecordPositionUpdateListener(null);
            audioRecord.release();
        }
        if (executor != null) {
            executor.shutdown();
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
                state = RecordingState.STOPPED;
            }
            catch (IOException ioe) {
                try {
                    wavFile.close();
                }
                catch (IOException ignored) {
                }
                state = RecordingState.ERROR;
            }

        }
        else {
            // Calling this when not recording marks the recorder as ERROR.
            state = RecordingState.ERROR;
        }
    }

    // Starting a recording (the record control's press); stopRecording and release end it.

    /** Milliseconds of audio between two periodic notifications (one chunk read and written). */
    private static final int NOTIFICATION_PERIOD_MS = 120;

    /**
     * A recorder of 16-bit mono PCM from the microphone into the WAV file at filePath, at the first
     * of {@link #SAMPLE_RATES} the device takes; each chunk's level scales view on the activity's
     * thread. The file then holds the 44-byte header: the state is READY, or ERROR when no rate
     * works or the file can't be written.
     */
    public static VoiceRecorder prepare(Activity activity, RelativeLayout view, String filePath) {
        VoiceRecorder recorder = new VoiceRecorder();
        recorder.activity = activity;
        recorder.view = view;
        recorder.filePath = filePath;
        recorder.channelCount = 1;
        recorder.bitsPerSample = 16;
        recorder.state = RecordingState.INITIALIZING;
        for (int rate : SAMPLE_RATES) {
            int framePeriod = rate * NOTIFICATION_PERIOD_MS / 1000;
            int minSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (minSize <= 0) {
                continue;
            }
            recorder.bufferSize = Math.max(minSize, framePeriod * 2 * recorder.bitsPerSample / 8 * recorder.channelCount);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, recorder.bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                continue;
            }
            recorder.sampleRate = rate;
            recorder.audioRecord = audioRecord;
            recorder.buffer = new byte[framePeriod * recorder.bitsPerSample / 8 * recorder.channelCount];
            recorder.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
            recorder.viewHolder = new WorkerThread(6, recorder);
            audioRecord.setRecordPositionUpdateListener(new RecordPositionListener(recorder));
            audioRecord.setPositionNotificationPeriod(framePeriod);
            break;
        }
        if (recorder.audioRecord == null) {
            recorder.state = RecordingState.ERROR;
            return recorder;
        }
        try {
            recorder.wavFile = new RandomAccessFile(filePath, "rw");
            recorder.wavFile.setLength(0);
            recorder.writeHeader();
            recorder.state = RecordingState.READY;
        } catch (IOException e) {
            if (recorder.wavFile != null) {
                try {
                    recorder.wavFile.close();
                } catch (IOException ignored) {
                }
            }
            recorder.state = RecordingState.ERROR;
        }
        return recorder;
    }

    /** The WAV header with both sizes 0 (stopRecording writes them), little-endian. */
    private void writeHeader() throws IOException {
        wavFile.writeBytes("RIFF");
        wavFile.writeInt(0);
        wavFile.writeBytes("WAVEfmt ");
        wavFile.writeInt(Integer.reverseBytes(16));
        wavFile.writeShort(Short.reverseBytes((short) 1));
        wavFile.writeShort(Short.reverseBytes(channelCount));
        wavFile.writeInt(Integer.reverseBytes(sampleRate));
        wavFile.writeInt(Integer.reverseBytes(sampleRate * bitsPerSample * channelCount / 8));
        wavFile.writeShort(Short.reverseBytes((short) (channelCount * bitsPerSample / 8)));
        wavFile.writeShort(Short.reverseBytes(bitsPerSample));
        wavFile.writeBytes("data");
        wavFile.writeInt(0);
    }

    /**
     * Starts recording a READY recorder (any other state becomes ERROR). The first read starts the
     * periodic notifications, each of which reads and writes the next chunk.
     */
    public void start() {
        if (state != RecordingState.READY) {
            state = RecordingState.ERROR;
            return;
        }
        dataLength = 0;
        audioRecord.startRecording();
        audioRecord.read(buffer, 0, buffer.length);
        state = RecordingState.RECORDING;
    }
}
