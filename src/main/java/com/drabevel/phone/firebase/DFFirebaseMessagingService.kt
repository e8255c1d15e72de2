/*
 * Receives Firebase push messages and turns each one that has both a data payload and a
 * notification payload into a system notification. onMessageReceived builds the tap intent and
 * packs title, body, image URL and a PendingIntent into a Bundle. It posts that Bundle to a
 * Handler created in onCreate, which loads the image with Glide and calls showNotification with or
 * without a large icon. showNotification sets up the notification channel before posting,
 * onDestroy discards queued messages, and new FCM tokens go to PushHelper for storage.
 */
package com.drabevel.phone.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drabevel.phone.DFApplication
import com.drabevel.phone.R
import com.drabevel.phone.util.Logger

class DFFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Null until onCreate calls initHandler; onMessageReceived posts to it and onDestroy clears
     * it.
     */
    private var handler: Handler? = null
    private fun initHandler() {
        // The no-argument Handler binds to the looper of the calling thread, so messages are
        // handled on the thread that ran onCreate, which for a service is the main thread.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                Logger.log("DFFirebaseMessagingService", "handleMessage msg :"+msg)
                when (msg.what) {
                    0 -> {
                        // Keys must match those written in onMessageReceived; an optional key that
                        // was not put reads back as null.
                        val bundle = msg.data
                        val id = bundle.getInt("id")
                        val title = bundle.getString("title")
                        val body = bundle.getString("body")
                        val url = bundle.getParcelable<Uri>("imageUrl")
                        val intent = bundle.getParcelable<PendingIntent>("pendingIntent")
                        val appContext: Context = DFApplication.getInstance().applicationContext
                        // The application context ties the Glide request to the app's lifetime
                        // rather than to this service.
                        Glide.with(appContext)
                            .load(url)
                            .asBitmap()
                            .into(object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                    showNotification(id, title, body, bitmap, intent)
                                }

                                // A failed image load still posts the notification, just without a
                                // large icon.
                                override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                                    showNotification(id, title, body, null, intent)
                                    super.onLoadFailed(e, errorDrawable)
                                }
                            })
                    }
                }
                super.handleMessage(msg)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        Logger.log("DFFirebaseMessagingService", "onCreate")
        initHandler()
    }

    override fun onDestroy() {
        Logger.log("DFFirebaseMessagingService","onDestroy")
        // Passing null removes every queued message, so a push not yet handled when the service is
        // destroyed is never shown.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data;
        if (data.isEmpty()) { //如果数据没有，不跳转
            return
        }
        Logger.log("DFFirebaseMessagingService",data.toString())
        // Both a buildable intent and a notification payload are required; otherwise the message
        // is dropped without a notification.
        val intent = PushHelper.buildIntent(data) ?: return
        val notification = remoteMessage.notification ?: return
        val title = notification.title
        val body = notification.body
        val imageUrl = notification.imageUrl
        intent.putExtra("title", title)
        // One random number serves as both request code and notification id. For example, 48213
        // gives this push its own PendingIntent and notification, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of an earlier push.
        val id: Int = (0..Int.MAX_VALUE).random()
        // Tapping the notification sends the intent as a broadcast rather than starting an
        // activity.
        val pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val message = Message()
        message.what = 0
        val bundle = Bundle()
        bundle.putInt("id", id)
        if (title != null) {
            bundle.putString("title", title)
        }
        if (body != null) {
            bundle.putString("body", body)
        }
        if (imageUrl != null) { 
            bundle.putParcelable("imageUrl", imageUrl)
        }
        if (pendingIntent != null) {
            bundle.putParcelable("pendingIntent", pendingIntent)
        }
        message.data = bundle
        handler?.sendMessage(message)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Logger.log("DFFirebaseMessagingService",token)
        PushHelper.saveToken(token)
    }

    private fun showNotification(id: Int, title: String?, body: String?, bitmap: Bitmap?, intent: PendingIntent?) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = ensureNotificationChannel()
        val builder = NotificationCompat.Builder(this, channelId)
        builder.setSmallIcon(R.drawable.ic_launcher_push)
        //设置图标颜色
        val red = this.resources.getColor(R.color.color_red)
        builder.setColor(red)
        // Auto-cancel removes the notification once tapped; a null bitmap or intent leaves out the
        // large icon or the tap action.
        builder.setAutoCancel(true)
        builder.setContentTitle(title)
        builder.setContentText(body)
        builder.setLargeIcon(bitmap)
        builder.setContentIntent(intent)
        notificationManager.notify(id, builder.build())
    }

    private fun ensureNotificationChannel(): String {
        val channelId: String
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = this@DFFirebaseMessagingService.resources.getString(R.string.default_notification_channel_id)
            val channelName = this@DFFirebaseMessagingService.resources.getString(R.string.notification_channel_name_message)
            val channelDescription =this@DFFirebaseMessagingService.resources.getString(R.string.notification_channel_description_message)
            // Runs for every notification; creating a channel whose id already exists keeps the
            // existing channel rather than adding a second one.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            channel.enableVibration(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            return channelId
        }
        // Channels exist only from Android O; on older versions nothing is created and the builder
        // does not use the channel id.
        return ""

    }

    companion object
}
