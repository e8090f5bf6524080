/*
 * Gson-mapped paging flag read from the JSON key has_next.
 */
package ir.obredex.domain.entity.explore

import com.google.gson.annotations.SerializedName

data class ExplorePagingMeta(@SerializedName("has_next") val hasNext: Boolean)
