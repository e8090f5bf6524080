/*
 * Shows a query row's text and, when present, its fix label and fix text, sending the item's query
 * to its listener when the fix text is tapped.
 */
package app.poi.detail

import android.view.View
import app.databinding.QueryBinding
import app.theme.setVisible
import multitype.adapter.BaseItemViewHolder

class QueryViewHolder(private val binding: QueryBinding) :
    BaseItemViewHolder<QueryItem>(binding) {

    private var item: QueryItem? = null

    init {
        binding.tvFixText.setOnClickListener { onClick(it) }
    }

    private fun onClick(view: View) {
        // Requires bind to have run and the item's query to be non-null; otherwise the assertions
        // throw on tap.
        item!!.onQueryClickListener(item!!.query!!)
    }

    override fun bind(item: QueryItem) {
        this.item = item

        binding.tvText.text = item.text
        // Label and fix text are each hidden when null or empty, but their text is still assigned
        // so a recycled row never shows stale values.
        binding.tvFixLabel.setVisible(!item.fixLabel.isNullOrEmpty())
        binding.tvFixLabel.text = item.fixLabel
        binding.tvFixText.setVisible(!item.fixText.isNullOrEmpty())
        binding.tvFixText.text = item.fixText
    }

}
