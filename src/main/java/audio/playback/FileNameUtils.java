package audio.playback;

/**
 * Names of the files the chat writes: a base name made unique by a time.
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The name with the time before its extension: "app_logs.txt" at 1700 gives "app_logs_1700.txt". */
    public static String getFileName(String fileName, long time) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) + "_" + time + fileName.substring(dot) : fileName + "_" + time;
    }
}
