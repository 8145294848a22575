package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.InflaterOutputStream;

import app.components.Component;
import app.components.ComponentCache;
import app.telemetry.SendLimiter;
import app.telemetry.Tracker;
import reporting.EventReporter;
import server.StandInServer;

/** The analytics jobs, each from its entry point against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final int port = Uri.parse(app.getString(R.string.analytics_config_url)).getPort();
    private StandInServer server;
    private AnalyticsTracker tracker;

    @Before
    public void setUp() throws Exception {
        // These three classes hold static singletons in a field named "instance". Nulling them
        // makes each test build a fresh tracker, cache and manager instead of reusing one tied to
        // an earlier test's server.
        for (Class<?> c : new Class<?>[]{AnalyticsTracker.class, ComponentCache.class, AnalyticsManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // Reset along with the singletons so no test starts with the previous test's value.
        Tracker.lastTs = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the server (on a copy of the config with one text replaced) and the tracker as the App does. */
    private void start(String from, String to) throws Exception {
        // Each test gets its own directory, so an edited config never touches the stub file.
        // start("", "") serves the config unchanged.
        File dir = Files.createTempDirectory("server").toFile();
        String config = new String(Files.readAllBytes(new File("stubs/server/analytics_config.json").toPath()), "UTF-8");
        Files.write(new File(dir, "analytics_config.json").toPath(), config.replace(from, to).getBytes("UTF-8"));
        server = new StandInServer(port, dir).start();
        tracker = ComponentCache.get(app, AnalyticsTracker.getInstance(Component.ThreadMode.MAIN_THREAD,
                app.getString(R.string.analytics_app_key), app.getString(R.string.analytics_app_secret),
                app.getString(R.string.analytics_channel), true, false, null, null));
        // Runs the tracker's main-thread setup, which starts the config fetch.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Polls for up to 200 × 25 ms = 5 s. The assert below fails the test if the fetch never
        // succeeded.
        for (int i = 0; i < 200 && !Tracker.isFetchConfigSuccess(app); i++) Thread.sleep(25);
        assertTrue(Tracker.isFetchConfigSuccess(app));
    }

    /** The type's uploads once there are n, as text lines (inflated unless word). */
    private List<StandInServer.Received> await(String type, int n) throws Exception {
        // Polls for up to 400 × 25 ms = 10 s. Returns as soon as at least n uploads of the type
        // have arrived, so there may be more than n.
        for (int i = 0; i < 400; i++) {
            List<StandInServer.Received> got = server.received("/analytics/upload");
            got.removeIf(r -> !type.equals(r.query.get("type")));
            if (got.size() >= n) return got;
            Thread.sleep(25);
        }
        throw new AssertionError("no " + type + " upload");
    }

    private static String text(StandInServer.Received r) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Upload bodies are zlib-deflated. The stream is read only after it closes, because
        // closing flushes the last inflated bytes into out.
        try (InflaterOutputStream in = new InflaterOutputStream(out)) {
            in.write(r.body);
        }
        return out.toString("UTF-8");
    }

    /** Activity start past the upload interval: the tracker uploads what is due. */
    private void upload() {
        // Moves the main looper 31 minutes ahead so the upload interval has passed before the
        // activity starts.
        ShadowLooper.idleMainLooper(31, TimeUnit.MINUTES);
        Robolectric.buildActivity(Activity.class).setup();
    }

    private void waitFor(String limitType) throws Exception {
        // Returns quietly after 200 × 25 ms = 5 s even if the limit never moves. Callers assert on
        // what follows.
        for (int i = 0; i < 200 && SendLimiter.getLimit(limitType) == 0; i++) Thread.sleep(25);
    }

    @Test
    public void uiEventWaitsForConsentThenIsCachedAndUploaded() throws Exception {
        start("", "");
        EventReporter.reportItem(app, "splash_normal", "show");
        Thread.sleep(300);
        // Without consent the event is not counted, so the operate limit stays at 0.
        assertEquals(0, SendLimiter.getLimit("operate"));

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).apply();
        // Sends the event that was held while consent was missing.
        EventReporter.flushPending();
        waitFor("operate");
        upload();
        String batch = text(await("operate", 1).get(0));
        String[] lines = batch.split("\n");
        assertEquals("operate", new JSONObject(lines[0]).getString("type"));
        JSONObject event = new JSONObject(lines[1]);
        assertEquals("splash_normal", event.getString("category"));
        assertEquals("show", event.getString("action"));
        assertEquals("item", event.getString("label"));
    }

    @Test
    public void launchSendsOneMetaEventPerInterval() throws Exception {
        start("", "");
        Intent launch = new Intent(app, Activity.class).putExtra("launch_type", "app");
        Robolectric.buildActivity(Activity.class, launch).setup();
        List<StandInServer.Received> sent = await("meta", 1);
        JSONObject meta = new JSONObject(text(sent.get(0)).split("\n")[1]);
        assertEquals("app", meta.getJSONObject("params").getString("launch_type"));
        assertEquals(app.getString(R.string.analytics_channel), meta.getString("channel"));

        // The App's own tracker, made before this test's, may send its launch too; a second launch
        // within the interval sends nothing more.
        Thread.sleep(500);
        // The count may include a launch from the App's own tracker, so the test compares counts
        // instead of expecting exactly one.
        int launches = await("meta", 1).size();
        Robolectric.buildActivity(Activity.class, launch).setup();
        Thread.sleep(500);
        assertEquals(launches, await("meta", 1).size());
    }

    @Test
    public void errorIsReported() throws Exception {
        start("", "");
        tracker.logError(new IllegalStateException("boom"));
        JSONObject error = new JSONObject(text(await("error", 1).get(0)).split("\n")[1]);
        assertTrue(error.getString("stack").contains("IllegalStateException: boom"));
    }

    @Test
    public void wordsAreBufferedCompressedWrappedCachedAndUploaded() throws Exception {
        start("", "");
        AnalyticsManager.getInstance(app).recordWord("hello", "label", "chat", new byte[0], null, null, null);
        AnalyticsManager.getInstance(app).recordWord("world", "label", "chat", new byte[0], null, null, null);
        upload();
        byte[] body = await("word", 1).get(0).body;
        // The JSON header runs up to and including the first newline; binary blocks follow it.
        int header = new String(body, "UTF-8").indexOf('\n') + 1;
        assertEquals("word", new JSONObject(new String(body, 0, header, "UTF-8")).getString("type"));
        ByteBuffer blocks = ByteBuffer.wrap(body, header, body.length - header);
        // The first big-endian short holds the number of bytes that follow it.
        assertEquals(blocks.remaining() - 2, blocks.getShort());
        assertEquals(128, blocks.getShort());
    }

    @Test
    public void wordsPastTheDailyCapAreDroppedAndReportedOnce() throws Exception {
        // The threshold is lowered to 10 by editing the config text. Starting the day now with 10
        // already counted makes the next word go over.
        start("\"threshold\": 524288", "\"threshold\": 10");
        AnalyticsUtils.putLongPref(app, System.currentTimeMillis(), "DAY_DATA_START");
        AnalyticsUtils.putIntPref(app, 10, "DAY_WORD_DATA_TOTAL");
        AnalyticsManager.getInstance(app).recordWord("hello", "label", "chat", new byte[0], null, null, null);
        AnalyticsManager.getInstance(app).recordWord("again", "label", "chat", new byte[0], null, null, null);
        JSONObject error = new JSONObject(text(await("error", 1).get(0)).split("\n")[1]);
        assertEquals("threshold10up_sdk_type=word", error.getString("stack"));
        // A second word over the cap must not add a second error report.
        Thread.sleep(300);
        assertEquals(1, await("error", 1).size());
    }

    @Test
    public void coreDataIsUploadedUnderItsOwnSwitchWithWordsOff() throws Exception {
        // Only the word switch is off; core data still goes out under its own switch.
        start("\"word\": {\"switch\": 1", "\"word\": {\"switch\": 0");
        upload();
        JSONObject stat = new JSONObject(text(await("coredata", 1).get(0)).split("\n")[1]);
        assertEquals("system", stat.getString("category"));
    }

    @Test
    public void remoteConfigIsStoredAndItsSwitchStopsEvents() throws Exception {
        start("\"event\": {\"switch\": 1", "\"event\": {\"switch\": 0");
        // A false value, against a default of true, shows the fetched config was written to
        // META_INFO.
        assertFalse(app.getSharedPreferences("META_INFO", 0).getBoolean("event_switch", true));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).apply();
        EventReporter.reportItem(app, "splash_normal", "show");
        Thread.sleep(300);
        // Even with consent, the event switch being off keeps the event out of the operate count.
        assertEquals(0, SendLimiter.getLimit("operate"));
    }

    @Test
    public void eventsPastTheDailyThresholdReportAnOperateOverflow() throws Exception {
        start("\"threshold\": 1048576", "\"threshold\": 10");
        AnalyticsUtils.putLongPref(app, System.currentTimeMillis(), "DAY_DATA_START");
        AnalyticsUtils.putIntPref(app, 10, "DAY_EVENT_DATA_TOTAL");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).apply();
        EventReporter.reportItem(app, "splash_normal", "show");
        JSONObject error = new JSONObject(text(await("error", 1).get(0)).split("\n")[1]);
        assertEquals("threshold=10up_sdk_type=operate", error.getString("stack"));
    }

    @Test
    public void failedUploadIsResentWhenTheNetworkComesBack() throws Exception {
        start("", "");
        // With the server down the upload fails and stays queued.
        server.stop();
        tracker.logError(new IllegalStateException("offline"));
        waitFor("error");
        // The new server reuses the same port and serves the unedited stub config.
        server = new StandInServer(port, new File("stubs/server")).start();
        // The connectivity broadcast is what triggers the resend; idling the looper delivers it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(text(await("error", 1).get(0)).contains("offline"));
    }

    @Test
    @Config(qualifiers = "hr-rHR")
    public void euPrivateWordsAreCountedNotBufferedAndTheirStatsUploaded() throws Exception {
        start("", "");
        // One all-digit word and one of digits and letters, so each stats bucket gets 1.
        AnalyticsManager.getInstance(app).recordWord("12345", "label", "chat", new byte[0], null, null, null);
        AnalyticsManager.getInstance(app).recordWord("12ab", "label", "chat", new byte[0], null, null, null);
        upload();
        String[] lines = text(await("operate", 1).get(0)).split("\n");
        JSONObject stats = new JSONObject(new JSONObject(lines[1]).getJSONObject("params").getString("chat"));
        assertEquals(2, stats.getInt("overall_count"));
        assertEquals(1, stats.getInt("full_digit"));
        assertEquals(1, stats.getInt("digit_and_character"));
        // No word upload at all, only the per-field stats under operate.
        assertTrue(server.received("/analytics/upload").stream().noneMatch(r -> "word".equals(r.query.get("type"))));
    }
}
