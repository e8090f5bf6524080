/*
 * Shows a downloadable entry as a row whose controls follow the item's download state. bind fills
 * in the title and size, then updateState sets visibility, colours, label and click handlers for
 * the current state. A DownloadStatePayload reruns only updateState and leaves the title and size
 * as they were. Taps reach the item through two actions: the primary one for a row tap in Idle and
 * for the cancel button while Downloading, and the secondary one in every other state that takes a
 * tap.
 */
package settings.rows

import ir.obredex.R
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.databinding.SettingDownloadableRowBinding
import app.theme.inflateBinding
import app.theme.getThemeColor
import settings.item.DownloadableItem
import settings.item.DownloadableItem.State.Downloaded
import settings.item.DownloadableItem.State.Downloading
import settings.item.DownloadableItem.State.Failed
import settings.item.DownloadableItem.State.Idle
import settings.item.DownloadableItem.State.Unavailable

internal class DownloadableRowViewHolder(parent: ViewGroup) :
    BaseSettingViewHolder<DownloadableItem, SettingDownloadableRowBinding>(
        parent.inflateBinding(SettingDownloadableRowBinding::inflate)
    ) {

    /**
     * Marker payload telling bindPayload that only the download state changed.
     */
    internal object DownloadStatePayload : Payload()

    private var item: DownloadableItem? = null

    override fun bind(item: DownloadableItem) {
        this.item = item
        binding.titleText.setText(item.title)
        binding.sizeText.text = itemView.context.getString(
            R.string.download_size_format,
            item.size
        )

        updateState(item)
    }

    /**
     * Any other payload is ignored here, so the row keeps its current look.
     */
    override fun bindPayload(item: DownloadableItem, payload: Payload) {
        if (payload is DownloadStatePayload) {
            updateState(item)
        }
    }

    /**
     * Each branch sets the row's click listener, either to a handler or to null, so a row handler
     * from a previous state or item does not outlive a rebind. The handlers capture the item
     * passed in here.
     */
    private fun updateState(item: DownloadableItem) {
        val ctx = itemView.context
        when (item.state) {
            Idle -> {
                binding.progressGroup.isVisible = false
                binding.actionText.isVisible = true
                binding.actionText.setTextColor(ctx.getThemeColor(R.attr.appTextColorPrimary))
                binding.actionText.setText(R.string.download_action_download)
                binding.deleteButton.isVisible = false
                binding.sizeText.setTextColor(ctx.getThemeColor(R.attr.appTextColorPrimary))

                itemView.setOnClickListener { onRetryClick(item, it) }
            }

            is Downloading -> {
                binding.progressGroup.isVisible = true
                binding.fileNameText.text = item.state.fileName
                binding.progressBar.setProgress(item.state.progress)
                // A progress of 0 shows an indeterminate bar. For example, 35 sets the bar to 35,
                // turns indeterminate off and shows "35" as the percent text.
                binding.progressBar.isIndeterminate = item.state.progress == 0
                binding.percentText.text = item.state.progress.toString()
                binding.actionText.isVisible = false
                binding.deleteButton.isVisible = false
                binding.sizeText.setTextColor(ctx.getThemeColor(R.attr.appTextColorPrimary))

                // Row taps do nothing while downloading. Only the cancel button acts, through the
                // primary action.
                itemView.setOnClickListener(null)
                binding.cancelButton.setOnClickListener { onCancelClick(item, it) }
            }
            is Downloaded -> {
                binding.progressGroup.isVisible = false
                binding.sizeText.setTextColor(ctx.getThemeColor(R.attr.appTextColorPrimary))

                // When the file cannot be opened, the row offers a delete button and no row tap.
                // Otherwise it shows the update label, and a row tap runs the secondary action.
                if (!item.state.canOpen) {
                    binding.deleteButton.isVisible = true
                    binding.deleteButton.setOnClickListener { onDeleteClick(item, it) }
                    binding.actionText.isVisible = false

                    itemView.setOnClickListener(null)
                } else {
                    binding.deleteButton.isVisible = false
                    binding.actionText.isVisible = true
                    binding.actionText.setTextColor(ctx.getThemeColor(R.attr.appTextColorPrimary))
                    binding.actionText.setText(R.string.download_action_update)

                    itemView.setOnClickListener { onOpenClick(item, it) }
                }
            }

            is Failed -> {
                binding.progressGroup.isVisible = false
                binding.actionText.isVisible = true
                binding.actionText.setTextColor(ctx.getThemeColor(R.attr.appTextColorAccent))
                binding.actionText.setText(R.string.download_action_retry)
                binding.deleteButton.isVisible = false
                binding.sizeText.setTextColor(ctx.getThemeColor(R.attr.appTextColorMuted))

                // The failure message replaces the size text. canRetry only chooses which message
                // is shown, because the row tap is set either way.
                itemView.setOnClickListener { onDownloadClick(item, it) }
                if (item.state.canRetry) {
                    binding.sizeText.text = ctx.getString(R.string.download_failed_retry)
                } else {
                    binding.sizeText.text = ctx.getString(R.string.download_failed)
                }
            }

            Unavailable -> {
                binding.progressGroup.isVisible = false
                binding.actionText.isVisible = false
                binding.deleteButton.isVisible = false
                binding.sizeText.setTextColor(ctx.getThemeColor(R.attr.appTextColorPrimary))

                // With nothing to download, a row tap still runs the secondary action.
                itemView.setOnClickListener { onDeleteClick(item, it) }
            }
        }
    }

    /**
     * The five handlers ignore the view and differ only in which action they run: retry and cancel
     * use the primary action, while download, open and delete use the secondary one.
     */
    private fun onRetryClick(item: DownloadableItem, view: View) {
        item.primaryAction.value.invoke()
    }

    private fun onDownloadClick(item: DownloadableItem, view: View) {
        item.secondaryAction.value.invoke()
    }

    private fun onCancelClick(item: DownloadableItem, view: View) {
        item.primaryAction.value.invoke()
    }

    private fun onOpenClick(item: DownloadableItem, view: View) {
        item.secondaryAction.value.invoke()
    }

    private fun onDeleteClick(item: DownloadableItem, view: View) {
        item.secondaryAction.value.invoke()
    }
}
