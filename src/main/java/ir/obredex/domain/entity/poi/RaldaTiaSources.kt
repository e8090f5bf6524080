package ir.obredex.domain.entity.poi

import com.google.gson.annotations.SerializedName

/**
 * The review sources of a place: all of them together, and each one.
 */
data class RaldaTiaSources(
    @SerializedName("all")
    val all: ReviewSource?,
    @SerializedName("detail")
    val detail: List<ReviewSource>?
) {
    /**
     * The combined source first, then each source.
     */
    val reviewSourcesWithAll: List<ReviewSource>
        get() = listOfNotNull(all) + detail.orEmpty()
}
