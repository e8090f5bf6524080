/*
 * Keeps offline map downloads running as a foreground service and mirrors the current download in
 * a progress notification. On Android O and later, onCreate posts a waiting notification with id
 * 1337, and the service listens for store events. Each start command asks offlineDownloadActor to
 * start the next queued download. Events from store 2500 either refresh the notification from
 * offlineDownloadStore or, once the request queue is empty, remove the notification and stop the
 * service.
 */
package ir.obredex.infrastructure.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.component.AppAccessors
import app.core.StoreListener
import app.data.db.OfflineDatabase
import app.offline.OfflineDownloadViewModel
import app.preferences.OfflineSettingsPreferences
import logging.Logger
import app.store2.OfflineContract
import app.store2.StoreChangeEvent
import app.util.immutableFlag
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.R
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.presentation.settings.screen.SettingsActivity

class OfflineMapDownloadService : Service(), StoreListener {

    lateinit var offlineMapSettings: OfflineSettingsPreferences

    lateinit var flux: AppAccessors

    lateinit var offlineDownloadStore: OfflineContract

    lateinit var offlineDownloadHelper: OfflineDatabase

    lateinit var offlineDownloadActor: OfflineDownloadViewModel

    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A null request produces the indeterminate waiting notification, which stays until
            // the first download state arrives.
            startForeground(
                1337,
                buildNotification(null)
            )
        }
        flux.addListener(this)
    }

    override fun onDestroy() {
        // Removes the notification even when the service is destroyed before the queue is empty.
        stopForeground(true)
        disposables.dispose()
        flux.removeListener(this)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.debug("onStartCommand")
        stopDownloads()
        return START_NOT_STICKY
    }

    private fun buildNotification(downloadRequest: OfflineDownloadRequestEntity?): Notification {
        // Tapping the notification opens settings at the offline map manager destination.
        val contentIntent = PendingIntent.getActivity(
            this,
            320,
            SettingsActivity.createWithDestinations(
                this,
                R.navigation.fragment_settings,
                arrayListOf(R.id.destination_offlineMapManager)
            ), PendingIntent.FLAG_UPDATE_CURRENT.immutableFlag()
        )
        // Below Android O there are no channels, so the builder gets an empty id, which the system
        // ignores on those versions.
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel3(
                "download_service",
                getString(R.string.offline_download_service_notification_channel_name)
            )
        } else {
            ""
        }
        val progressMax = 100
        var progressCurrent = 0
        val progressIndeterminate: Boolean
        val title: String
        // A null request also fails this is-check. Inside the branch, both the request and its
        // progress are smart-cast.
        if (downloadRequest?.downloadProgress is InProgress) {
            val offlineAreaState = downloadRequest.downloadProgress
            // For example, isDownloading with downloadPercentage 40 shows the downloading title
            // and a bar at 40 of 100. Once it is no longer downloading, installPercentage drives
            // the bar instead.
            if (offlineAreaState.isDownloading) {
                title = getString(
                    R.string.offline_download_service_notification_downloading_title,
                    downloadRequest.offlineAreaEntity.name
                )
                progressCurrent = offlineAreaState.downloadPercentage
            } else {
                title = getString(
                    R.string.offline_download_service_notification_installing_title,
                    downloadRequest.offlineAreaEntity.name
                )
                progressCurrent = offlineAreaState.installPercentage
            }
            progressIndeterminate = false
        } else {
            // download state not yet received, so display indeterminate
            progressIndeterminate = true
            title = getString(R.string.offline_download_service_notification_waiting_title)
        }
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(
            this, channel
        ).setSmallIcon(R.drawable.ic_location_on_24px).setProgress(
            progressMax,
            progressCurrent,
            progressIndeterminate
        ).setContentTitle(
            title
        ).setCategory(
            NotificationCompat.CATEGORY_PROGRESS
        ).setPriority(
            NotificationCompat.PRIORITY_MAX
        ).setOngoing(true) // persistent notification to forbid removal while still in progress
            .setContentIntent(contentIntent)
        return builder.build()
    }

    private fun showNotification(downloadRequest: OfflineDownloadRequestEntity?) {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Posting under the foreground id 1337 replaces the current notification instead of adding
        // a second one.
        notificationManager.notify(
            1337,
            buildNotification(downloadRequest)
        )
    }

    private fun createNotificationChannel3(channelId: String, channelName: String): String {
        val channel = NotificationChannel(
            channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT
        )

        // Notifications posted to this channel have no sound.
        channel.setSound(null, null)
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an id that already exists does not duplicate it, so repeating
        // this on each build still leaves a single channel.
        service.createNotificationChannel(channel)
        return channelId
    }

    private fun updateNotification(type: Int) {
        when (type) {
            // Type 7 refreshes the notification only when a current download exists.
            7 -> if (offlineDownloadStore.getCurrentDownload() != null) showNotification(
                offlineDownloadStore.getCurrentDownload()
            )
            // Types 6, 8 and 9 end the service once the queue is empty. Otherwise they refresh the
            // notification, which falls back to the waiting state if no current download is set.
            6, 8, 9 -> if (offlineDownloadStore.getDownloadRequests().isEmpty()) {
                // download request queue empty, stop service and foreground notification
                stopForeground(true)
                stopSelf()
            } else showNotification(offlineDownloadStore.getCurrentDownload())
        }
    }

    private fun stopDownloads() {
        // Hands off to offlineDownloadActor to start the next request in its queue.
        offlineDownloadActor.startNextDownloadFromQueue()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // Only store id 2500 is handled; events from every other store are ignored.
            2500 -> updateNotification(storeChangeEvent.type)
        }
    }
}
