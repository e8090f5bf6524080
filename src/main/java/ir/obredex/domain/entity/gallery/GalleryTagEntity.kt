/*
 * Gallery tag that Gson decodes from the JSON "title" and "slug" fields.
 */
package ir.obredex.domain.entity.gallery

import com.google.gson.annotations.SerializedName

data class GalleryTagEntity(
    @SerializedName("title")
    val title: String,
    @SerializedName("slug")
    val slug: String
)
