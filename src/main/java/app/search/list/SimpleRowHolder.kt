/*
 * Base holder for TrendResultItem rows whose root view is inflated from a given layout resource.
 */
package app.search.list

import android.view.ViewGroup
import app.mapui.BaseViewHolder
import app.search.item.TrendResultItem
import app.theme.inflateView

abstract class SimpleRowHolder<T : TrendResultItem>(parent: ViewGroup, layout: Int) :
    BaseViewHolder<T>(parent.inflateView(layout))
