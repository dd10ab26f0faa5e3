package common

import android.view.View
import com.bumptech.glide.c_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The device clock, as the code reads it for message times, ids, file names and timers, and the
 * few bits of SDK state the code keeps beside it (whether the SDK's screens are open, the launcher
 * views by activity).
 */
object TimeUtils {

    /** Milliseconds since the epoch. */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** The current time in milliseconds, cut to the whole second. */
    @JvmStatic
    fun getCurrentTimeMillisInSeconds(): Long = now() / 1000L * 1000L

    /** The same clock, under the names other callers use. */
    @JvmStatic
    fun currentTime(): Long = now()

    @JvmStatic
    fun getCurrentTime(): Long = now()

    @JvmStatic
    fun currentTimeMillis(): Long = now()

    @JvmStatic
    fun getTimestamp(): Long = now()

    /** A message time as its time of day, in the locale's 12 or 24 hour form. */
    @JvmStatic
    fun formatTime(time: Long): String = c_2.q0(time)

    /** When the SDK was set up (init) and when a chat screen was last asked for (mark); 0 before. */
    @JvmField
    @Volatile
    var startTime: Long = 0L

    @JvmField
    @Volatile
    var markedTime: Long = 0L

    @JvmStatic
    fun init() {
        startTime = now()
    }

    @JvmStatic
    fun mark() {
        markedTime = now()
    }

    /** [mark] under the name ChatLaunchTask calls. */
    @JvmStatic
    fun markTime() = mark()

    /** Whether the SDK's chat screens are open; the open event is reported once per opening. */
    @JvmField
    val sdkOpen = MutableStateFlow(false)

    @JvmStatic
    fun setSdkOpen(open: Boolean) {
        sdkOpen.value = open
    }

    /** While true the launcher views are left as they are. */
    @JvmField
    val launcherSuppressed = MutableStateFlow(false)

    /** The launcher's root view in each activity, by the activity's hash code. */
    @JvmField
    val launcherViews = HashMap<Int, View>()
}
