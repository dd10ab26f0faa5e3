/*
 * Sends method calls the way the Dart side would, through the Flutter engine of a MainActivity
 * that is created and resumed before each test. It checks the reply and then the push service's
 * state. call targets a channel named by the shared CHANNEL prefix plus a suffix and turns each
 * kind of reply into one string. map builds argument maps from alternating keys and values.
 */
package app.chat.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.appsbunches.alreefstore.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The OneSignal plugin's calls as the Dart side sends them through MainActivity's engine. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalPluginTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void levelsLocationAndOutcomesReachThePushService() {
        assertEquals("success null", call("#debug", "OneSignal#setLogLevel", map("logLevel", 6)));
        // The test expects log level 6 to be stored as VERBOSE.
        assertEquals(le.d_2.VERBOSE, md.d_2.c().getDebug().logLevel);

        assertEquals("success null", call("#location", "OneSignal#setShared", true));
        assertEquals("success true", call("#location", "OneSignal#isShared", null));
        assertEquals("success null", call("#location", "OneSignal#requestPermission", null));
        // Asking for location permission must reach the activity as a request that includes fine
        // location.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        int before = md.d_2.c().getSession().outcomes.size();
        call("#session", "OneSignal#addUniqueOutcome", "signed_up");
        // The same unique outcome sent twice adds only one entry, so together with the valued
        // outcome the list grows by two, not three.
        call("#session", "OneSignal#addUniqueOutcome", "signed_up");
        assertEquals("success null", call("#session", "OneSignal#addOutcomeWithValue",
                map("outcome_name", "spent", "outcome_value", 12.5)));
        assertEquals(before + 2, md.d_2.c().getSession().outcomes.size());
        // The valued outcome is the second entry added; its 12.5 double is kept as a float.
        assertEquals(12.5f, md.d_2.c().getSession().outcomes.get(before + 1).value, 0f);
    }

    @Test
    public void missingNamesValuesAndUnknownMethodsAreRefused() {
        assertEquals("error sendOutcomeWithValue() value must not be null",
                call("#session", "OneSignal#addOutcomeWithValue", map("outcome_name", "spent")));
        assertEquals("error addOutcome() name must not be null or empty", call("#session", "OneSignal#addOutcome", ""));
        // A method sent on a channel that does not handle it gets notImplemented.
        assertEquals("not implemented", call("#debug", "OneSignal#isShared", null));
    }

    /**
     * Expects an even count of arguments, since an odd one would read past the array's end after
     * the last key.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A call on one of the plugin's channels; its reply once the main looper has run. */
    private String call(String part, String method, Object arguments) {
        // A one-element array lets the anonymous callback hand its reply back; it stays null if no
        // reply arrives.
        final String[] reply = {null};
        activity.getFlutterEngine().getDartExecutor().send(MessageStatement.CHANNEL + part,
                new MethodCall(method, arguments), new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        reply[0] = "success " + result;
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        reply[0] = "error " + message;
                    }

                    @Override
                    public void notImplemented() {
                        reply[0] = "not implemented";
                    }
                });
        // Replies are delivered on the main looper, so the looper is run until empty before the
        // reply is read.
        shadowOf(Looper.getMainLooper()).idle();
        return reply[0];
    }
}
