/*
 * Base setting row that binds a holder and names its view type and holder factory. It keeps an
 * expanded flag that only subclasses may set.
 */
package settings.items

import android.view.ViewGroup

abstract class SettingItem {
    abstract fun bind(holder: BindingViewHolder)

    abstract val viewType: Int
    abstract val holderFactory: (ViewGroup) -> BindingViewHolder

    open var isExpanded: Boolean = false
        protected set

    open fun expand() {
        this.isExpanded = true
    }
    open fun collapse() { this.isExpanded = false }

}
