package media.decoder;

/**
 * A decoder run on its own thread (WorkerThread case 0, "ExoPlayer:SimpleDecoder"): each decode()
 * handles one queued input, waiting for one if need be, and returns false once the decoder is
 * released, which ends the thread.
 */
public interface LauncherListener {
    boolean decode() throws InterruptedException;
}
