/*
 * Base holder whose item view is the root of a view binding.
 */
package settings.items

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(binding: ViewBinding): RecyclerView.ViewHolder(binding.root){
}
