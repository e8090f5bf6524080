/*
 * Holds one gallery page with a single image view bound by ButterKnife. loadImage picks the source
 * from the string it gets: null and "loading" show the placeholder, "nothing" shows the plain
 * marker icon, and any other value is loaded as a URL with auto-rotate enabled.
 */
package ir.obredex.presentation.poi.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.theme.loadImage
import app.util.AutoRotateOption
import app.util.ImageOptions
import app.util.withImageParam
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso

class GalleryPagerImageViewHolder(parent: ViewGroup, private val picasso: Picasso) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_poi_gallery_pager_item, parent, false)
    ) {

    init {
        // Binding runs during construction, so ivImage is set before any loadImage call. Because
        // ivImage is lateinit with no initializer, the later declaration does not reset it.
        ButterKnife.bind(this, itemView)
    }

    @BindView(R.id.ivImage)
    lateinit var ivImage: ImageView

    fun loadImage(imageUrl: String?) {
        if (imageUrl == null) {
            picasso.load(R.drawable.ic_map_marker_placeholder).into(ivImage)
        } else if (imageUrl == "loading") {
            picasso.load(R.drawable.ic_map_marker_placeholder).into(ivImage)
        } else if (imageUrl == "nothing") {
            picasso.load(R.drawable.ic_map_marker).into(ivImage)
        } else {
            // The URL is wrapped with auto-rotate options by withImageParam, and the placeholder
            // drawable is passed along with it.
            ivImage.loadImage(
                withImageParam(imageUrl, ImageOptions(autoRotate = AutoRotateOption.AutoRotateEnabled)),
                R.drawable.ic_map_marker_placeholder,
                null,
                true,
                true,
                false,
                true
            )
        }
    }
}
