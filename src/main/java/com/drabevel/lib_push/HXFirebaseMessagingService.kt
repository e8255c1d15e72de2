/*
 * Receives Firebase Cloud Messaging pushes and turns each message that carries data, a resolvable
 * target intent and a notification payload into a local system notification. onMessageReceived
 * wraps the target intent in a PendingIntent under a random id. It packs that id, the texts, the
 * image URI and the PendingIntent into a Bundle for a main-looper Handler that onCreate sets up.
 * The handler starts a Glide bitmap load whose MessageImageTarget calls showNotification on
 * success or failure. New registration tokens are passed to FirebaseMessagingController for
 * upload.
 */
package com.drabevel.lib_push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.drabevel.common.base.AppContextHolder
import android.util.Log
import messaging.FirebaseMessagingController
import com.drabevel.phone.R.color as ThemeColors
import com.drabevel.phone.R.drawable as NotificationDrawables
import com.drabevel.phone.R.string as NotificationStrings

class HXFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG: String = HXFirebaseMessagingService::class.java.simpleName
    /**
     * This stays null until onCreate runs; callers use ?. so a message arriving without a handler
     * is dropped.
     */
    private var messageHandler: Handler? = null

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate.")
        initHandler()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy.")

        // A null token removes every pending message, so queued notifications are not shown after
        // the service is gone.
        messageHandler?.removeCallbacksAndMessages(null)

        super.onDestroy()
    }

    override fun handleIntent(intent: Intent?) {
        try {
            // Any exception from the base message dispatch is logged and swallowed, so a bad
            // incoming intent does not crash the service.
            super.handleIntent(intent)
        } catch (e: Exception) {
            Log.e(TAG, "handleIntent exception : $e")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val data = remoteMessage.data
        // Messages with an empty data map are ignored, and so are notification-only pushes.
        if (data.isNotEmpty()) {
            Log.d(TAG, "onMessageReceived. data : $data")
            val targetIntent = FirebaseMessagingController.createTargetIntent(data)
            targetIntent?.let { intent ->
                val notification = remoteMessage.notification
                // The push must also carry a notification payload; without one, nothing is posted
                // even if a target intent exists.
                notification?.let {
                    val title = it.title
                    val body = it.body
                    val imageUrl = it.imageUrl

                    intent.putExtra("notificationTitle", title)

                    // The same random id serves as the PendingIntent request code and as the
                    // notification id, so separate pushes get separate entries and intents.
                    val id = (0..Integer.MAX_VALUE).random()

                    // FLAG_IMMUTABLE is required on newer Android targets, and FLAG_UPDATE_CURRENT
                    // makes a matching PendingIntent take this intent's extras.
                    val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    val pendingIntent: PendingIntent? =
                        PendingIntent.getActivity(this, id, intent, flags)

                    val message = Message()
                    // what 0 is the only case the handler acts on; any other value is ignored
                    // there.
                    message.what = 0
                    val messageData = Bundle()
                    messageData.putInt("id", id)
                    // Only non-null values are stored, so the handler reads null for missing keys
                    // and gets 0 for the id if that key were absent.
                    title?.let {
                        messageData.putString("title", it)
                    }
                    body?.let {
                        messageData.putString("body", it)
                    }
                    imageUrl?.let {
                        messageData.putParcelable("imageUrl", it)
                    }
                    pendingIntent?.let {
                        messageData.putParcelable("pendingIntent", it)
                    }
                    message.data = messageData
                    // The work moves to the main thread because Glide's into() must be called
                    // there.
                    messageHandler?.sendMessage(message)
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "onNewToken.")
        FirebaseMessagingController.postTokenToServer(token)
    }

    private fun createNotificationChannel(): String {
        val channelId: String
        // Notification channels exist only from Android O on; before that no channel is created
        // and the returned id is not used by NotificationCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = resources.getString(NotificationStrings.default_notification_channel_id)
            val channelName = resources.getString(NotificationStrings.default_notification_channel_name)
            val channelDescription =
                resources.getString(NotificationStrings.default_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            channel.enableVibration(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not duplicate it, so this can run
            // before every notification.
            notificationManager.createNotificationChannel(channel)
        } else {
            channelId = ""
        }
        return channelId
    }

    private fun initHandler() {
        val mainloop: Looper? = Looper.getMainLooper()
        // The handler is bound to the main looper, so handleMessage and the Glide request it
        // starts both run on the main thread.
        messageHandler = object : Handler(mainloop) {
            override fun handleMessage(msg: Message) {
                Log.d(TAG, "initHandler. handleMessage msg : $msg")
                when (msg.what) {
                    0 -> {
                        val data = msg.data
                        val id = data.getInt("id")
                        val title = data.getString("title")
                        val body = data.getString("body")
                        val imageUrl = data.getParcelable<Uri?>("imageUrl")
                        val pendingIntent = data.getParcelable<PendingIntent?>("pendingIntent")
                        Glide.with(AppContextHolder.sInstance.applicationContext)
                            .load(imageUrl)
                        // The application context keeps the load independent of any activity
                        // lifecycle. A null imageUrl makes Glide report a failed load, so the
                        // notification is still posted with no large icon.
                        Glide.with(AppContextHolder.sInstance.applicationContext)
                            .asBitmap()
                            .load(imageUrl)
                            .into(MessageImageTarget(this@HXFirebaseMessagingService,id, title, body, pendingIntent))
                    }
                }
                super.handleMessage(msg)
            }
        }
    }

    companion object {
        /**
         * This lives in the companion so MessageImageTarget can reach it; the channel is created
         * through the passed service.
         */
        internal fun showNotification(
            service: HXFirebaseMessagingService,
            id: Int,
            title: String?,
            body: String?,
            bitmap: Bitmap?,
            pendingIntent: PendingIntent?
        ) {
            val notificationManager =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = service.createNotificationChannel()
            val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(service, channelId)
            notificationBuilder.setSmallIcon(NotificationDrawables.smallIcon)
                .setColor(service.resources.getColor(ThemeColors.notification_background))
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)

            val notification = notificationBuilder.build()
            // Posting with an id already showing replaces that notification instead of adding a
            // new one.
            notificationManager.notify(id, notification)
        }
    }
}
