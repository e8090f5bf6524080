/*
 * Base for settings rows: the binding's root becomes the item view, subclasses must implement
 * bind, and bindPayload does nothing unless overridden.
 */
package settings.rows

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import settings.item.BaseItem

abstract class BaseSettingViewHolder<T : BaseItem, V : ViewBinding>(
	val binding: V)
	: RecyclerView.ViewHolder(binding.root) {

	data class UpdateSettingCommand(val index: Int, val item: BaseItem, val payload: Payload)
	open class Payload

	open fun bindPayload(item: T, payload: Payload) {}
	abstract fun bind(item: T)
}
