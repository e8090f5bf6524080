/*
 * Renders one field row with a title and an optional icon, action text, action icon and subtitle.
 * Each optional part is shown when its value is present and hidden when it is null. The row click
 * goes to the supplied callback only when the field carries an action. RecyclerView reuses
 * holders, so bind resets every view on each call.
 */
package poi.details2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PoiFieldBinding
import app.theme.hide
import app.theme.setHtmlText
import app.theme.show
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.poi.PoiFieldEntity

class PoiFieldViewHolder(
    viewBinding: PoiFieldBinding,
    private val onPoiDetailsRowItemClickListener: (PoiFieldEntity) -> Unit
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val binding: PoiFieldBinding = viewBinding

    /**
     * Every optional part has an explicit else branch, so a recycled holder never keeps an icon or
     * text from the row it showed before.
     */
    fun bind(rowField: PoiFieldEntity) {
        binding.tvTitle.setHtmlText(rowField.text)

        rowField.icon?.let {
            binding.ivIcon.show()
            Picasso.get().load(it).into(binding.ivIcon)
        } ?: binding.ivIcon.hide(false)

        rowField.actionText?.let {
            binding.tvAction.setHtmlText(it)
            binding.tvAction.show()
        } ?: binding.tvAction.hide(false)

        rowField.actionIcon?.let {
            binding.ivActionIcon.show()
            Picasso.get().load(it).into(binding.ivActionIcon)
        } ?: binding.ivActionIcon.hide(false)


        // A click listener is set in both branches, so a reused row cannot keep the handler of an
        // earlier field that had an action.
        if (rowField.action != null) {
            binding.row.setOnClickListener { onActionClicked(rowField) }
        } else {
            binding.row.setOnClickListener { onNoActionClicked() }
        }

        rowField.subText?.let {
            binding.tvSubtitle.setHtmlText(it)
            binding.tvSubtitle.show()
        } ?: binding.tvSubtitle.hide(false)
    }

    private fun onNoActionClicked() {

    }

    private fun onActionClicked(rowField: PoiFieldEntity) {
        onPoiDetailsRowItemClickListener.invoke(rowField)
    }
}
