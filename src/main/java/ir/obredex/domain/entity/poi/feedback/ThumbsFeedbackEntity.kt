/*
 * Gson model of like and dislike counts with an optional earlier snapshot of itself, which is
 * transient, so Gson skips it.
 */
package ir.obredex.domain.entity.poi.feedback

import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

data class ThumbsFeedbackEntity(
    @SerializedName("like") val likeEntity: ThumbCountEntity,
    @SerializedName("dislike") val dislikeEntity: ThumbCountEntity,
    @Transient val feedBackPreviousState: ThumbsFeedbackEntity? = null
) {
    // The previous state is not part of equality.
    override fun equals(other: Any?): Boolean =
        other is ThumbsFeedbackEntity &&
            likeEntity == other.likeEntity &&
            dislikeEntity == other.dislikeEntity

    /**
     * Hashes only the two counts, which keeps it consistent with equals, since equals also ignores
     * the snapshot.
     */
    override fun hashCode(): Int =
        31 * likeEntity.hashCode() + dislikeEntity.hashCode()

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type

    companion object {
        /**
         * These constants are the same strings as the JSON keys of the two counts.
         */
        const val TYPE_LIKE = "like"
        const val TYPE_DISLIKE = "dislike"
    }
}
