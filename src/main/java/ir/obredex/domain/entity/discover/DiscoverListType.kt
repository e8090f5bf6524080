package ir.obredex.domain.entity.discover

import androidx.annotation.IntDef

/**
 * How bundle results are shown on the discover page.
 */
object DiscoverListType {
    @IntDef(0, 1, 2, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchListDef
}
