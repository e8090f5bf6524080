/*
 * Shows a footer row whose only behavior is a click action: bind does nothing, and the click
 * listener is attached when the holder is created.
 */
package pt

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.PtFooterBinding
import settings.items.BindingViewHolder
import settings.items.SettingItem

class PtFooterItem : SettingItem() {

  var onClick: () -> Unit = NoOpAction::doNothing

  override fun bind(holder: BindingViewHolder) {
    // no op
  }

  override val viewType: Int get() = R.layout.pt_footer

  override val holderFactory: (ViewGroup) -> BindingViewHolder get() = { viewGroup ->
    val binding = PtFooterBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
    PtFooterViewHolder(binding).also {
      it.itemView.setOnClickListener {
        // onClick is read when the click happens, so an action assigned after the holder was
        // created still runs.
        onClick()
      }
    }
  }

  private object NoOpAction {
    @Suppress("EmptyFunctionBlock", "UNUSED_PARAMETER")
    fun doNothing() {
    }
  }
}
