/*
 * A Robolectric test feeds TrackingEventHandler property changes and checks UTSAdapter's
 * connection status after each one. A libraryproperties change with utssid stored connects, and
 * networkstatus false while in the background disconnects. networkstatus true in the foreground
 * with init completed reconnects, and libraryproperties without utssid disconnects. tearDown
 * clears the foreground and init flags and disconnects, so the static adapter starts closed for
 * the next test.
 */
package app.tracking

import audio.playback.CallState
import com.zoho.salesiqembed.android.tracking.UTSAdapter
import lifecycle.ApplicationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import java.util.Hashtable

/** The visitor tracking's connection follows the SDK's settings and the network, as TrackingEventHandler hears them. */
@RunWith(RobolectricTestRunner::class)
class TrackingEventHandlerTest {

    @After
    fun tearDown() {
        ChatPreferences.isForeground = false
        CallState.initCompleted = false
        UTSAdapter.disconnect()
    }

    @Test
    fun theConnectionOpensWithTrackingClosesOfflineInTheBackgroundAndReopensInTheForeground() {
        network.NetworkTestSupport.startServer()
        ApplicationManager.application = RuntimeEnvironment.getApplication()
        ChatPreferences.getPreferences().edit().putString("utssid", "s1").putString("android_channel", "{}").commit()
        val handler = TrackingEventHandler()

        handler.onPropertyChanged(Hashtable<String, Any>(), "libraryproperties")
        assertEquals(UTSAdapter.Status.CONNECTED, UTSAdapter.getConnStatus())

        ChatPreferences.isForeground = false
        handler.onPropertyChanged(false, "networkstatus")
        assertEquals(UTSAdapter.Status.DISCONNECTED, UTSAdapter.getConnStatus())

        CallState.initCompleted = true
        ChatPreferences.isForeground = true
        handler.onPropertyChanged(true, "networkstatus")
        // The reconnect is not finished at once, so the status is polled up to 100 times, 20 ms
        // apart, for about 2 s. return@repeat only ends the current round, so once connected the
        // remaining rounds pass without sleeping.
        repeat(100) {
            if (UTSAdapter.getConnStatus() == UTSAdapter.Status.CONNECTED) return@repeat
            Thread.sleep(20)
        }
        assertEquals(UTSAdapter.Status.CONNECTED, UTSAdapter.getConnStatus())

        ChatPreferences.getPreferences().edit().remove("utssid").commit()
        handler.onPropertyChanged(Hashtable<String, Any>(), "libraryproperties")
        assertEquals(UTSAdapter.Status.DISCONNECTED, UTSAdapter.getConnStatus())
    }
}
