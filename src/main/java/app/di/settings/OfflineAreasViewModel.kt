/*
 * Builds the settings list of offline map areas and keeps each row's download state in step with
 * the offline store. initialize either asks for the list to be fetched or builds it at once.
 * Events from store 2500 then drive the updates: a full rebuild, an error message, a refresh of
 * only the current download's row, or navigation. Each row's state comes from
 * resolveDownloadState, which checks the store's current download, queued requests and pending
 * downloads before falling back to the area's saved status. Row callbacks route back through
 * toggleDownload and deleteArea to the OfflineDownloadViewModel.
 */
package app.di.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import app.component.AppAccessors
import app.mapui.LocalizedText
import app.offline.OfflineDownloadViewModel
import app.offline.SettingsInteractor
import app.settings.BaseSettingsViewModel
import app.store2.OfflineContract
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import decoration.IndexCheck
import ir.obredex.domain.entity.DownloadStatus
import ir.obredex.domain.entity.OfflineAreaEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.offline.Enqueued
import ir.obredex.domain.entity.offline.Failed
import ir.obredex.domain.entity.offline.InProgress
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.domain.entity.offline.Succeeded
import settings.item.CallbackHolder
import settings.item.DownloadableItem
import settings.item.MenuEntry
import settings.rows.BaseSettingViewHolder
import settings.rows.DownloadableRowViewHolder

class OfflineAreasViewModel(
    flux: AppAccessors,
    settingsActor: SettingsInteractor,
    private val offlineDownloadActor: OfflineDownloadViewModel,
    private val stringMapper: LocalizedText
) : BaseSettingsViewModel(flux, settingsActor) {
    /**
     * Nothing from the store is cached here, so every row build reads the store's values at that
     * moment.
     */
    private val flux2 = flux.session

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableMessage = SingleLiveEvent<String>()
    val message: LiveData<String> = mutableMessage

    /**
     * An area still waiting in downloadRequests is taken out of the queue, the current download is
     * cancelled, and any other area (a failed one) goes to its download page again.
     */
    private fun toggleDownload(offlineAreaInfo: OfflineAreaEntity) {
        // Requests are matched by equality of the whole area entity, and only the first match is
        // removed.
        val downloadRequest = flux2.downloadRequests
            .firstOrNull { it.offlineAreaEntity == offlineAreaInfo }
        downloadRequest?.let {
            offlineDownloadActor.removeFromQueue(it)
        } ?: run {
            // With no current download, the comparison is against null, so a non-null area goes to
            // deleteArea.
            if (offlineAreaInfo == flux2.currentDownload?.offlineAreaEntity) offlineDownloadActor.cancelDownload(offlineAreaInfo)
            else deleteArea(offlineAreaInfo)
        }
    }

    private fun buildAreaItem(areaItem: OfflineAreaEntity): DownloadableItem {
        // Size is divided by 1,048,576, so a size of 3,145,728 shows as 3. The first callback goes
        // to deleteArea and the second to toggleDownload.
        return DownloadableItem(
            areaItem.id,
            areaItem.name,
            areaItem.size / (1024 * 1024),
            CallbackHolder { deleteArea(areaItem) },
            CallbackHolder { toggleDownload(areaItem) },
            resolveDownloadState(areaItem),
        )
    }

    /**
     * Keys are area ids as strings, in list order, so a row's position equals its index in the
     * map's values. If two areas share an id, the map keeps one entry at the first position
     * holding the later area.
     */
    private fun buildAreaMap(areaItems: List<OfflineAreaEntity>): LinkedHashMap<String, MenuEntry> {
        return areaItems
            .mapIndexed { mapIndex, item ->
                Pair(
                    item.id.toString(),
                    MenuEntry(
                        IndexCheck.of(
                            mapIndex,
                            areaItems.size
                        ),
                        buildAreaItem(item)
                    )
                )
            }.toMap(linkedMapOf())
    }

    private fun resolveDownloadState(areaItem: OfflineAreaEntity): DownloadableItem.State {
        // Checks run in this order: current download, then queued request, then pending download.
        // If the current download carries a null progress, the result is null and the saved status
        // decides.
        val downloadProgress = when {
            areaItem == flux2.currentDownload?.offlineAreaEntity -> flux2.currentDownload?.downloadProgress
            flux2.downloadRequests.any { it.offlineAreaEntity == areaItem } -> Enqueued
            flux2.pendingDownloads.any { it.offlineAreaEntity == areaItem } ->
                flux2.pendingDownloads.firstOrNull { it.offlineAreaEntity == areaItem }?.downloadProgress
            else -> null
        }

        // A null progress falls back to the saved status. In progress shows downloadPercentage
        // with the download message while isDownloading is true, and installPercentage with the
        // install message otherwise. Failed and Succeeded carry true only when the saved status is
        // EXPIRED.
        return when (downloadProgress) {
            null -> {
                when (areaItem.downloadStatus) {
                    DownloadStatus.DOWNLOADED -> DownloadableItem.State.Downloaded(false)
                    DownloadStatus.EXPIRED -> DownloadableItem.State.Downloaded(true)
                    DownloadStatus.FRESH -> DownloadableItem.State.Idle
                }
            }
            Enqueued -> DownloadableItem.State.Unavailable
            is InProgress -> {
                when {
                    downloadProgress.isDownloading -> DownloadableItem.State.Downloading(
                        downloadProgress.downloadPercentage,
                        stringMapper.getString(R.string.message_offline_download)
                    )
                    else -> DownloadableItem.State.Downloading(
                        downloadProgress.installPercentage,
                        stringMapper.getString(R.string.message_offline_install)
                    )
                }
            }
            is Failed -> DownloadableItem.State.Failed(
                areaItem.downloadStatus == DownloadStatus.EXPIRED
            )
            Succeeded -> DownloadableItem.State.Downloaded(
                areaItem.downloadStatus == DownloadStatus.EXPIRED
            )
        }
    }

    /**
     * Passes the entity to setPendingStartDownload and does nothing else. It is reached from the
     * first row callback and from the non-current branch of toggleDownload.
     */
    private fun deleteArea(entity: OfflineAreaEntity) {
        offlineDownloadActor.setPendingStartDownload(entity)
    }

    private fun notifyAreaChanged() {
        // Only the current download's row is refreshed. The method returns early when there is no
        // current download or when the settings value is not yet a LinkedHashMap.
        val currentArea = flux2.currentDownload?.offlineAreaEntity ?: return
        @Suppress("UNCHECKED_CAST") val current = settings.value as? LinkedHashMap<String, MenuEntry>
            ?: return

        // Rows are matched by id. An area missing from the list gives -1, and no command is sent.
        val index = current.values.indexOfFirst { it.item.id == currentArea.id }
        if (index != -1) {
            // Sends an update for just that row, tagged with DownloadStatePayload, instead of
            // replacing the whole map.
            commandMutable.value = BaseSettingViewHolder.UpdateSettingCommand(
                index,
                buildAreaItem(currentArea),
                DownloadableRowViewHolder.DownloadStatePayload
            )
        }
    }

    override fun initialize(context: Context) {
        // A null or empty list triggers a fetch, and the rows are built on a later store change.
        if (flux2.offlineAreas.isNullOrEmpty()) {
            offlineDownloadActor.fetchOfflineList()
        } else {
            onSettingsAvailable()
        }
    }

    override fun onSettingsAvailable() {
        // A null list yields an empty map, so the screen shows no rows.
        val settingsList = flux2.offlineAreas ?: emptyList()
        settingsMutable.value = buildAreaMap(settingsList)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store are ignored.
        if (storeChangeEvent.storeId != 2500) return
        // Loading is refreshed for every event from this store, including types not handled below.
        mutableLoading.value = flux2.isDownloading
        when (storeChangeEvent.type) {
            1, 4, 6, 8, 9 -> {
                onSettingsAvailable()
            }
            3 -> {
                mutableMessage.value = stringMapper.getErrorMessage(flux2.downloadError)
            }
            7 -> {
                notifyAreaChanged()
            }
            10 -> {
                resIdMutable.value = R.id.action_offline_areas_to_download
            }
        }
    }
}

/**
 * The offline store's contract declares functions; the rows above read them as properties.
 */
private val OfflineContract.offlineAreas: List<OfflineAreaEntity>? get() = getOfflineAreas()
private val OfflineContract.downloadError: BaladException? get() = getDownloadError()
private val OfflineContract.currentDownload: OfflineDownloadRequestEntity? get() = getCurrentDownload()
private val OfflineContract.downloadRequests: List<OfflineDownloadRequestEntity> get() = getDownloadRequests()
private val OfflineContract.pendingDownloads: List<OfflineDownloadRequestEntity> get() = getPendingDownloads()
/**
 * The property reads through to the member function of the same name. Inside the getter,
 * isDownloading() resolves to that member, so the getter does not call itself.
 */
private val OfflineContract.isDownloading: Boolean get() = isDownloading()
