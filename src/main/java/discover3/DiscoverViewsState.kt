/*
 * Holds the discover list type as an Int, defaulting to zero.
 */
package discover3

import ir.obredex.domain.entity.discover.DiscoverListType

data class DiscoverViewsState(@DiscoverListType.SearchListDef val listType: Int = 0)
