/*
 * Binds a row of the filter bar that shows a filter's title and is highlighted when that filter is
 * active. The row comes in three kinds: a More button with a fixed click action, an arrow row that
 * reports its filter id on click, and a plain choice row that also reports the id. The More and
 * arrow holders start loading their icon on an IO thread as soon as they are created, so bind may
 * run before the drawable exists. Whichever of bind or the posted callback runs later sets the
 * icon.
 */
package app.discover.filters

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.FilterItemBinding
import app.scheduler.IoScheduler

sealed class FilterItemViewHolder private constructor(private val binding: FilterItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    open fun bind(item: FilterListItem) {
        binding.titleText.text = item.textFilter
        setHighlighted(item.isEnableFilter)
    }

    /**
     * Picks the background, then tints both icons and the title with the same active or inactive
     * colour, including whichever icon the subclass hides.
     */
    private fun setHighlighted(highlighted: Boolean) {
        val backgroundDrawable =
            if (highlighted) R.drawable.filter_more_highlited_item else R.drawable.filter_item_button_background
        binding.backgroundView.setBackgroundResource(backgroundDrawable)

        val iconColor =
            if (highlighted) R.color.text_active else R.color.text_deactive
        ContextCompat.getColor(binding.arrowIcon.context, iconColor).run {
            binding.arrowIcon.setColorFilter(this)
        }
        ContextCompat.getColor(binding.moreIcon.context, iconColor).run {
            binding.moreIcon.setColorFilter(this)
        }
        ContextCompat.getColor(binding.titleText.context, iconColor).run {
            binding.titleText.setTextColor(this)
        }
    }

    class MoreViewHolder(private val binding: FilterItemBinding, onClick: () -> Unit) :
        FilterItemViewHolder(binding) {
        /**
         * Stays uninitialized until the posted callback assigns it, and reading it before then
         * throws, which is why bind checks isInitialized first.
         */
        lateinit var drawableIcFilter: Drawable

        init {
            // The click action is fixed once at construction, unlike the other holders, which
            // reassign their listener on every bind to capture the current filter id.
            binding.root.setOnClickListener { onClick() }
            // Load the icon off the main thread, then show it if nothing is set yet
            IoScheduler.getInstance().execute {
                // Loaded on the IO thread. If the resource cannot be loaded, the `!!` throws
                // there.
                val drawable =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_filter_unfilled)!!
                // Views may only be touched on the main thread, so assigning and applying the icon
                // is posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    drawableIcFilter = drawable
                    showDefaultIcon()
                }
            }
        }

        override fun bind(item: FilterListItem) {
            super.bind(item)
            binding.moreIcon.visibility = View.VISIBLE
            binding.arrowIcon.visibility = View.GONE
            // On a first bind that runs before the load finishes, this is skipped and
            // showDefaultIcon fills the icon later.
            if (::drawableIcFilter.isInitialized) {
                binding.moreIcon.setImageDrawable(drawableIcFilter)
            }
        }

        private fun showDefaultIcon() {
            // Only fills an empty slot, so it does not replace a drawable that bind has already
            // set.
            if (binding.moreIcon.drawable == null)
                binding.moreIcon.setImageDrawable(drawableIcFilter)
        }
    }

    class ArrowViewHolder(private val binding: FilterItemBinding, private val onClick: (filterId: String) -> Unit) :
        FilterItemViewHolder(binding) {
        lateinit var drawableIcArrowDown: Drawable

        init {
            // Load the icon off the main thread, then show it if nothing is set yet
            IoScheduler.getInstance().execute {
                // Loaded the same way as the More icon, with the same `!!` throwing on the IO
                // thread if the resource cannot be loaded.
                val drawable =
                    ContextCompat.getDrawable(binding.root.context, R.drawable.ic_arrow_drop_down)!!
                Handler(Looper.getMainLooper()).post {
                    drawableIcArrowDown = drawable
                    showDefaultIcon()
                }
            }

        }

        override fun bind(item: FilterListItem) {
            super.bind(item)
            // Reassigned on every bind because a recycled holder may now show a different filter,
            // and the lambda captures this item's id.
            binding.root.setOnClickListener { onClick(item.filterId) }
            binding.arrowIcon.visibility = View.VISIBLE
            binding.moreIcon.visibility = View.GONE
            if (::drawableIcArrowDown.isInitialized) binding.arrowIcon.setImageDrawable(drawableIcArrowDown)
        }

        private fun showDefaultIcon() {
            if (binding.arrowIcon.drawable == null)
                binding.arrowIcon.setImageDrawable(drawableIcArrowDown)
        }
    }

    class ChoiceViewHolder(private val binding: FilterItemBinding, private val onClick: (filterId: String) -> Unit) :
        FilterItemViewHolder(binding) {

        override fun bind(item: FilterListItem) {
            super.bind(item)
            // Same per-bind listener as the arrow row, with both icons hidden so only the title
            // shows.
            binding.root.setOnClickListener { onClick(item.filterId) }
            binding.arrowIcon.visibility = View.GONE
            binding.moreIcon.visibility = View.GONE
        }
    }


}
