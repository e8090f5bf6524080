package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.search.item.SearchResultItem
import app.theme.inflateView

/**
 * A view holder that inflates a layout resource as its root view.
 */
abstract class ResourceRowHolder<T : SearchResultItem>(parent: ViewGroup, layout: Int) :
    BaseViewHolder<T>(parent.inflateView(layout))
