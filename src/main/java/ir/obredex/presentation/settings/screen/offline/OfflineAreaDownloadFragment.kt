package ir.obredex.presentation.settings.screen.offline

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import action.StoreAction
import app.core.StoreDispatcher
import app.host.BaseFragment
import app.store2.OfflineContract
import ir.obredex.R
import ir.obredex.domain.entity.offline.OfflineDownloadRequestEntity
import ir.obredex.infrastructure.service.OfflineMapDownloadService
import javax.inject.Inject

/**
 * The step after an area is tapped on the offline areas page: the pending area's name and size,
 * and a button that queues its download, starts the download service and goes back to the list.
 */
class OfflineAreaDownloadFragment : BaseFragment(R.layout.fragment_offline_area_download) {

    @Inject
    lateinit var offlineDownloadStore: OfflineContract

    @Inject
    lateinit var dispatcher: StoreDispatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val area = offlineDownloadStore.getPendingStartArea()!!
        view.findViewById<TextView>(R.id.title_text).text = area.name
        // Size is shown in megabytes, as on the area's row.
        view.findViewById<TextView>(R.id.size_text).text =
            getString(R.string.download_size_format, area.size / (1024 * 1024))
        view.findViewById<View>(R.id.btn_download).setOnClickListener {
            dispatcher.dispatch(StoreAction("ACTION_ON_AREA_CLICK_FOR_DOWNLOAD", OfflineDownloadRequestEntity(
                area,
                resources.displayMetrics.density,
                requireContext().cacheDir.absolutePath,
                offlineDownloadStore.getUnsupportedLinks(),
                offlineDownloadStore.getStaticMetaUrl()
            )))
            // Each start command makes the service start the next queued download.
            requireContext().startService(Intent(requireContext(), OfflineMapDownloadService::class.java))
            findNavController().popBackStack()
        }
    }
}
