package ads3;

import static org.junit.Assert.assertEquals;

import app.util2.NetworkConfig;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad tracker's requests (HttpTracker, which NativeAdHelper sends an ad's tracking urls through).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpTrackerTest {

    @Test
    public void trackerRequestWaitsForAnAnswerOnlyAsLongAsTheSocketTimeout() throws Exception {
        // A tracking server that takes the connection and never answers.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            URL url = HttpTracker.toUrl("http://127.0.0.1:" + server.getLocalPort() + "/track");
            HttpURLConnection con = new HttpTracker.RequestTask(url, "GET").openConnection(url);
            try {
                // 0 would wait for the answer for ever.
                assertEquals(NetworkConfig.INSTANCE.getSocketTimeout(), con.getReadTimeout());
            } finally {
                con.disconnect();
            }
        }
    }
}
