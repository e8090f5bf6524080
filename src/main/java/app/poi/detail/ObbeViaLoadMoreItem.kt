/*
 * Adapter item for a load-more row that shows a LoadingState and offers a retry callback. Its view
 * type is the suggested restaurants load-more layout id, and its factory inflates the matching
 * binding into an ObbeViaLoadMoreViewHolder.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ObbeViaLoadMoreBinding
import app.loading.LoadingState
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class ObbeViaLoadMoreItem(
    val error: LoadingState,
    val onRetryClicked: () -> Unit
) : AdapterItem() {

    override fun getItemViewType(): Int {
        return R.layout.suggested_restaurants_load_more
    }

    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        return {
            ObbeViaLoadMoreViewHolder(
                ObbeViaLoadMoreBinding.inflate(
                    LayoutInflater.from(it.context),
                    it,
                    false
                )
            )
        }
    }

    /**
     * Equality and hash depend only on the loading state and ignore the retry lambda. Two items
     * with the same state therefore compare equal even when their callbacks differ, which matters
     * to any code that compares items with equals.
     */
    override fun equals(other: Any?): Boolean {
        return other is ObbeViaLoadMoreItem && other.error == this.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "ObbeViaLoadMoreItem(error=$error, onRetryClicked=$onRetryClicked)"
    }
}
