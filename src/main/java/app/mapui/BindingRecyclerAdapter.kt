/*
 * Uses the same binder-per-class dispatch as the list adapter, but over a plain list held by the
 * adapter instead of one diffed by ListAdapter. View types are the binders' positions in the
 * constructor list. Creating and binding holders both go through the binder found for that view
 * type.
 */
package app.mapui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class BindingRecyclerAdapter<Model : Any>(
    viewBinders: List<ModelAdapter<out Model>>,
) : RecyclerView.Adapter<BaseViewHolder<Model>>() {

    /**
     * Placed before the maps so duplicate model classes throw before associateBy keeps only the
     * last one.
     */
    init {
        validateViewBinders(viewBinders)
    }

    private var items: List<out Model> = emptyList()

    private val binders = getBaseViewBinders(viewBinders)

    private val viewTypes = binders.mapIndexed { index, binder -> binder.modelClass to index }.toMap()

    private val binderByClass = binders.associateBy { b -> b.modelClass }

    private val binderByViewType = binderByClass.entries.associate { (modelClass, binder) -> viewTypes.getValue(modelClass) to binder }

    /** Fail Fast */
    private fun validateViewBinders(viewBinders: List<ModelAdapter<out Model>>) {
        for (vb1 in viewBinders) {
            for (vb2 in viewBinders) {
                if (vb1 === vb2) continue
                check(vb1.modelClass != vb2.modelClass) { "ViewBinder ${vb1::class.simpleName} and ${vb2::class.simpleName} have same modelClass" }
            }
        }
    }

    private fun getBinderForViewType(viewType: Int): ModelAdapter<Model> = binderByViewType.getValue(viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<Model>, position: Int) {
        val binder = getBinderForViewType(getItemViewType(position))
        binder.bind(items[position], holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Model> {
        val binder = getBinderForViewType(viewType)
        return binder.createViewHolder(parent)
    }

    /**
     * Keeps the given list as is and redraws every row, with no diffing or item animations.
     */
    fun submitItems(items: List<out Model>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int = viewTypes.getValue(binderByClass.getValue(items[position]::class.java).modelClass)

    companion object {
        // The cast is unchecked because of type erasure; each binder only gets items whose class
        // equals its modelClass through the lookups.
        @Suppress("UNCHECKED_CAST")
        private fun <Model : Any> getBaseViewBinders(viewBinders: List<ModelAdapter<out Model>>): List<ModelAdapter<Model>> =
            viewBinders.map { it as ModelAdapter<Model> }
    }
}
