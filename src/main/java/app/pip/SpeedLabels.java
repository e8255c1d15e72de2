/*
 * Turns a playback speed into a display label through one shared instance.
 */
package app.pip;

public final class SpeedLabels {
    public static final SpeedLabels INSTANCE = new SpeedLabels();

    /**
     * Maps a playback speed to its display label.
     */
    public final String speedLabel(float speed) {
        // Matches by exact float equality, so 1.75f gives "1.75X", while 1.8f, 1.0f or a negative
        // speed all give "1.0X".
        return speed == 2f ? "2.0X"
                : speed == 1.75f ? "1.75X"
                : speed == 1.5f ? "1.5X"
                : speed == 1.25f ? "1.25X"
                : speed == 0.5f ? "0.5X"
                : "1.0X";
    }
}
