/*
 * Shows snapshot entities in a RecyclerView list: ListAdapter diffs each submitted list with
 * SNAPSHOT_DIFF_CALLBACK, onCreateViewHolder inflates a row binding, and each holder loads the
 * screenshot with Picasso and routes its open and delete buttons to the shared
 * SnapshotActionListener. The adapter keeps no list of its own beyond what ListAdapter holds.
 */
package snapshot

import decoration.IndexCheck
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppModule
import app.theme.getThemeColor
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.SnapshotEntity

class SnapshotAdapter(private val snapshotActionListener: SnapshotActionListener) : ListAdapter<SnapshotEntity, SnapshotAdapter.SnapshotViewHolder>(SNAPSHOT_DIFF_CALLBACK), IndexCheck {
    override fun onBindViewHolder(holder: SnapshotViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SnapshotViewHolder {
        val binding = AppModule.inflate(LayoutInflater.from(parent.context), parent, false)
        return SnapshotViewHolder(binding, snapshotActionListener)
    }

    /**
     * Returns Single for every position, whatever the index.
     */
    override fun checkIndex(position: Int): IndexCheck.IndexCheckResult {
        return IndexCheck.IndexCheckResult.Single
    }

    class SnapshotViewHolder(private val binding: AppModule, private val snapshotActionListener: SnapshotActionListener) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind because holders are recycled; without this a
         * reused row would open or delete the snapshot it showed earlier.
         */
        fun bind(snapshot: SnapshotEntity) {
            val context = itemView.context
            val placeholderBg = getThemeColor(context, R.attr.placeholderBackground)
            val drawable = ColorDrawable(placeholderBg)
            // The theme-coloured drawable fills the image view until Picasso finishes loading the
            // screenshot.
            Picasso.get()
                    .load(snapshot.getScreenshot())
                    .placeholder(drawable)
                    .into(binding.screenshot)
            binding.deleteButton.setOnClickListener { snapshotActionListener.onSnapshotDeleted(snapshot) }
            binding.openButton.setOnClickListener { snapshotActionListener.onSnapshotSelected(snapshot) }
        }
    }

    companion object {
        private val SNAPSHOT_DIFF_CALLBACK: DiffUtil.ItemCallback<SnapshotEntity> = object : DiffUtil.ItemCallback<SnapshotEntity>() {
            // Identity uses full equality too, so a snapshot whose fields change is diffed as a
            // removal plus an insertion rather than an in-place change.
            override fun areItemsTheSame(oldItem: SnapshotEntity, newItem: SnapshotEntity): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: SnapshotEntity, newItem: SnapshotEntity): Boolean {
                // NOTE: if you use equals, your object must properly override Object#equals()
                // Incorrectly returning false here will result in too many animations.
                return oldItem == newItem
            }
        }
    }
}
