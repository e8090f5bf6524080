/*
 * Holds the inflated binding for a ClearAllHistoryItem row; it adds no listeners and overrides
 * nothing.
 */
package app.history.ui

import app.databinding.HistoryQueryTermItemBinding
import app.mapui.BaseViewHolder
import history.ClearAllHistoryItem

class HistoryQueryTermItemViewHolder(
    private val binding: HistoryQueryTermItemBinding
) : BaseViewHolder<ClearAllHistoryItem>(binding.root) {

}
