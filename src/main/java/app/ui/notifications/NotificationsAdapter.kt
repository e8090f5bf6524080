/*
 * Shows notification entities in a RecyclerView, each row with a title, a body and an optional
 * remote image. The fragment passes in a click callback and pushes new lists through
 * updateNotifications. ListAdapter diffs each list against the current one with
 * NotificationDiffCallback2, then rebinds the rows that changed. The holder is an inner class so
 * it can reach getItem and the click callback.
 */
package app.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import databinding.NotificationItemBinding
import ir.obredex.R
import ir.obredex.domain.entity.NotificationDataEntity

class NotificationsAdapter(private val onNotificationClicked: (NotificationDataEntity) -> Unit) :
    ListAdapter<NotificationDataEntity, NotificationsAdapter.NotificationViewHolder2>(
        NotificationDiffCallback2()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder2 {
        val itemBinding =
            NotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return NotificationViewHolder2(
            itemBinding
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder2, position: Int) {
        holder.bind()
    }

    /**
     * A copy is submitted because ListAdapter ignores a list that is the same instance as its
     * current one, so a caller's list mutated and passed again would not redraw.
     */
    fun updateNotifications(list: List<NotificationDataEntity>) = submitList(list.toList())

    inner class NotificationViewHolder2(private val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, so a holder reused for another row reports
                // that row's item. A row being removed has no position and opens nothing.
                if (adapterPosition != RecyclerView.NO_POSITION) onNotificationClicked(getItem(adapterPosition))
            }
        }

        fun bind() {
            val notification = getItem(adapterPosition)
            with(binding) {
                title.text = notification.title
                body.text = notification.body
                // Visibility is set in both branches because holders are reused: without it, a row
                // with no image shown after one with an image would keep the image view visible.
                if (notification.imageUrl.isNullOrEmpty().not()) {
                    image.visibility = View.VISIBLE
                    Picasso.get().load(notification.imageUrl).placeholder(R.drawable.placeholder_mapp)
                        .into(image)
                } else {
                    image.visibility = View.GONE
                }
            }
        }
    }

    /**
     * ListAdapter uses this to work out which rows were kept, moved or changed when a new list is
     * submitted.
     */
    class NotificationDiffCallback2 : DiffUtil.ItemCallback<NotificationDataEntity>() {

        override fun areItemsTheSame(oldItem: NotificationDataEntity, newItem: NotificationDataEntity): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NotificationDataEntity, newItem: NotificationDataEntity): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
