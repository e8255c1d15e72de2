/*
 * Sends registration and related requests to another app and turns their replies into tasks. On
 * the older intent path, sendRegistrationIntent tags each intent with an id from the shared static
 * counter and stores a TaskCompletionSource under that id in pendingRequests. It then delivers the
 * intent over a messenger learned from an earlier reply, or else by broadcast or startService.
 * handleResponse parses a reply Message and calls completeRequest to resolve the matching source;
 * a 30 second TimeoutRunnable fails it otherwise. register above its version gate, and
 * acknowledgeMessage, getServiceInfo and setProxyRetention, go through the MessengerIpcClient
 * singleton instead; pendingRequests is always locked on itself.
 */
package app.messaging;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import app.collection.ArrayMap;
import app.common.PendingIntentFlags;
import app.tasks.Continuation;
import app.tasks.OnCompleteListener;
import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.tasks.Tasks;
import app.tasks.TaskCompletionSource;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstanceIdClient {
   /**
    * Runs each callback on the thread that completes the task, so the continuations and listeners
    * here add no thread hop.
    */
   public static final Executor directExecutor = (it) -> it.run();
   /**
    * Matches replies shaped |ID|<id>|<rest>: group 1 is the request id (one or more non-pipe
    * characters), group 2 is everything after an optional colon. Example: "|ID|7|:abc" gives id
    * "7" and value "abc", and "|ID|7|abc" gives the same.
    */
   public static final Pattern responsePattern = Pattern.compile("\\|ID\\|([^|]+)\\|:?+(.*)");
   /**
    * Built once and attached to every outgoing intent under the "app" extra; only touched inside
    * the synchronized addAppExtra.
    */
   public static PendingIntent cachedPendingIntent;
   /**
    * Shared by all instances and read and bumped only inside synchronized nextRequestId, so
    * concurrent senders get distinct ids.
    */
   public static int requestCount = 0;
   public final Context context;
   public final DeviceInfo deviceInfo;
   /**
    * Sent with each request as the google.messenger extra so the other side can reply; its handler
    * runs on the main looper.
    */
   public final Messenger responseMessenger;
   /**
    * Used only to schedule request timeouts.
    */
   public final ScheduledExecutorService scheduler;
   /**
    * Request id to TaskCompletionSource for requests still waiting; entries leave through
    * completeRequest or the completion listener added in sendRegistrationIntent.
    */
   public final ArrayMap pendingRequests = new ArrayMap<>();
   /**
    * Set by handleResponse from a reply's google.messenger extra; once either this or replyWrapper
    * is set, later requests are sent over it instead of by broadcast or startService.
    */
   public Messenger replyMessenger;
   public MessengerWrapper replyWrapper;

   /**
    * Returns the current count as decimal text, then increments: the first call gives "0", the
    * next "1".
    */
   public static synchronized String nextRequestId() {
      return Integer.toString(requestCount++);
   }

   public static synchronized void addAppExtra(Context context, Intent intent) {
      // The PendingIntent is created lazily on first use and reused; the class lock keeps two
      // threads from both creating it.
      if (cachedPendingIntent == null) {
         Intent pendingIntent = new Intent();
         pendingIntent.setPackage("com.google.example.invalidpackage");
         cachedPendingIntent = PendingIntent.getBroadcast(context, 0, pendingIntent, PendingIntentFlags.FLAGS);
      }

      intent.putExtra("app", cachedPendingIntent);
   }

   /**
    * True only for a non-null bundle carrying the google.messenger key; register uses this to spot
    * a reply that only carried a messenger.
    */
   public static boolean hasMessengerExtra(Bundle bundle) {
      return bundle != null && bundle.containsKey("google.messenger");
   }

   public InstanceIdClient(Context context) {
      this.context = context;
      this.deviceInfo = new DeviceInfo(context);
      this.responseMessenger = new Messenger(new ResponseHandler(this, Looper.getMainLooper()));
      // One core thread that may time out after 60 idle seconds, so an idle client holds no
      // thread.
      ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
      executor.setKeepAliveTime(60L, TimeUnit.SECONDS);
      executor.allowCoreThreadTimeOut(true);
      this.scheduler = executor;
   }

   public final Task sendRegistrationIntent(Bundle bundle) {
      final String requestId = nextRequestId();
      TaskCompletionSource<Bundle> taskCompletionSource = new TaskCompletionSource<Bundle>();
      // Registered before the intent goes out so that even an immediate reply finds its callback.
      synchronized(this.pendingRequests) {
         this.pendingRequests.put(requestId, taskCompletionSource);
      }

      Intent registrationIntent = new Intent();
      registrationIntent.setPackage("com.google.android.gms");
      // Transport value 2 selects the TOKEN_REQUEST action and later the broadcast route; any
      // other value selects REGISTER and startService.
      if (this.deviceInfo.getTransport() == 2) {
         registrationIntent.setAction("com.google.iid.TOKEN_REQUEST");
      } else {
         registrationIntent.setAction("com.google.android.c2dm.intent.REGISTER");
      }

      registrationIntent.putExtras(bundle);
      addAppExtra(this.context, registrationIntent);
      // Tags the request so that the reply can be matched to its callback.
      registrationIntent.putExtra("kid", "|ID|" + requestId + "|");
      // Logged before the messenger extra is added, so the log shows the caller's extras plus the
      // app and kid tags.
      if (Log.isLoggable("Rpc", 3)) {
         Log.d("Rpc", "Sending " + registrationIntent.getExtras());
      }

      registrationIntent.putExtra("google.messenger", this.responseMessenger);
      // A stored messenger takes priority, and the raw Messenger wins over the wrapper when both
      // are set; if sending throws RemoteException the same intent falls back to broadcast or
      // startService by transport.
      if (this.replyMessenger != null || this.replyWrapper != null) {
         Message message = Message.obtain();
         message.obj = registrationIntent;

         try {
            if (this.replyMessenger != null) {
               this.replyMessenger.send(message);
            } else {
               this.replyWrapper.send(message);
            }
         } catch (RemoteException e) {
            if (Log.isLoggable("Rpc", 3)) {
               Log.d("Rpc", "Messenger failed, fallback to startService");
            }

            if (this.deviceInfo.getTransport() == 2) {
               this.context.sendBroadcast(registrationIntent);
            } else {
               this.context.startService(registrationIntent);
            }
         }
      } else if (this.deviceInfo.getTransport() == 2) {
         this.context.sendBroadcast(registrationIntent);
      } else {
         this.context.startService(registrationIntent);
      }

      // Fails the task with TIMEOUT after 30 seconds unless a reply completes it first.
      ScheduledFuture<?> timeoutTask = scheduler.schedule(new TimeoutRunnable(taskCompletionSource), 30L, TimeUnit.SECONDS);
      // On any completion, whether result, error or timeout, the map entry is dropped and the
      // timeout is cancelled without interrupting it.
      taskCompletionSource.getTask().addOnCompleteListener(directExecutor, new OnCompleteListener<Bundle>() {
         public void onComplete(Task<Bundle> task) {
            synchronized(InstanceIdClient.this.pendingRequests) {
               InstanceIdClient.this.pendingRequests.remove(requestId);
            }

            timeoutTask.cancel(false);
         }
      });
      return taskCompletionSource.getTask();
   }

   /**
    * Removes and resolves the source under the lock; a reply whose id is unknown or already
    * finished, for example after a timeout, is only logged.
    */
   public final void completeRequest(String requestId, Bundle response) {
      synchronized(this.pendingRequests) {
         TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.pendingRequests.remove(requestId);
         if (taskCompletionSource != null) {
            taskCompletionSource.setResult(response);
            return;
         }

         Log.w("Rpc", "Missing callback for " + requestId);
      }
   }

   public Task<Void> acknowledgeMessage(NotificationMessage notification) {
      // Requires service version at least 233700000; below that the task fails with
      // SERVICE_NOT_AVAILABLE and nothing is sent. The product id is added only when present.
      if (this.deviceInfo.getVersion() >= 233700000) {
         Bundle data = new Bundle();
         data.putString("google.message_id", notification.getMessageId());
         Integer productId = notification.getProductId();
         if (productId != null) {
            data.putInt("google.product_id", productId);
         }

         return MessengerIpcClient.getInstance(context).sendOneWay(3, data);
      } else {
         return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
      }
   }

   public Task<NotificationMessage> getServiceInfo() {
      // Below version 241100000 fails with SERVICE_NOT_AVAILABLE; otherwise sends two-way request
      // 5 with an empty bundle, and NotificationParser maps the reply to a NotificationMessage or
      // null.
      return this.deviceInfo.getVersion() >= 241100000 ? MessengerIpcClient.getInstance(this.context).sendTwoWay(5, Bundle.EMPTY).continueWith(directExecutor, NotificationParser.INSTANCE) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
   }

   public Task<Bundle> register(final Bundle parameters) {
      // Below version 12000000 the intent path is used, and transport 0 fails at once with
      // MISSING_INSTANCEID_SERVICE; at or above it, two-way request 1 carries the parameters and
      // BundleParser maps the reply.
      return this.deviceInfo.getVersion() < 12000000 ? (this.deviceInfo.getTransport() != 0 ? this.sendRegistrationIntent(parameters).continueWithTask(directExecutor, new Continuation<Bundle, Task<Bundle>>() {
         public Task<Bundle> then(Task<Bundle> task) {
            // When the first reply succeeded but carried a messenger, the same parameters are sent
            // once more; a second messenger-carrying reply resolves to null, and any other outcome
            // passes through unchanged.
            return task.isSuccessful() && InstanceIdClient.hasMessengerExtra((Bundle)task.getResult()) ? InstanceIdClient.this.sendRegistrationIntent(parameters).onSuccessTask(directExecutor, new SuccessContinuation<Bundle, Bundle>() {
               public Task<Bundle> then(Bundle result) {
                  return InstanceIdClient.hasMessengerExtra(result)? Tasks.forResult(null):Tasks.forResult(result);
               }
            }) : task;
         }
      }) : Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"))) : MessengerIpcClient.getInstance(this.context).sendTwoWay(1, parameters).continueWith(directExecutor, BundleParser.INSTANCE);
   }

   public Task<Void> setProxyRetention(boolean isProxied) {
      // Same version gate as getServiceInfo; sends one-way request 4 holding the flag.
      if (this.deviceInfo.getVersion() >= 241100000) {
         Bundle data = new Bundle();
         data.putBoolean("proxy_retention", isProxied);
         return MessengerIpcClient.getInstance(this.context).sendOneWay(4, data);
      } else {
         return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
      }
   }

   public static void handleResponse(InstanceIdClient ic, Message message) {
      if (message == null || !(message.obj instanceof Intent)) {
         Log.w("Rpc", "Dropping invalid message");
      } else {
         Intent intent = (Intent)message.obj;
         // Set before any extra is read so the google.messenger extra is unparcelled with this
         // class loader.
         intent.setExtrasClassLoader(new MessengerClassLoader());
         // A reply that carries a messenger updates the channel used by later sends, even when the
         // reply itself is then dropped.
         if (intent.hasExtra("google.messenger")) {
            Parcelable messenger = intent.getParcelableExtra("google.messenger");
            if (messenger instanceof MessengerWrapper) {
               ic.replyWrapper = (MessengerWrapper)messenger;
            }

            if (messenger instanceof Messenger) {
               ic.replyMessenger = (Messenger)messenger;
            }
         }

         intent = (Intent)message.obj;
         String response = intent.getAction();
         String registrationId;
         // Other actions are ignored; with debug logging off the branch does nothing and the
         // method simply ends.
         if (!Objects.equals(response,"com.google.android.c2dm.intent.REGISTRATION")) {
            if (Log.isLoggable("Rpc", 3)) {
               registrationId = String.valueOf(response);
               Log.d("Rpc", "Unexpected response action: ".concat(registrationId));
               return;
            }
         } else {
            // The id comes from registration_id, else from unregistered; only when both are
            // missing is the error extra examined.
            registrationId = intent.getStringExtra("registration_id");
            if (registrationId == null) {
               registrationId = intent.getStringExtra("unregistered");
            }

            if (registrationId == null) {
               String error = intent.getStringExtra("error");
               // Neither an id nor an error: the extras are logged and nothing is completed.
               if (error == null) {
                  registrationId = String.valueOf(intent.getExtras());
                  Log.w("Rpc", "Unexpected response, no error or registration id ".concat(registrationId));
                  return;
               }

               if (Log.isLoggable("Rpc", 3)) {
                  String errorCode = String.valueOf(error);
                  Log.d("Rpc", "Received InstanceID error ".concat(errorCode));
               }

               // Errors of the form |ID|<request id>|<detail> belong to one request.
               if (error.startsWith("|")) {
                  // Example: "|ID|7|:BAD" splits into "", "ID", "7", ":BAD", giving id "7" and
                  // detail "BAD" once the colon is stripped; "|ID|7" has three tokens and an empty
                  // detail, while "|ID|" has two and is rejected.
                  String[] errorTokens = error.split("\\|");
                  if (errorTokens.length <= 2 || !Objects.equals(errorTokens[1], "ID")) {
                     String errorString = String.valueOf(error);
                     Log.w("Rpc", "Unexpected structured response ".concat(errorString));
                     return;
                  }

                  String errorId = errorTokens[2];
                  String errorDetails = errorTokens.length > 3 ? errorTokens[3] : "";
                  if (errorDetails.startsWith(":")) {
                     errorDetails = errorDetails.substring(1);
                  }

                  // The error extra is overwritten with the bare detail before the extras complete
                  // that one request.
                  intent.putExtra("error", errorDetails);
                  ic.completeRequest(errorId, intent.getExtras());
                  return;
               }

               // An error without the |ID| prefix is delivered to every pending request with the
               // same extras.
               synchronized(ic.pendingRequests) {
                  for(int i = ic.pendingRequests.size() - 1; i >= 0; --i) {
                     // Each completion removes an entry under this held lock, so the map is walked
                     // from the end to keep lower indices valid.
                     ic.completeRequest((String)ic.pendingRequests.keyAt(i), intent.getExtras());
                  }

                  return;
               }
            }

            // A success value must still carry the tag; for example "|ID|3|tok" completes request
            // "3", while an untagged value is only logged.
            Matcher matcher = responsePattern.matcher(registrationId);
            if (!matcher.matches()) {
               if (Log.isLoggable("Rpc", 3)) {
                  registrationId = String.valueOf(registrationId);
                  Log.d("Rpc", "Unexpected response string: ".concat(registrationId));
               }

               return;
            }

            String requestId = matcher.group(1);
            String registration = matcher.group(2);
            if (requestId == null) {
               return;
            }

            // registration_id is replaced with the untagged value before the extras complete the
            // request.
            Bundle data = intent.getExtras();
            data.putString("registration_id", registration);
            ic.completeRequest(requestId, data);
            return;
         }
      }
   }
}
