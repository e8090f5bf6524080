/*
 * Turns profile links on hosts containing the checked substring into an entity. The id is null for
 * the bare /profile path or the edit page, and is the second path segment otherwise. Other hosts
 * or shapes give null, and no exception handling is done here.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class ProfileDeepLinkEntity(val profileId: String?) : DeepLinkEntity() {
    companion object {
        fun tryToParse(intent: Intent): ProfileDeepLinkEntity? {
            val host = intent.data?.host
            if (host != null && host.contains("mapsapp")) {
                // {scheme}://profile
                if (intent.data?.path == "/profile") {
                    return ProfileDeepLinkEntity(
                        profileId = null
                    )
                }
                // {scheme}://profile/ {profileId}
                val pathSegments = intent.data!!.pathSegments
                if (pathSegments.size >= 2 &&
                    pathSegments[0] == "profile" &&
                    !pathSegments[1].isNullOrEmpty()
                ) {
                    // The edit page is reported with a null id, the same as the bare /profile
                    // path.
                    return if (pathSegments[1] == "edit")
                        ProfileDeepLinkEntity(
                            profileId = null
                        )
                    else
                        ProfileDeepLinkEntity(
                            profileId = pathSegments[1]
                        )
                }
            }
            return null
        }
    }
}
