/*
 * Each test gets its own StubServer on a free port, initialises the IMetis singleton against that
 * server's statistics URL, and hands it the headers map. A test then chooses the token header by
 * filling the map before it records an event. Sending happens off the test thread, so outcomes are
 * polled with waitFor. They are read from two places: the row count of the imetisevent table
 * through DBManager, and the server's count of log entries it received. After each test, tearDown
 * stops the upload loop and the server in that order.
 */
package com.galrivio.imetis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrivio.imetis.constant.EVENT_LEVEL;
import com.galrivio.imetis.data.DataProcesserImpl;
import com.galrivio.imetis.db.DBManager;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * IMetis's posts: an event the statistics server takes is not stored; one it refuses, or one sent
 * without the token header, waits in the imetisevent table, and the periodic upload (every 60 s)
 * sends the waiting events and deletes them once the server answers 2xx.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMetisPostTest {
    private StubServer server;
    /**
     * Empty after setUp. Tests add the Authorization entry themselves, and those that add none are
     * the ones expecting the event to wait in the table.
     */
    private final Map<String, String> headers = new HashMap<>();

    @Before
    public void setUp() {
        // Port 0 binds any free port, so the statistics URL below takes its port from baseUrl.
        server = StubServer.start(0);
        IMetis metis = IMetis.getInstance();
        metis.init(RuntimeEnvironment.getApplication(), server.baseUrl() + "statistics/v1/logs", false);
        metis.setDeviceID("device-1");
        metis.setDeviceType("android");
        metis.setHeaderTokenInfo("Bearer ", "Authorization");
        metis.setCustomHTTPHeaderField(headers);
    }

    @After
    public void tearDown() {
        // Each init starts a periodic upload: this test's stops, so it can't send in a later test.
        DataProcesserImpl.getInstance().stop();
        server.stop();
    }

    /**
     * The cursor is closed and the database released on every call, because the polling loops call
     * this many times. Most tests compare against a count taken at their start, so rows left by
     * earlier tests do not matter.
     */
    private static int storedEvents() {
        SQLiteDatabase db = DBManager.getInstance().getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from imetisevent", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        DBManager.getInstance().closeDatabase();
        return count;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(60_000, done);
    }

    /**
     * Polls every 100 ms until done holds or the time runs out. A timeout returns silently, so
     * each caller asserts the outcome afterwards. For example, 120_000 ms allows up to 1200 polls.
     */
    private static void waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
    }

    private static void record() throws Exception {
        Map<String, Object> info = new HashMap<>();
        info.put("otherInfo", new JSONObject().put("eventName", "test"));
        IMetis.recordEvent("", "", info, true, EVENT_LEVEL.VERBOSE, "");
    }

    @Test
    public void acceptedEventIsNotStored() throws Exception {
        int stored = storedEvents();
        headers.put("Authorization", "Bearer ");
        record();
        waitFor(() -> server.statisticsLogCount() == 1);
        // After the first entry arrives, waiting another 300 ms lets a duplicate send be counted
        // before exactly 1 is asserted.
        Thread.sleep(300);
        assertEquals(1, server.statisticsLogCount());
        assertEquals(stored, storedEvents());
    }

    @Test
    public void plainTextExtraIsSentWithTheOtherExtras() throws Exception {
        headers.put("Authorization", "Bearer ");
        Map<String, Object> info = new HashMap<>();
        info.put("otherInfo", new JSONObject().put("eventName", "test"));
        info.put("pageName", "home");
        IMetis.recordEvent("", "", info, true, EVENT_LEVEL.VERBOSE, "");
        waitFor(() -> server.statisticsLogCount() == 1);
        // The server keeps entries in arrival order, so index 0 is this test's only event.
        JsonObject event = server.statisticsLogs().get(0).getAsJsonObject("event");
        assertTrue(event.has("extra"));
        assertEquals("home", event.getAsJsonObject("extra").get("pageName").getAsString());
        assertEquals("test", event.getAsJsonObject("extra").getAsJsonObject("otherInfo").get("eventName").getAsString());
    }

    @Test
    public void refusedEventIsStored() throws Exception {
        int stored = storedEvents();
        // The server never issued this token, so it refuses the post and keeps no entry, which is
        // why the log count stays 0.
        headers.put("Authorization", "Bearer unknown-token");
        record();
        waitFor(() -> storedEvents() == stored + 1);
        assertEquals(stored + 1, storedEvents());
        assertEquals(0, server.statisticsLogCount());
    }

    @Test
    public void eventWithoutTokenHeaderIsStoredUnsent() throws Exception {
        int stored = storedEvents();
        record();
        waitFor(() -> storedEvents() == stored + 1);
        assertEquals(stored + 1, storedEvents());
        assertEquals(0, server.statisticsLogCount());
    }

    @Test
    public void waitingEventsAreUploadedAndDeletedByTheNextCycle() throws Exception {
        int stored = storedEvents();
        record();
        waitFor(() -> storedEvents() == stored + 1);
        assertEquals(stored + 1, storedEvents());

        // The header is added only after the event is stored, so the send that succeeds comes from
        // a later upload cycle, not from recordEvent.
        headers.put("Authorization", "Bearer ");
        waitFor(120_000, () -> storedEvents() == 0);
        assertEquals(0, storedEvents());
        assertEquals(stored + 1, server.statisticsLogCount());
    }
}
