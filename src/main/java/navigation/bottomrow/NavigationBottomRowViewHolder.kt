/*
 * Holds the row views of the navigation bottom row, with one subclass per item kind, each
 * inflating its own layout. A holder receives its click callback at construction and keeps the
 * most recently bound item in a lateinit field; its click handlers pass that item to the callback.
 * bind casts the generic item to the holder's own kind, so the adapter must only bind matching
 * items, because a mismatched item throws a ClassCastException.
 */
package navigation.bottomrow

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.inflateView
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import item.NavigationBottomRowItem

sealed class NavigationBottomRowViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    class StopDeleteViewHolder(parent: ViewGroup, onStopDeleteListener: (NavigationBottomRowItem.CheckableItem) -> Unit) : NavigationBottomRowViewHolder(
        parent.inflateView(R.layout.view_bottom_row_stop_delete_page)
    ) {
        /**
         * Set only by bind; a click before the first bind would throw because the field is still
         * uninitialized.
         */
        private lateinit var item: NavigationBottomRowItem.CheckableItem
        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val cancelButton: MaterialButton = itemView.findViewById(R.id.btnCancel)

        /**
         * Tapping the row and tapping the cancel button both report the same bound item to the
         * same listener, so the listener cannot tell the two apart.
         */
        init {
            itemView.setOnClickListener {
                onRowClicked(onStopDeleteListener, this, it)
            }
            cancelButton.setOnClickListener {
                onCancelClicked(onStopDeleteListener, this, it)
            }
        }

        private fun onRowClicked(
            listener: (NavigationBottomRowItem.CheckableItem) -> Unit,
            holder: StopDeleteViewHolder,
            view: View
        ) {
            listener(holder.item)
        }

        private fun onCancelClicked(
            listener: (NavigationBottomRowItem.CheckableItem) -> Unit,
            holder: StopDeleteViewHolder,
            view: View
        ) {
            listener(holder.item)
        }


        override fun bind(navigationBottomRowItem: NavigationBottomRowItem) {
            item = navigationBottomRowItem as NavigationBottomRowItem.CheckableItem
            // The title is passed as the format argument of the all_line_num string resource
            // instead of being shown as it is.
            titleView.text = itemView.context.getString(R.string.all_line_num, item.title)
        }


    }

    class BundleViewHolder(parent: ViewGroup, onBundleClickListener: (NavigationBottomRowItem.IconItem) -> Unit) :
        NavigationBottomRowViewHolder(inflateView(parent)) {

        private lateinit var item: NavigationBottomRowItem.IconItem
        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val iconView: ImageView = itemView.findViewById(R.id.ivBundle)
        private val newBadgeView: ImageView = itemView.findViewById(R.id.ivNew)

        init {
            itemView.setOnClickListener {
                onRowClicked(onBundleClickListener, this, it)
            }
        }

        private fun onRowClicked(
            listener: (NavigationBottomRowItem.IconItem) -> Unit,
            holder: BundleViewHolder,
            view: View
        ) {
            listener(holder.item)
        }

        override fun bind(navigationBottomRowItem: NavigationBottomRowItem) {
            item = navigationBottomRowItem as NavigationBottomRowItem.IconItem
            titleView.text = item.title
            // Picasso starts a new image load into the icon view on every bind, including when a
            // recycled holder is rebound.
            item.icon.let { Picasso.get().load(it).into(iconView) }
            // The new badge shows only when selected is exactly true; any other value hides it.
            newBadgeView.visibility =
                if (item.selected == true) View.VISIBLE else View.GONE
        }

        companion object {
            /**
             * attachToRoot is false because RecyclerView attaches the view itself; each holder
             * class keeps its own copy of this helper to choose its layout.
             */
            private fun inflateView(parent: ViewGroup) =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bottom_row_bundle_page, parent, false)
        }
    }

    class SingleViewHolder(parent: ViewGroup, onSingleClickListener: (NavigationBottomRowItem.CountedItem) -> Unit) : NavigationBottomRowViewHolder(
        inflateView(parent)
    ) {
        private lateinit var item: NavigationBottomRowItem.CountedItem
        private val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        private val experimentalTagView: View = itemView.findViewById(R.id.tagExperimental)
        private val iconView: ImageView
        private val typedValue = TypedValue()

        init {
            iconView = itemView.findViewById(R.id.ivIcon)
            itemView.setOnClickListener {
                onRowClicked(onSingleClickListener, this, it)
            }
        }

        private fun onRowClicked(
            listener: (NavigationBottomRowItem.CountedItem) -> Unit,
            holder: SingleViewHolder,
            view: View
        ) {
            listener(holder.item)
        }

        override fun bind(navigationBottomRowItem: NavigationBottomRowItem) {
            val itemObject: NavigationBottomRowItem.CountedItem =
                navigationBottomRowItem as NavigationBottomRowItem.CountedItem
            item = itemObject
            itemObject.let {
                titleView.text = it.title
                // count is passed as a drawable resource id for the icon, not shown as a number.
                iconView.setImageResource(it.count)
                // The experimental tag follows isEnabled: it is visible when true and removed from
                // the layout when false.
                experimentalTagView.visibility =
                    if (it.isEnabled) View.VISIBLE else View.GONE
            }
        }

        companion object {
            private fun inflateView(parent: ViewGroup) =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bottom_row_single_page, parent, false)
        }
    }

    class EmptyViewHolder(parent: ViewGroup) : NavigationBottomRowViewHolder(
        inflateView(parent)
    ) {
        /**
         * Binds nothing. This holder is also the fallback for unknown view types, so it accepts
         * any item.
         */
        override fun bind(navigationBottomRowItem: NavigationBottomRowItem) {
            // empty
        }

        companion object {
            private fun inflateView(parent: ViewGroup) =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bottom_row_empty, parent, false)
        }
    }

    abstract fun bind(navigationBottomRowItem: NavigationBottomRowItem)
}
