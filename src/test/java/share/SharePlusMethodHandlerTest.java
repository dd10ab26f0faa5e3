/*
 * Checks MainActivity's "share" method channel end to end. Each test launches the activity through
 * Robolectric and sends method calls through the activity's Flutter engine. Each call's replies
 * are recorded as text in a list. The share sheet is a chooser started for a result, and the tests
 * pop it from the activity's shadow. A successful share replies only when the sheet's result comes
 * back. A new call while one is pending answers the earlier call, and a failure replies at once
 * without opening a sheet.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.appsbunches.alreefstore.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The share channel as MainActivity registers it: calls from the Dart side reach the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SharePlusMethodHandlerTest {
    private MainActivity activity;

    @Before
    public void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives the activity through create, start and resume, so the engine and its
        // channels exist before any send.
        activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void shareOpensTheShareSheetAndRepliesWhenItCloses() {
        List<String> replies = send("share", map("text", "New arrivals", "subject", "Store"));
        // Pops the most recent activity started for a result. A test sees null if none was
        // started.
        ShadowActivity.IntentForResult sheet = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = sheet.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, sheet.intent.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("New arrivals", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Store", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // No reply yet: the call stays pending while the sheet is open.
        assertTrue(replies.isEmpty());

        // Even a cancelled sheet with no data produces a success reply, whose result prints as
        // empty.
        shadowOf(activity).receiveResult(sheet.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("success "), replies);
    }

    @Test
    public void shareUriSharesTheUriAsText() {
        // The uri is carried as plain EXTRA_TEXT, not as a stream.
        send("shareUri", map("uri", "https://example.com/p/1"));
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.com/p/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareFilesStreamsTheFiles() throws Exception {
        // The file is in the activity's cache directory and holds three bytes.
        File file = new File(activity.getCacheDir(), "invoice.pdf");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // paths and mimeTypes are parallel lists, one MIME type per path.
        send("shareFiles", map("paths", Arrays.asList(file.getPath()), "mimeTypes", Arrays.asList("application/pdf")));
        Intent send = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("application/pdf", send.getType());
        // The file goes out as a content URI, not as its file path.
        assertEquals("content", stream.getScheme());
    }

    @Test
    public void anOverlappingCallAnswersTheEarlierOneUnavailable() {
        List<String> first = send("share", map("text", "one"));
        // The second call takes over the pending slot, so the first is answered with the
        // unavailable result and the second waits.
        List<String> second = send("share", map("text", "two"));
        assertEquals(Arrays.asList("success dev.fluttercommunity.plus/share/unavailable"), first);
        assertTrue(second.isEmpty());
    }

    @Test
    public void aMissingFileFailsAndFreesTheSlot() {
        // A path that does not exist gets an immediate error reply, and no sheet is started.
        List<String> failed = send("shareFiles", map("paths", Arrays.asList("/no/such/file")));
        assertEquals(1, failed.size());
        assertTrue(failed.get(0), failed.get(0).startsWith("error Share failed"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The slot was released, so a new share opens a sheet, and the failed call's callback is
        // not called again.
        send("share", map("text", "again"));
        assertEquals(1, failed.size());
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    /**
     * The list is returned at once and the Result keeps appending to it, so later replies, such as
     * the one after the sheet closes, show up in the caller's list.
     */
    private List<String> send(String method, Map<String, Object> arguments) {
        List<String> replies = new ArrayList<>();
        activity.getFlutterEngine().getDartExecutor().send("share", new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        // A null result would be recorded as "success null".
                        replies.add("success " + result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        replies.add("error " + code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("not implemented");
                    }
                });
        return replies;
    }

    /**
     * Pairs the alternating arguments, so ("text", "one") gives {text=one}. An odd count throws on
     * the missing value, a non-String key throws ClassCastException, and a repeated key keeps its
     * last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
