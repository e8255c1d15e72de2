/*
 * Gives the Cast framework this app's cast configuration. It reads the receiver application id
 * from a string resource and sets up a media notification with three actions.
 * ExpandedControlsActivity is both the notification's tap target and the expanded controller
 * screen. The nested picker decides which metadata image the framework gets for each request type,
 * and no extra session providers are offered.
 */
package com.drabevel.lib_cast.provider

import android.content.Context
import castres.CastStrings
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.MediaIntentReceiver
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.drabevel.lib_cast.ui.ExpandedControlsActivity

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        val buttonActions = listOf(
            MediaIntentReceiver.ACTION_SKIP_NEXT,
            MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
            MediaIntentReceiver.ACTION_STOP_CASTING
        )
        // These are indices into buttonActions, so they must stay below its size (3); reordering
        // that list changes which actions the compact view shows.
        val compatButtonActionsIndicies = intArrayOf(1, 2) // TOGGLE_PLAYBACK and STOP_CASTING in the compact view

        val notificationOptions: NotificationOptions = NotificationOptions.Builder()
            .setActions(buttonActions, compatButtonActionsIndicies)
            .setTargetActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()
        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(MetadataImagePicker())
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ExpandedControlsActivity::class.java.name)
            .build()

        // The id comes from a resource at call time, so the receiver app can be changed without
        // touching this code.
        return CastOptions.Builder()
            .setReceiverApplicationId(context.getString(CastStrings.mediaRouteAppId))
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null means only the default Cast session provider is used.
     */
    override fun getAdditionalSessionProviders(appContext: Context): List<SessionProvider>? {
        return null
    }

    internal class MetadataImagePicker : ImagePicker() {
        override fun onPickImage(metadata: MediaMetadata?, type: Int): WebImage? {
            if (metadata != null && metadata.hasImages()) {
                // With exactly one image, that image is returned whatever type is asked for, so
                // index 1 is never read from a one-element list.
                return if (metadata.images.size == 1) {
                    metadata.images[0]
                } else {
                    // With two or more images, type 0 gets the first and every other type gets the
                    // second; later images are never picked.
                    if (type == 0) {
                        metadata.images[0]
                    } else metadata.images[1]
                }
            }
            return null
        }
    }
}
