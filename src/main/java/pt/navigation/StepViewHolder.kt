/*
 * Base for step rows, typed to the StepItem subtype each binds.
 */
package pt.navigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StepViewHolder<T : StepItem>(view : View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(stepItem: T)
}
