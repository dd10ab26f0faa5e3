/*
 * Runs one location search on LiveChatApiThread against the test server and checks both of its
 * outputs: the places stored in CallState.locationSuggestions and a local broadcast on the
 * locationreceiver action. The receiver is registered before the thread starts, so the broadcast
 * can't come before anyone listens. The thread is joined and the main looper is then idled,
 * because LocalBroadcastManager delivers to receivers on the main thread.
 */
package app.chatapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import audio.playback.CallState;
import com.google.android.gms.maps.model.LatLng;
import com.zoho.livechat.android.models.c_2;
import network.NetworkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The location card's search: the places the maps search finds are stored and announced. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatApiThreadTest {

    @Test
    public void searchStoresThePlacesFoundAndAnnouncesThem() throws Exception {
        NetworkTestSupport.startServer();
        List<String> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is recorded as its operation and location extras joined by one
                // space.
                announced.add(intent.getStringExtra("operation") + " " + intent.getStringExtra("location"));
            }
        }, new IntentFilter("locationreceiver"));

        LiveChatApiThread search = new LiveChatApiThread();
        search.payload = "riyadh";
        search.input = new LatLng(24.7, 46.68);
        search.start();
        // join waits at most 10 seconds; the looper is idled after it so the broadcast is
        // delivered before the assertions.
        search.join(10000);
        shadowOf(Looper.getMainLooper()).idle();

        // Two places come back; only the first is checked field by field, against the fields h, a,
        // e and g.
        assertEquals(2, CallState.locationSuggestions.size());
        c_2 first = (c_2) CallState.locationSuggestions.get(0);
        assertEquals("Alreef Store, Olaya Street", first.h);
        assertEquals("24.6995", first.a);
        assertEquals("Riyadh", first.e);
        assertEquals("Alreef Store, Olaya Street", first.g);
        assertEquals(List.of("location_suggestions riyadh"), announced);
    }
}
