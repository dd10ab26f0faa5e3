// Stand-in for media3's platform helper: the device's API level.
package network;

import android.os.Build;

public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;
}
