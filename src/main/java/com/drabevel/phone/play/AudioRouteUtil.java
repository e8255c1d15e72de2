/*
 * Reads the current audio route from the system AudioManager through the application's context;
 * nothing is cached, so each call reflects that moment.
 */
package com.drabevel.phone.play;

import android.content.Context;
import android.media.AudioManager;

import com.drabevel.phone.DFApplication;

/** Where the sound goes: a wired or a Bluetooth headset. */
public final class AudioRouteUtil {
    private AudioRouteUtil() {
    }

    private static AudioManager audioManager() {
        return (AudioManager) DFApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public static boolean isWiredHeadsetOn() {
        return audioManager().isWiredHeadsetOn();
    }

    public static boolean isBluetoothHeadsetOn() {
        AudioManager manager = audioManager();
        // A2DP is the media Bluetooth profile and SCO the voice one, so either counts as a
        // Bluetooth headset.
        return manager.isBluetoothA2dpOn() || manager.isBluetoothScoOn();
    }
}
