/*
 * Matches /p/{name}-{token}/questions/{questionId} with at least four segments and keeps only the
 * question id, not the place token. Other links, a missing URI or an exception give null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

data class PoiQuestionDeepLinkEntity(
    val questionId: String
) : DeepLinkEntity() {
    companion object {
        fun tryToParse(
            intent: Intent
        ): PoiQuestionDeepLinkEntity? {
            return try {
                val uri = intent.data
                if (uri == null) return null

                val pathSegments = uri.pathSegments
                if (pathSegments.size >= 4 && pathSegments[0] == "p" && pathSegments[2] == "questions") {
                    // لینک‌هایی مثل: /p/{name}-{token}/questions/{questionId}
                    val questionId = pathSegments[3].split("-").last()
                    PoiQuestionDeepLinkEntity(questionId)
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
