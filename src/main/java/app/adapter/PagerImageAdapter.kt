/*
 * Feeds a pager with one full-size ImageView page per image URL. setImages replaces the whole
 * list, each bind loads the URL at that position into its page, and the page count is the list
 * size.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.theme.loadImage

/**
 * Pages of a full-size photo viewer: one page per image url, the whole photo fitted into the page.
 */
class PagerImageAdapter : RecyclerView.Adapter<PagerImageAdapter.PageViewHolder>() {

    private val images = mutableListOf<String>()

    fun setImages(imageUrls: List<String>) {
        // The URLs are copied in, so later changes to the caller's list do not reach the pager
        // until setImages is called again.
        images.clear()
        images.addAll(imageUrls)
        // Every page is rebound, since no per-item change is tracked. An empty list leaves the
        // pager with no pages.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        return PageViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.imageView.loadImage(images[position], fit = true, centerInside = true)
    }

    override fun getItemCount(): Int = images.size

    class PageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
