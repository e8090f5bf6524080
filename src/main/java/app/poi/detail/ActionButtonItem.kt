/*
 * Describes one action-button row for a multi-type list. It carries the button style, an optional
 * label, an optional icon and the click callback. Its factory inflates the row and builds an
 * ActionButtonsViewHolder to display it.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ActionButtonRowBinding
import ir.obredex.domain.entity.poi.DynamiteActionButtonType
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class ActionButtonItem(
    val buttonType: DynamiteActionButtonType,
    val text: String?,
    val icon: String?,
    val onActionClicked: () -> Unit
) : AdapterItem() {

    override fun getItemViewType() = R.layout.action_buttons

    override fun getViewHolderFactory() =
        (ActionButtonItemCreator)

    /**
     * This singleton holds no state, so every ActionButtonItem hands back the same factory.
     */
    object ActionButtonItemCreator :
        (ViewGroup) -> BaseItemViewHolder<AdapterItem> {
        override fun invoke(parent: ViewGroup): BaseItemViewHolder<AdapterItem> {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ActionButtonRowBinding.inflate(layoutInflater, parent, false)
            return ActionButtonsViewHolder(binding)
        }
    }
}
