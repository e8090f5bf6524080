/*
 * Receives push messages, turns them into a NotificationDataEntity, saves permanent ones, and
 * shows them as system notifications whose tap opens the app. A notification with an image is
 * shown at once and restyled with the picture when the download finishes. When the token is
 * refreshed, it fetches tokens from both FirebaseMessaging instances and stores them. Injection
 * runs in onCreate, before any callback reads the lateinit fields.
 */
package ir.obredex.infrastructure.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.analytics.DeviceInfo
import app.analytics.publicUniqueId
import app.analytics.MetrixTracker
import config.AppConfigActor
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider
import app.notifications.actions.NotificationActionCreator
import app.util.immutableFlag
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import dagger.android.AndroidInjection
import ir.obredex.domain.entity.NotificationDataEntity
import ir.obredex.domain.entity.config.FcmTokenEntity
import ir.obredex.domain.entity.config.FcmTokenEntity.DeviceIdType
import ir.obredex.presentation.splash.SplashActivity
import ir.weldazo.MainActivity
import ir.weldazo.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyMessagingService : FirebaseMessagingService() {

  /**
   * This instance's token is stored as the Insider token, and the next one's token is stored as
   * the FCM token.
   */
  @Inject
  lateinit var authenticatedFirebaseMessaging: FirebaseMessaging
  @Inject
  lateinit var firebaseMessaging: FirebaseMessaging
  @Inject
  lateinit var appConfigActor: AppConfigActor
  @Inject
  lateinit var deviceInfo: DeviceInfo
  @Inject
  lateinit var notificationActor: NotificationActionCreator
  @Inject
  lateinit var picasso: Picasso

  /**
   * Used both as the notification id and as the PendingIntent request code, so each shown
   * notification gets its own one-shot intent. The counter starts from the current time, so a new
   * service instance doesn't reuse the ids of earlier ones.
   */
  private var notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()

  /**
   * Uncaught failures in the image-download coroutine, such as a failed Picasso load, are only
   * printed.
   */
  private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
    exception.printStackTrace()
  }

  /**
   * Messages whose source is Insider are not handled by this service.
   */
  private fun isInsiderMessage(message: RemoteMessage): Boolean =
    message.data.containsKey("source") && message.data["source"] == "Insider"

  /**
   * Ignores failed or blank results. Otherwise it stores the token paired with the device's public
   * unique id as a PUBLIC id, and hands the same token to metrixManager.
   */
  private fun registerFcmToken(
    service: MyMessagingService,
    task: Task<String>
  ) {
    // isSuccessful is checked first because reading result from a failed Task throws.
    if (!task.isSuccessful || task.result.isNullOrBlank()) {
      return
    }
    service.appConfigActor
      .saveFcmToken(
        FcmTokenEntity(
          service.deviceInfo.publicUniqueId,
          DeviceIdType.PUBLIC,
          task.result
        )
      )
    service.metrixManager.setToken(task.result)
  }

  /**
   * Uses the same guard as registerFcmToken, but the token only goes to saveInsiderToken.
   */
  private fun registerInsiderToken(
    service: MyMessagingService,
    task: Task<String>
  ) {
    if (!task.isSuccessful || task.result.isNullOrBlank())
      return

    service.appConfigActor.saveInsiderToken(task.result)
  }

  // region NotificationHandling
  private fun createContentIntent(notificationData: NotificationDataEntity): PendingIntent {
    // In-app targets open MainActivity with meta as the data URI. Other targets use the returned
    // intent, or fall back to SplashActivity when that intent is null.
    val (inApp, intent) = notificationData.onOpenNotificationInAppOrNot(applicationContext)
    val pendingIntentFlags = immutableFlag(PendingIntent.FLAG_ONE_SHOT)
    return if (inApp) {
      val raahIntent = Intent(applicationContext, MainActivity::class.java).apply {
        putExtra("IS_FIREBASE_NOTIFICATION_KEY", true)
        data = Uri.parse(notificationData.meta)
        // NEW_TASK is needed to start an activity from a service context. SINGLE_TOP with
        // CLEAR_TOP reuses an existing MainActivity instead of stacking a new one.
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
          Intent.FLAG_ACTIVITY_NEW_TASK or
          Intent.FLAG_ACTIVITY_CLEAR_TOP
      }
      // notificationId as request code keeps each notification's PendingIntent distinct.
      PendingIntent.getActivity(applicationContext, notificationId, raahIntent, pendingIntentFlags)
    } else {
      val raahSplashIntent = Intent(applicationContext, SplashActivity::class.java)
      PendingIntent.getActivity(
        applicationContext,
        notificationId,
        intent ?: raahSplashIntent,
        pendingIntentFlags
      )
    }
  }

  private fun saveNotification(data: NotificationDataEntity) {
    notificationActor.saveNotification(data)
  }

  private fun showNotification(data: NotificationDataEntity, pendingIntent: PendingIntent?) {
    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
    // The channel id must match the channel created below, or the notification is dropped on API
    // 26 and above.
    val notificationBuilder = NotificationCompat.Builder(applicationContext, "notify_001").run {
      setSmallIcon(R.drawable.ic_notification_small)
      setContentTitle(data.title)
      setAutoCancel(true)
      setStyle(NotificationCompat.BigTextStyle().bigText(data.body))
      setSound(defaultSoundUri)
      pendingIntent?.let { setContentIntent(it) }
      this
    }
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Channels exist only from API 26. Creating an existing id again each time is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel("notify_001", "Reporting", NotificationManager.IMPORTANCE_DEFAULT).also {
        notificationManager.createNotificationChannel(it)
      }
    }
    // The image update receives the current id as an argument, so it replaces this notification
    // even after the counter moves on. For example, the notification is shown as 5, the download
    // is launched with 5, and the counter becomes 6 before the download ends.
    notificationManager.notify(notificationId, notificationBuilder.build())
    if (data.imageUrl != null) {
      downloadImageAndUpdateNotification(notificationId, notificationBuilder, data)
    }
    notificationId++
  }

  /**
   * Missing keys leave action and meta null. permanent defaults to true, and only the exact string
   * "true" keeps it true, so "True" or "1" make it false.
   */
  private fun parseNotificationData(
    title: String?,
    body: String?,
    image: String?,
    data: Map<String, String>?
  ): NotificationDataEntity {
    var action: String? = null
    var meta: String? = null
    var permanent = true

    if (data != null) {
      action = if (data.containsKey("action")) data["action"] else null

      if (data.containsKey("meta"))
        meta = data["meta"]

      if (data.containsKey("permanent"))
        permanent = data["permanent"] == "true"
    }

    return NotificationDataEntity(
      null,
      title = title,
      body = body,
      action = action,
      meta = meta,
      imageUrl = image,
      permanent = permanent
    )
  }

  private fun downloadImageAndUpdateNotification(
    notificationId: Int,
    builder: NotificationCompat.Builder,
    data: NotificationDataEntity
  ) {
    // Picasso's get blocks, so the load runs on the io dispatcher. The builder passed in is
    // mutated and rebuilt under the same id.
    scope.scope.launch(exceptionHandler) {
      val result = withContext(dispatcher.io) {
        val img = data.imageUrl?.let {
          this@MyMessagingService
            .picasso
            .load(it)
            .get()
        }
        img
      }
      // Sound is cleared and only-alert-once is set so the image update doesn't play the sound a
      // second time.
      val newNotification = builder.setSound(null)
        .setOnlyAlertOnce(true)
        .setStyle(
          NotificationCompat
            .BigPictureStyle()
            .bigPicture(result)
            .setSummaryText(data.body)
        )
        .build()
      (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .notify(notificationId, newNotification)
    }
  }
  // endregion
  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // Insider messages are dropped before any parsing, saving or display.
    if (isInsiderMessage(remoteMessage))
      return

    val notification = remoteMessage.notification
    val data = remoteMessage.data

    val title: String?
    val body: String?
    var image: String? = null

    // A non-empty data payload takes precedence over the notification block. If the data holds
    // only an "action" key, title and body are null. A message with neither a data payload nor a
    // notification block is ignored.
    if (data.isNotEmpty()) {
      title = data["title"]
      body = data["body"]
      if (data.containsKey("image"))
        image = data["image"]
    } else if (notification != null) {
      title = notification.title
      body = notification.body
      if (notification.imageUrl != null)
        image = notification.imageUrl.toString()
    } else {
      return
    }

    // Get notification data
    val notificationData = parseNotificationData(title, body, image, data)

    // Check notification object is valid for notifying
    if (!notificationData.isValid()) return

    // Save notification
    if (notificationData.permanent) saveNotification(notificationData)

    // Create content intent
    val pendingIntent = createContentIntent(notificationData)

    // Show notification
    showNotification(notificationData, pendingIntent)
  }

  /**
   * Injection must precede super.onCreate so the fields are set before the base service dispatches
   * messages or tokens.
   */
  override fun onCreate() {
    AndroidInjection.inject(this)

    super.onCreate()
  }

  /**
   * The refreshedToken argument is not used. Both tokens are fetched again, and each listener
   * stores its own result when its task completes.
   */
  override fun onNewToken(refreshedToken: String) {
    val service = this
    firebaseMessaging.token.addOnCompleteListener { task: Task<String> ->
      this.registerFcmToken(service, task)
    }
    authenticatedFirebaseMessaging.token.addOnCompleteListener { task: Task<String> ->
      this.registerInsiderToken(service, task)
    }
  }
  // region Injections
  @Inject
  lateinit var metrixManager: MetrixTracker

  /**
   * scope and dispatcher are used only by the image download coroutine.
   */
  @Inject
  lateinit var scope: ScopeProvider

  @Inject
  lateinit var dispatcher: DispatcherProvider
  // endregion

}
