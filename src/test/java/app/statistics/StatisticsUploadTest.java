package app.statistics;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drabevel.common.network.BaseUrls;
import com.galrivio.imetis.db.DBManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Playing an episode records its play statistics through PlayCountManager, AdEventSender and the
 * IMetis tracker the app starts: while the statistics server can't be reached the record waits in
 * IMetis's table, and the periodic upload (every 60 s) sends it and deletes it after the 2xx.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty(BaseUrls.SERVER_PROPERTY, server.baseUrl());
        // The setting is read once per class loader; point it here too in case an earlier test
        // loaded it without the server.
        StatisticsConfig.logUrl = BaseUrls.local("statistics/v1/logs", StatisticsConfig.logUrl);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(BaseUrls.SERVER_PROPERTY);
    }

    private static int storedEvents() {
        SQLiteDatabase db = DBManager.getInstance().getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) from imetisevent", null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        DBManager.getInstance().closeDatabase();
        return count;
    }

    private static void waitFor(long millis, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
    }

    @Test
    public void playRecordWaitsInTheTableUntilTheServerTakesIt() throws Exception {
        int port = server.port();
        server.stop();
        int stored = storedEvents();

        PlayCountManager.INSTANCE.onPageCreate(org.robolectric.RuntimeEnvironment.getApplication());
        PlayCountManager.INSTANCE.countVideoIds("2", "201", "s01", "e0101");
        PlayCountManager.INSTANCE.setDuration(600_000);
        PlayCountManager.INSTANCE.onVideoStart();
        Thread.sleep(1100);
        PlayCountManager.INSTANCE.onVideoPause(1100);
        PlayCountManager.INSTANCE.onUserNext();

        waitFor(10_000, () -> storedEvents() == stored + 1);
        assertEquals(stored + 1, storedEvents());

        server = StubServer.start(port);
        waitFor(75_000, () -> storedEvents() == 0);
        assertEquals(0, storedEvents());
        assertEquals(stored + 1, server.statisticsLogCount());
    }
}
