package app.search.list

import androidx.viewbinding.ViewBinding
import app.mapui.BaseViewHolder
import app.search.item.SearchResultItem

/**
 * Base view holder for SearchResultItem rows whose root view comes from a view binding.
 */
abstract class BindingHolder<T : SearchResultItem>(viewBinding: ViewBinding) :
    BaseViewHolder<T>(viewBinding.root)
