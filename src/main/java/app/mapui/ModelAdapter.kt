/*
 * Base for one model type's adapter: it names the model class, creates and binds view holders, and
 * also serves as the DiffUtil item callback.
 */
package app.mapui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

abstract class ModelAdapter<M : Any>(
) : DiffUtil.ItemCallback<M>() {

    abstract fun createViewHolder(parent: ViewGroup): BaseViewHolder<M>

    abstract val modelClass: Class<out M>

    open fun bind(model: M, viewHolder: BaseViewHolder<M>) {
        viewHolder.bind(model)
    }
}
