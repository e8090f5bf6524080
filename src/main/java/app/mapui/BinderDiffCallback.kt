package app.mapui

import androidx.recyclerview.widget.DiffUtil

class BinderDiffCallback<Item : Any, Binder : ModelAdapter<Item>>(
    private val binderMap: Map<Class<out Item>, Binder>,
) :
    DiffUtil.ItemCallback<Item>() {
    /**
     * The binder lookup only runs after both items were found to share a class; an unmapped class
     * makes getValue throw.
     */
    override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean =
        oldItem::class.java == newItem::class.java &&
            binderMap.getValue(oldItem::class.java).areItemsTheSame(
                oldItem,
                newItem,
            )

    /**
     * Items of different classes never match, and no binder is consulted for them. An unmapped
     * class throws IllegalArgumentException.
     */
    override fun areContentsTheSame(oldItem: Item, newItem: Item) =
        if (oldItem::class.java != newItem::class.java) {
            false
        } else {
            requireNotNull(this.binderMap[oldItem::class.java]) {
                "Model class ${oldItem::class.simpleName} was not " +
                    "mapped to any ViewBinder."
            }.areContentsTheSame(oldItem, newItem)
        }
}
