/*
 * Carries the notification fields unpacked from the handler's Bundle through a Glide bitmap load.
 * Once the load ends, it hands them to HXFirebaseMessagingService.showNotification, so both
 * outcomes post the same id, texts and PendingIntent.
 */
package com.drabevel.lib_push

import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

// Shows the notification with the loaded image, or without an image if loading fails.
internal class MessageImageTarget(private val service: HXFirebaseMessagingService, private val id: Int, private val title: String?, private val body: String?, private val pendingIntent: PendingIntent?) : SimpleTarget<Bitmap>() {
    /**
     * The no-argument SimpleTarget asks Glide for the bitmap at its original size, and that bitmap
     * becomes the large icon.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        HXFirebaseMessagingService.showNotification(service, id, title, body, resource, pendingIntent)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        HXFirebaseMessagingService.showNotification(service, id, title, body, null, pendingIntent)
        // The notification is posted first, so it appears even if the base failure handling does
        // anything further.
        super.onLoadFailed(errorDrawable)
    }

}
