/*
 * Keeps a "Mobilisten" folder inside the app's external cache directory, or inside the internal
 * cache when no external one is available. Its helpers create or delete single files only inside
 * that folder, and empty a directory tree recursively.
 */
package audio.playback;

import android.content.Context;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

/**
 * Handles the SDK's cache directory.
 */
public final class ChatCacheDir {

    public final File cacheDir;

    public ChatCacheDir(Context context) {
        File forParent = context.getExternalCacheDir() != null ?
                (File) context.getExternalCacheDir() : context.getCacheDir();
        cacheDir = new File(forParent, "Mobilisten");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static void deleteCacheFile(File data) {
        try {
            // Acts only when the canonical path contains "Mobilisten". Any error, including
            // IOException from getCanonicalPath, is logged and not thrown.
            if (data.getCanonicalPath().contains("Mobilisten")) {
                data.delete();
            }
        }
        catch (Throwable e) {
            LiveChatUtil.log(e);
        }
    }

    public static void createCacheFile(File s) {
        try {
            if (s.getCanonicalPath().contains("Mobilisten")) {
                s.createNewFile();
            }
        }
        catch (Throwable e) {
            LiveChatUtil.log(e);
        }
    }

    public final File getCacheDirectory() {
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        return cacheDir;
    }

    /**
     * A null directory falls back to cacheDir. A missing directory counts as cleared (true), and a
     * plain file returns false. Delete results are ignored, so true does not prove that everything
     * was removed.
     */
    public final boolean clearCache(Context context, File directory) {
        File dir = directory;
        if (dir == null) {
            dir = cacheDir;
            if (dir == null) {
                dir = context.getCacheDir();
            }
        }
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        try {
            File[] fl = dir.listFiles();
            if (fl != null) {
                for (File f : fl) {
                    if (f.isFile()) {
                        f.delete();
                    }
                    else if (f.isDirectory()) {
                        // Empties the subdirectory first, because File.delete fails on a non-empty
                        // directory.
                        clearCache(context, f);
                        f.delete();
                    }
                }
            }
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }
}
