package audio.playback;

/**
 * Represents the recorder's state:
 *
 * <ul>
 *     <li>
 *         {@link #INITIALIZING}: initial
 *     </li>
 *     <li>
 *         {@link #READY}: ready to record
 *     </li>
 *     <li>
 *         {@link #RECORDING}: currently in session
 *     </li>
 *     <li>
 *         {@link #ERROR}: unexpected error
 *     </li>
 *     <li>
 *         {@link #STOPPED}: session terminated
 *     </ul>
 */
public enum RecordingState {
    INITIALIZING,
    READY,
    RECORDING,
    /**
     * stopRecording sets this when it is called outside RECORDING.
     */
    ERROR,
    /**
     * RecordPositionListener stops submitting progress tasks in this state.
     */
    STOPPED
}
