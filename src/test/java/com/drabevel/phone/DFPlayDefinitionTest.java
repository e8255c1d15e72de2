/*
 * Plays Harbour Lights on the DF player, with an MP3 decoder registered on Robolectric's media
 * codec shadows, then turns the device to landscape and switches definition from the landscape
 * panel. The test holds the view's position from before the pick. It compares that with the
 * engine's own position once the new source is ready, then checks that the engine's position keeps
 * moving. The decoder must be registered before the player starts, which is why addMp3Decoder
 * comes first; it is public static so other classes can register it as well.
 */
package com.drabevel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.drabevel.phone.play.media.DFPlayView;
import com.drabevel.phone.play.media.MediaPlayer;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import static org.robolectric.Shadows.shadowOf;

/**
 * The DF player's definitions: in full screen the viewer picks another one in the definition
 * panel, and the episode plays on in it from where the viewer was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DFApplication.class)
public class DFPlayDefinitionTest {
    @BeforeClass
    public static void startServer() {
        StartApp.startServer();
    }

    @After
    public void closeScreens() throws InterruptedException {
        StartApp.closeAll();
    }

    /** The device's side: an MP3 decoder for the stand-in server's audio segments. */
    public static void addMp3Decoder() {
        // Registers a decoder that only claims audio/mpeg at 44100 Hz in two channels, so a codec
        // lookup for that format finds one.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.mp3.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg", 44100, 2)).build()).build());
        // The shadow codec's transform writes as many zero bytes as both buffers allow: 4096 input
        // bytes into a 4096-byte output give 4096 zeros. It then marks all of the input as read,
        // so input that did not fit is dropped rather than offered again.
        ShadowMediaCodec.addDecoder("audio/mpeg", new ShadowMediaCodec.CodecConfig(4096, 4096, (input, output) -> {
            output.put(new byte[Math.min(input.remaining(), output.remaining())]);
            input.position(input.limit());
        }));
    }

    @Test
    public void aDefinitionPickedInFullScreenPlaysOnFromWhereTheViewerWas() throws Exception {
        addMp3Decoder();
        DFPlayView player = DFPlayTest.playHarbourLights().findViewById(R.id.play_playview);
        // Waits until more than a second has played, so the position carried into the new
        // definition is clearly above zero and cannot be mistaken for a fresh start.
        DFSearchTest.waitFor(() -> player.isPlaying() && player.getCurrentPosition() > 1000);

        // The viewer turns the phone: the landscape controls show the definitions.
        StartApp.turn("+land");
        View landscape = player.findViewById(R.id.playview_landscape);
        assertEquals(View.VISIBLE, landscape.getVisibility());
        landscape.findViewById(R.id.playview_landscape_definition_btn).performClick();
        // Runs the main looper's pending work so the definition list is built before its children
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = landscape.findViewById(R.id.rv_play_resolution);
        int at = player.getCurrentPosition();
        TextView p360 = null;
        // Scans the list's rows by their text; if several read 360P, the last one wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("360P".equals(((TextView) list.getChildAt(i)).getText().toString())) {
                p360 = (TextView) list.getChildAt(i);
            }
        }
        p360.performClick();
        // The pick reaches the player through its handler: it loads the 360P source.
        for (int i = 0; i < 100 && player.isPlayerReady(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(player.isPlayerReady());
        assertEquals("360P", ((TextView) landscape.findViewById(R.id.playview_landscape_definition_btn)).getText().toString());
        // The new source's own position (the engine's, not the one the view keeps to hand over)
        // starts where the viewer was, and moves on as it plays.
        MediaPlayer engine = MediaPlayer.getInstance();
        DFSearchTest.waitFor(() -> player.isPlayerReady() && player.isPlaying());
        long from = engine.getCurrentPosition();
        // The engine's position on the new source must not be behind the held one: for example,
        // 1500 ms held at the pick allows 1500 or more, but not 0.
        assertTrue(from + " < " + at, from >= at);
        DFSearchTest.waitFor(() -> engine.getCurrentPosition() > from);
    }
}
