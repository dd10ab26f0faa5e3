// Stand-in for androidx's no-backup directory helper under the name the code uses.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class NoBackupHelper {
    public static File getNoBackupDir(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }
}
