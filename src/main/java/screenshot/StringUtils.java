package screenshot;

import java.io.File;

/**
 * The screenshot waiting to be sent in a chat (ScreenshotSaveTask copies and sends it, then clears
 * both): its file, and whether one is pending.
 */
public final class StringUtils {
    public static File screenshotFile;
    public static boolean screenshotPending;

    private StringUtils() {
    }
}
