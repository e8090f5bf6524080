/*
 * Adapter item for a query row holding display text, an optional fix label and fix text, and the
 * query string. The holder passes that query to onQueryClickListener when the fix text is tapped,
 * and the factory builds that holder from the query layout.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.QueryBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class QueryItem(
    val text: String,
    val fixLabel: String?,
    val fixText: String?,
    val query: String?,
    val onQueryClickListener: (String) -> Unit
) : AdapterItem() {

    override fun getItemViewType(): Int {
        return R.layout.query
    }

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        return { parent ->
            QueryViewHolder(
                QueryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
