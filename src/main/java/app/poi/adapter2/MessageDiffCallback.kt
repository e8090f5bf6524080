/*
 * Tells a ListAdapter how two snapshots of CommuneListItem lists relate, so it can compute row
 * changes on a background thread. Item identity uses whole-object equality for every subtype.
 * Content equality first rejects pairs of different runtime classes, then compares messageId for
 * message items and isGrouped for date headers.
 */
package app.poi.adapter2

import androidx.recyclerview.widget.DiffUtil
import app.commune.item.CommuneListItem

class MessageDiffCallback : DiffUtil.ItemCallback<CommuneListItem>() {

    override fun areItemsTheSame(
        oldItem: CommuneListItem,
        newItem: CommuneListItem
    ): Boolean {
        // The when has no else and is used as a value, so it must cover every subtype; adding a
        // CommuneListItem subtype stops compilation until a branch is added here and below.
        return when (oldItem) {
            is CommuneListItem.CommuneMessageItem.OwnTextMessageItem -> oldItem == newItem
            is CommuneListItem.CommuneMessageItem.OtherTextMessageItem -> oldItem == newItem
            is CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem -> oldItem == newItem
            is CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem -> oldItem == newItem
            is CommuneListItem.DateHeaderItem -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(
        oldItem: CommuneListItem,
        newItem: CommuneListItem
    ): Boolean {
        // This check guards the casts below: without it, an old own-text item paired with a new
        // header would throw ClassCastException.
        if (oldItem::class.java != newItem::class.java) {
            return false
        }
        return when (oldItem) {
            is CommuneListItem.CommuneMessageItem.OwnTextMessageItem -> oldItem.messageId == (newItem as CommuneListItem.CommuneMessageItem.OwnTextMessageItem).messageId
            is CommuneListItem.CommuneMessageItem.OtherTextMessageItem -> oldItem.messageId == (newItem as CommuneListItem.CommuneMessageItem.OtherTextMessageItem).messageId
            is CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem -> oldItem.messageId == (newItem as CommuneListItem.CommuneMessageItem.OwnNotSupportedMessageItem).messageId
            is CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem -> oldItem.messageId == (newItem as CommuneListItem.CommuneMessageItem.OtherNotSupportedMessageItem).messageId
            is CommuneListItem.DateHeaderItem -> oldItem.isGrouped == (newItem as CommuneListItem.DateHeaderItem).isGrouped
        }
    }
}
