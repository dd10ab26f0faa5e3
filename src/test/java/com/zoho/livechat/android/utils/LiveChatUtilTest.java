/*
 * Pins down the lenient value conversions and a few Android-bound helpers of LiveChatUtil under
 * Robolectric, so Intents, SharedPreferences and the clock behave as on a device. Most tests call
 * the static helpers directly and compare the results. The preference test first binds the
 * application context so the chat preferences can be reached. The executor test waits on a latch
 * for work submitted on both sides of a reinitialisation. Time-based checks allow for a clock tick
 * passing between the test's reading and the helper's.
 */
package com.zoho.livechat.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appcontext.AppContextHolder;
import common.TimeUtils;
import prefs.ChatPreferences;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The loose-value rules that push payloads, plugin arguments and message mapping branch on. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatUtilTest {

    @Test
    public void missingStringIsEmptySoPushFallsBackToRfid() {
        // A push whose addInfo has no "chid" takes the chat id from rfid: the check is isEmpty().
        assertEquals("", LiveChatUtil.getString(null));
        // A non-string value is turned into its text, so the number 500 gives "500" rather than an
        // empty string.
        assertEquals("500", LiveChatUtil.getString(500));
        assertEquals("siq_call", LiveChatUtil.getString("siq_call"));
    }

    @Test
    public void numbersComeFromNumbersOrTheirText() {
        assertEquals(114, LiveChatUtil.getInteger("114").intValue());
        // A double with no fraction, such as 114.0, gives the same integer as its text does.
        assertEquals(114, LiveChatUtil.getInteger(114.0d).intValue());
        // Surrounding spaces are tolerated, so " 1025 " reads as 1025.
        assertEquals(1025, LiveChatUtil.getInteger(" 1025 ").intValue());
        // Null and unparseable text both give 0 instead of throwing, so a caller cannot tell a
        // real 0 from a bad value.
        assertEquals(0, LiveChatUtil.getInteger(null).intValue());
        assertEquals(0, LiveChatUtil.getInteger("abc").intValue());
        // 1700000000123 is beyond the int range, so it needs the long path; it stays exact whether
        // given as text or as a Long.
        assertEquals(1700000000123L, LiveChatUtil.getLong("1700000000123").longValue());
        assertEquals(1700000000123L, LiveChatUtil.getLong(1700000000123L).longValue());
        // Empty text counts as unparseable and yields 0.
        assertEquals(0L, LiveChatUtil.getLong("").longValue());
        // 1.5 is exactly representable, so a zero delta is enough for the comparison.
        assertEquals(1.5d, LiveChatUtil.getDouble("1.5"), 0d);
        assertEquals(0d, LiveChatUtil.getDouble(null), 0d);
    }

    @Test
    public void booleansAreTrueOnlyForTrue() {
        assertTrue(LiveChatUtil.getBoolean(Boolean.TRUE));
        // Matching ignores case, so "TRUE" counts as true, while other affirmative words such as
        // "yes" do not.
        assertTrue(LiveChatUtil.getBoolean("TRUE"));
        assertFalse(LiveChatUtil.getBoolean(null));
        assertFalse(LiveChatUtil.getBoolean("yes"));
    }

    @Test
    public void htmlReferencesBecomeCharactersAndNullStaysNull() {
        // The named references for <, >, & and the double quote, plus the decimal &#39;, are all
        // decoded in one call.
        assertEquals("<b>Tom & Jerry's \"show\"</b>",
                LiveChatUtil.unescapeHtml("&lt;b&gt;Tom &amp; Jerry&#39;s &quot;show&quot;&lt;/b&gt;"));
        // Hexadecimal numeric references are decoded too: &#x27; gives an apostrophe.
        assertEquals("it's", LiveChatUtil.unescapeHtml("it&#x27;s"));
        // A bare ampersand, an unknown name and a trailing & with no semicolon are left as they
        // are rather than dropped.
        assertEquals("a & b &unknown; &", LiveChatUtil.unescapeHtml("a & b &unknown; &"));
        // Decoding runs once: &amp;lt; becomes &lt; and is not decoded a second time into <.
        assertEquals("&lt;", LiveChatUtil.unescapeHtml("&amp;lt;"));
        // DepartmentAdapter shows the raw name when unescaping gives null.
        assertNull(LiveChatUtil.unescapeHtml(null));
    }

    @Test
    public void botSendersStartWithDollar() {
        // Only a leading $ marks a bot sender, and null gives false rather than an exception.
        assertTrue(LiveChatUtil.isBotSender("$123"));
        assertFalse(LiveChatUtil.isBotSender("123"));
        assertFalse(LiveChatUtil.isBotSender(null));
    }

    @Test
    public void uriGoesToAViewIntentInANewTask() {
        Application application = RuntimeEnvironment.getApplication();
        // The helper is called with the application, not an activity, so the Intent needs
        // FLAG_ACTIVITY_NEW_TASK; Robolectric records the Intent instead of launching it, and
        // getNextStartedActivity reads it back.
        LiveChatUtil.handleUri(application, "tel:+123");
        Intent started = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:+123", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void submittedTasksRunEvenAfterReinitialising() throws InterruptedException {
        // The count is 2, one per submission, so await returns false after 5 seconds if either
        // task is lost.
        CountDownLatch ran = new CountDownLatch(2);
        LiveChatUtil.submitTaskToExecutorServiceSafely(ran::countDown);
        // Reinitialising between the two submissions checks that the first task still runs and the
        // second finds a working executor.
        LiveChatUtil.reInitialiseExecutorService();
        LiveChatUtil.submitTaskToExecutorServiceSafely(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    private static SharedPreferences preferences() {
        // ChatPreferences reaches its storage through the bound context, so each caller comes
        // through here first.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        return ChatPreferences.getPreferences();
    }

    @Test
    public void articlesShowUntilTheAppHidesThem() {
        SharedPreferences preferences = preferences();
        // commit writes synchronously, so the helper's next read sees it; with the key removed,
        // articles count as enabled.
        preferences.edit().remove("enablearticles").commit();
        assertTrue(LiveChatUtil.isArticlesEnabled());
        preferences.edit().putBoolean("enablearticles", false).commit();
        assertFalse(LiveChatUtil.isArticlesEnabled());
    }

    @Test
    public void waitingTimeCountsDownInSeconds() {
        // 90 s of waiting started 30 s ago leaves 60 s; the list starts no timer at 0 or below.
        int remaining = LiveChatUtil.getTimeRemaining(TimeUtils.now() - 30_000L, 90);
        // 59 is accepted as well because the result is in whole seconds, and a second boundary can
        // pass between the clock read here and the one inside the helper.
        assertTrue(remaining == 60 || remaining == 59);
        // Once the waiting time is over, the result may be zero or negative, so only its sign is
        // checked.
        assertTrue(LiveChatUtil.getTimeRemaining(TimeUtils.now() - 120_000L, 90) <= 0);
    }

    @Test
    public void dayLabelsAreTodayYesterdayOrTheDate() {
        Application application = RuntimeEnvironment.getApplication();
        long now = TimeUtils.now();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        long day = 24L * 60 * 60 * 1000;
        assertEquals("Today", LiveChatUtil.getDateDifference(application, now));
        assertEquals("Yesterday", LiveChatUtil.getDateDifference(application, now - day));
        // Messages are grouped by equal labels, so older days must differ from each other.
        String older = LiveChatUtil.getDateDifference(application, now - 5 * day);
        // Five and six days back fall on different dates, so their labels must differ.
        assertNotEquals(older, LiveChatUtil.getDateDifference(application, now - 6 * day));
        assertNotEquals("Yesterday", older);
    }
}
