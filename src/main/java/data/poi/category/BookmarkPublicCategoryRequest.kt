/*
 * Request body pairing a category id with a bookmark flag, serialized by Gson as category_id and
 * bookmark.
 */
package data.poi.category

import com.google.gson.annotations.SerializedName

data class BookmarkPublicCategoryRequest(@SerializedName("category_id") private val categoryId: String, @SerializedName("bookmark") private val bookmark: Boolean)
