/*
 * Shows saved snapshots in a list and lets the user delete or share each one. SnapshotViewModel
 * supplies the error messages, the loading state and the snapshot list, each observed for the
 * activity's lifecycle. Adapter actions go through shareListener. Deletions return to the view
 * model, and selections build a share intent with the screenshot file and a text summary.
 */
package ir.obredex.presentation.snapshots

import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import snackbar.AppSnackbar
import decoration.DividerItemDecoration
import app.analytics.DeviceInfo
import app.analytics.publicUniqueId
import databinding.ActivitySnapshotsBinding
import app.host.BaseActivity
import app.theme.dpToPx
import app.theme.getThemeColor
import app.theme.setVisible
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import dagger.android.DispatchingAndroidInjector
import ir.obredex.R
import ir.obredex.domain.entity.SnapshotEntity
import snapshot.SnapshotActionListener
import snapshot.SnapshotAdapter
import snapshot.SnapshotViewModel
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class SnapshotsActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var deviceInfo: DeviceInfo

    private lateinit var viewModel: SnapshotViewModel

    lateinit var binding: ActivitySnapshotsBinding
    lateinit var snapshotsAdapter: SnapshotAdapter

    override fun androidInjector(): DispatchingAndroidInjector<Any> = androidInjector

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection happens before super.onCreate, so the factory, device info and androidInjector
        // are set before the base class runs.
        AndroidInjection.inject(this)
        viewModel = ViewModelProviders.of(this, factory).get(SnapshotViewModel::class.java)
        super.onCreate(savedInstanceState)

        binding = ActivitySnapshotsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The same listener handles both the delete and select actions from every row.
        snapshotsAdapter = SnapshotAdapter(shareListener)
        binding.list.adapter = snapshotsAdapter
        binding.list.addItemDecoration(
            DividerItemDecoration(
                color = getThemeColor(this, R.attr.colorDivider),
                thickness = dpToPx(1f).toInt(),
                insetStart = this.dpToPx(16f).toInt(),
                insetEnd = 0
            )
        )
        binding.toolbar.setOnRightButtonClickListener { onBackClicked(it) }
        viewModel.getErrorMessage().observe(this, errorObserver)
        viewModel.getLoading().observe(this, loadingObserver)
        viewModel.getSnapshots().observe(this, snapshotsObserver)
    }

    private val errorObserver = Observer<String> {
        showError(it)
    }

    /**
     * A null message falls back to the unknown_error string.
     */
    private fun showError(message: String?) {
        AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG)
            .setText(message ?: getString(R.string.unknown_error))
            .show()
    }

    private val loadingObserver = Observer<Boolean> { loading ->
        onLoadingChanged(loading)
    }

    private val snapshotsObserver = Observer<List<SnapshotEntity>> { items ->
        onSnapshotsChanged(items)
    }

    /**
     * Delete requests go to the view model, and selection shares the snapshot's screenshot.
     */
    private val shareListener = object : SnapshotActionListener {
        override fun onSnapshotDeleted(snapshot: SnapshotEntity) {
            viewModel.deleteSnapshot(snapshot)
        }

        override fun onSnapshotSelected(snapshot: SnapshotEntity) {
            // The authority has to match a FileProvider declared for the app, and the file has to
            // sit under its configured paths, or getUriForFile throws.
            val contentUri =
                FileProvider.getUriForFile(
                    this@SnapshotsActivity,
                    "ir.obredex.snapshots",
                    snapshot.screenshot
                )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                // Lets the receiving app read the content uri without storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(contentUri, contentResolver.getType(contentUri))
                // The image goes in EXTRA_STREAM and the readable details go in EXTRA_TEXT.
                putExtra(Intent.EXTRA_STREAM, contentUri)
                putExtra(Intent.EXTRA_TEXT, formatSnapshotDetails(snapshot))
                type = "image/*"
            }

            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }
    }

    private fun formatSnapshotDetails(snapshot: SnapshotEntity): String {
        // Locale.US keeps digits and separators fixed whatever the device locale is, in
        // year-month-day and 24-hour form.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(snapshot.date)
        val appVersion = "4.78.1"
        val deviceId = deviceInfo.publicUniqueId
        val loc = snapshot.location
        val origin = snapshot.origin
        val destination = snapshot.destination

        // Produces six "Key: value" lines joined by newlines, device id first and destination
        // last.
        return listOf(
            "DeviceId: $deviceId",
            "AppVersion: $appVersion",
            "Date: $date",
            "Location: $loc",
            "Origin: $origin",
            "Destination: $destination",
        ).joinToString(separator = "\n")
    }

    /**
     * The progress indicator is visible exactly while loading is true.
     */
    private fun onLoadingChanged(loading: Boolean) {
        binding.pbLoading.setVisible(loading)
    }

    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    /**
     * The empty-state label shows only when the submitted list has no items.
     */
    private fun onSnapshotsChanged(items: List<SnapshotEntity>) {
        snapshotsAdapter.submitList(items)
        binding.tvEmpty.setVisible(items.isEmpty())
    }
}
