package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

/** Stand-in for androidx's no-backup directory helper under the name the code uses. */
public final class NoBackupHelper {
    public static File getNoBackupDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
