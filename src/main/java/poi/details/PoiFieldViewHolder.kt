/*
 * Fills one row from a PoiDescriptionItem's PoiFieldEntity: an HTML title, plus an icon, action
 * text, action icon and subtitle that are each hidden when null. Icons load from URLs through
 * GlideLoader. The entity is kept after bind so that the row click, set once in init, can pass it
 * on for entities that have an action.
 */
package poi.details

import android.view.View
import android.view.ViewGroup
import app.databinding.PoiFieldBinding
import app.image.ImageSource
import app.theme.hide
import app.theme.setHtmlText
import app.theme.show
import image.glide.GlideLoader
import image.glide.ImageRequest
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiFieldViewHolder(
    private val vg: ViewGroup,
    private val viewBinding: PoiFieldBinding,
    private val onPoiDetailsRowItemClickListener: ((PoiFieldEntity) -> Unit)
) : BaseItemViewHolder<PoiDescriptionItem>(
    vg,
    viewBinding.root
) {
    private lateinit var poiFieldEntity: PoiFieldEntity

    init {
        // Registered once for the holder's lifetime; handleRowClick reads whatever entity the last
        // bind stored.
        viewBinding.rowContainer.setOnClickListener(::handleRowClick)
    }

    override fun bind(item: PoiDescriptionItem, payloads: List<Any>?) {
        // Stored so that later clicks report the entity of the current bind, not one from before
        // recycling.
        poiFieldEntity = item.entity
        viewBinding.tvTitle.setHtmlText(poiFieldEntity.text)

        // Each optional part is explicitly hidden on null, so a recycled row does not keep a
        // previous entity's icon or text.
        if (poiFieldEntity.icon == null) {
            viewBinding.ivIcon.hide(false)
        } else {
            GlideLoader.loadInto(
                viewBinding.root.context,
                viewBinding.ivIcon,
                ImageRequest.Builder()
                    .source(ImageSource.UrlSource(poiFieldEntity.icon!!))
                    .build()
            )
            // show() is called and, if it returns null, the icon is hidden again.
            if (viewBinding.ivIcon.show() == null) {
                viewBinding.ivIcon.hide(false)
            }
        }

        if (poiFieldEntity.actionText == null) {
            viewBinding.tvAction.hide(false)
        } else {
            viewBinding.tvAction.setHtmlText(poiFieldEntity.actionText)
            if (viewBinding.tvAction.show() == null) {
                viewBinding.tvAction.hide(false)
            }
        }

        if (poiFieldEntity.actionIcon == null) {
            viewBinding.ivActionIcon.hide(false)
        } else {
            GlideLoader.loadInto(
                viewBinding.root.context,
                viewBinding.ivActionIcon,
                ImageRequest.Builder()
                    .source(ImageSource.UrlSource(poiFieldEntity.actionIcon!!))
                    .build()
            )

            if (viewBinding.ivActionIcon.show() == null) {
                viewBinding.ivActionIcon.hide(false)
            }
        }

        if (poiFieldEntity.subText == null) {
            viewBinding.tvSubtitle.hide(false)
        } else {
            viewBinding.tvSubtitle.setHtmlText(poiFieldEntity.subText)
            if (viewBinding.tvSubtitle.show() == null) {
                viewBinding.tvSubtitle.hide(false)
            }
        }
    }

    private fun handleRowClick(view: View) {
        // Rows whose entity has no action ignore taps; a click before the first bind throws, since
        // poiFieldEntity is lateinit.
        if (poiFieldEntity.action != null) {
            onPoiDetailsRowItemClickListener(poiFieldEntity)
        }
    }
}
