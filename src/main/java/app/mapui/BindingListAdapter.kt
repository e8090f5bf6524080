/*
 * Renders a list of mixed model types in a RecyclerView, picking for each item the binder whose
 * modelClass equals the item's exact runtime class. The binders are checked first, then indexed:
 * each binder's position in the list becomes its view type, and maps from class and from view type
 * lead back to the binder. ListAdapter diffs submitted lists through the callback, which by
 * default hands the comparison to the same binders.
 */
package app.mapui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.util.sliceByRange

class BindingListAdapter<Model : Any>(
    viewBinders: List<ModelAdapter<out Model>>,
    diffCallback: DiffUtil.ItemCallback<Model> = BinderDiffCallback(getBaseViewBinders(viewBinders).associateBy { item -> item.modelClass }),
) : ListAdapter<Model, BaseViewHolder<Model>>(diffCallback) {

    // Runs before the property initializers below, so duplicate model classes fail here instead of
    // being merged by associateBy.
    init {
        validateViewBinders(viewBinders)
    }

    private val binders = getBaseViewBinders(viewBinders)

    // For example, binders for A and B give A→0 and B→1; these indices are the view types.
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

    fun getItemClass(position: Int): Class<out Model> = getItem(position)::class.java

    fun getItemsInRange(range: IntRange): List<Model> = currentList.sliceByRange(range)

    override fun onBindViewHolder(holder: BaseViewHolder<Model>, position: Int) {
        val binder = getBinderForViewType(getItemViewType(position))
        binder.bind(getItem(position), holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Model> {
        val binder = getBinderForViewType(viewType)
        return binder.createViewHolder(parent)
    }

    // Uses the item's exact class, so a subclass of a registered modelClass has no entry and
    // getValue throws.
    override fun getItemViewType(position: Int): Int = viewTypes.getValue(binderByClass.getValue(getItem(position)::class.java).modelClass)

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun <Model : Any> getBaseViewBinders(viewBinders: List<ModelAdapter<out Model>>): List<ModelAdapter<Model>> =
            viewBinders.map { it as ModelAdapter<Model> }
    }
}
