/*
 * Shows a flat list that mixes category headers and products. setItems replaces the whole list.
 * getItemViewType maps each item's class to a view type constant. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the holder back by the same item class. Product
 * images load through Picasso only when the product has one.
 */
package ir.obredex.presentation.poi.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import ir.obredex.R
import app.theme.setVisible

/**
 * Category headers and their products, in the order the view state lists them, so a list
 * position is an index into that list.
 */
class PoiProductMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<PoiProductMenuItem>()

    fun setItems(newItems: List<PoiProductMenuItem>) {
        items.clear()
        items.addAll(newItems)
        // The list is replaced wholesale, so every visible row is rebound and no item animations
        // run.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every subclass of the sealed item type is covered here, so a new subclass makes this when
     * fail to compile until it gets a view type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is PoiProductMenuItem.Category -> TYPE_CATEGORY
        is PoiProductMenuItem.ProductItem -> TYPE_PRODUCT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_CATEGORY inflates the product layout.
        return if (viewType == TYPE_CATEGORY) {
            CategoryViewHolder(inflater.inflate(R.layout.item_poi_product_category, parent, false))
        } else {
            ProductViewHolder(inflater.inflate(R.layout.item_poi_product, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because getItemViewType chose the holder from the same item's class at
        // this position.
        when (val item = items[position]) {
            is PoiProductMenuItem.Category -> (holder as CategoryViewHolder).bind(item)
            is PoiProductMenuItem.ProductItem -> (holder as ProductViewHolder).bind(item)
        }
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvName: TextView = itemView.findViewById(R.id.tv_product_category)

        fun bind(item: PoiProductMenuItem.Category) {
            tvName.text = item.name
        }
    }

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivImage: ImageView = itemView.findViewById(R.id.iv_product_image)
        private val tvName: TextView = itemView.findViewById(R.id.tv_product_name)
        private val tvDescription: TextView = itemView.findViewById(R.id.tv_product_description)
        private val tvPrice: TextView = itemView.findViewById(R.id.tv_product_price)

        fun bind(item: PoiProductMenuItem.ProductItem) {
            val product = item.product
            tvName.text = product.name
            tvDescription.text = product.description
            // A null or blank description is hidden instead of leaving an empty line.
            tvDescription.setVisible(!product.description.isNullOrBlank())
            tvPrice.text = product.price
            // Without an image, the view is hidden and no load starts, so a recycled holder never
            // requests an empty path.
            ivImage.setVisible(!product.image.isNullOrBlank())
            if (!product.image.isNullOrBlank()) {
                Picasso.get().load(product.image).into(ivImage)
            }
        }
    }

    companion object {
        /**
         * The two values only need to differ from each other; onCreateViewHolder compares against
         * TYPE_CATEGORY alone.
         */
        private const val TYPE_CATEGORY = 1
        private const val TYPE_PRODUCT = 2
    }
}
