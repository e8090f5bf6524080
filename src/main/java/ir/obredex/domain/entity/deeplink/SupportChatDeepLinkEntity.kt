/*
 * Matches either a host containing the support substring with a path of exactly /webview/, or a
 * scheme containing the checked substring with the host support. Both cases return an entity with
 * no fields, and anything else returns null.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class SupportChatDeepLinkEntity : DeepLinkEntity() {
    companion object {
        fun tryToParse(
            intent: Intent
        ): SupportChatDeepLinkEntity? {
            return if (intent.data?.host?.contains("support.mapsapp") == true &&
                (intent.data?.path?.let { path ->
                    path == "/webview/"
                } == true)
            ) {
                SupportChatDeepLinkEntity()
            } else if (intent.data?.scheme?.contains("mapsapp") == true
                && intent.data?.host == "support") SupportChatDeepLinkEntity()
            else
                null
        }
    }
}
