/*
 * Matches a link to exactly /contributes on a host containing the required substring, and keeps
 * its slug query value. The slug stays null when the link has none; any other intent yields null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ContributesDeepLinkEntity(val slug: String?) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): ContributesDeepLinkEntity? {
            if (intent.data?.host == null || intent.data?.host?.contains("balad") != true) return null

            if (intent.data?.path != null && intent.data?.path == "/contributes") {
                val slug = intent.data?.getQueryParameter("slug")
                return ContributesDeepLinkEntity(slug)
            }
            return null
        }
    }
}
