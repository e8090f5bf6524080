/*
 * Shows a list of point-of-interest traits, each with HTML-formatted text, an optional icon loaded
 * from a URL and a tinted background. setItems replaces the adapter's own copy of the list and
 * redraws every row, and the view holder binds one trait at a time.
 */
package app.poi.adapter

import ir.obredex.R
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPoiTraitBinding
import app.image.ImageSource
import app.theme.fromHtmlCompact
import app.theme.getThemeColor
import app.theme.hide
import app.theme.show
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.domain.entity.poi.PoiTraitEntity

class PoiTraitAdapter : RecyclerView.Adapter<PoiTraitAdapter.PoiTraitViewHolder>() {
        /**
         * Private copy filled only by setItems, so later changes to the caller's list do not reach
         * the adapter.
         */
        private val items = ArrayList<PoiTraitEntity>()

        class PoiTraitViewHolder(private val binding: ItemPoiTraitBinding) : RecyclerView.ViewHolder(binding.root) {

            // Color.parseColor throws IllegalArgumentException for a backgroundColor it cannot
            // parse; SRC_IN replaces the drawable's color while keeping its shape and
            // transparency.
            fun bind(item: PoiTraitEntity) {
                with(binding) {
                    titleText.text = item.name.fromHtmlCompact()

                    // Both branches set the icon's visibility because a recycled holder may still
                    // show the previous trait's icon.
                    item.icon?.let {
                        GlideLoader.loadInto(
                            binding.root.context,
                            ivIcon,
                            ImageRequest.Builder()
                                .setImageSource(ImageSource.UrlSource(it))
                                .build()
                        )
                        ivIcon.show()
                    } ?: ivIcon.hide(false)

                    // Without a color of its own, the background is tinted with a theme color attribute
                    root.background.colorFilter =
                        item.backgroundColor?.let { pColor ->
                            PorterDuffColorFilter(
                                Color.parseColor(pColor),
                                PorterDuff.Mode.SRC_IN
                            )
                        } ?: PorterDuffColorFilter(
                            itemView.context
                                .getThemeColor(R.attr.appTextColorSecondary),
                            PorterDuff.Mode.SRC_IN
                        )
                }
            }
        }

        override fun onBindViewHolder(holder: PoiTraitViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiTraitViewHolder {
            val binding = ItemPoiTraitBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PoiTraitViewHolder(binding)
        }

        fun setItems(newItems: List<PoiTraitEntity>) {
            items.clear()
            items.addAll(newItems)
            // notifyDataSetChanged rebinds every row, since no difference between the old and new
            // lists is computed.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size
    }
