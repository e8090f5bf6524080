/*
 * Matches a link whose host contains the required substring and whose path is exactly
 * /contribute-recommendation. It yields an entity with no fields; any other intent yields null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ContributeTabDeepLinkEntity : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): ContributeTabDeepLinkEntity? {
            if (intent.data?.host == null || intent.data?.host?.contains("balad") != true) return null

            if (intent.data?.path != null && intent.data?.path == "/contribute-recommendation") {
                return ContributeTabDeepLinkEntity()
            }
            return null
        }
    }
}
