/*
 * Shows one group of incoming trips as a selectable row. bind writes the group's name, draws a
 * purple rounded background only while the group is selected, and sends clicks on the row to
 * onItemClick along with this item's group. The group data and its selection flag live in
 * PtLineGroupTrips.
 */
package pt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.databinding.PtLineGroupBinding
import settings.items.BindingViewHolder
import settings.items.SettingItem

class PtLineGroupItem(private val item: PtLineGroupTrips) : SettingItem() {

  /**
   * Defaults to a no-op, so clicks that come before a caller assigns a handler do nothing.
   */
  var onItemClick: (PtLineGroupTrips) -> Unit = NoOpLineGroupClick::doNothing

  private fun onItemClicked(view: View) {
    onItemClick(item)
  }

  override fun bind(holder: BindingViewHolder) {
    val viewHolder = holder as PtLineGroupViewHolder
    viewHolder.binding.name.text = item.getName()
    viewHolder.binding.background.background = if (item.isSelected())
      ResourcesCompat.getDrawable(
          viewHolder.binding.root.resources,
          R.drawable.button_purple_transparent_corners_4dp,
          null
      )
    else
      null
    // The listener is set again on every bind, so a reused holder always reports the item that was
    // bound to it last.
    viewHolder.binding.root.setOnClickListener {
      onItemClicked(it)
    }
  }

  override val viewType: Int get() {
    return R.layout.pt_line_group
  }

  override val holderFactory: (ViewGroup) -> BindingViewHolder get() {
    return PtLineGroupViewFactory
  }

  private object NoOpLineGroupClick {
    @Suppress("EmptyFunctionBlock", "UNUSED_PARAMETER")
    fun doNothing(item: PtLineGroupTrips) {
    }
  }

  object PtLineGroupViewFactory: (ViewGroup) -> PtLineGroupViewHolder {

    override fun invoke(parent: ViewGroup): PtLineGroupViewHolder {
      val binding = PtLineGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return PtLineGroupViewHolder(binding)
    }
  }
}
