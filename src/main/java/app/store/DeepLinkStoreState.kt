package app.store

import ir.obredex.domain.entity.deeplink.DeepLinkEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity

/**
 * With all defaults, there is no pending deep link, response or error.
 */
data class DeepLinkStoreState(
    val pendingDeepLink: DeepLinkEntity? = null,
    val deepLinkResponseEntity: DeepLinkResponseEntity? = null,
    val deepLinkError: Throwable? = null,
    val isAppOpenedWithDeepLink: Boolean = false
) {
    /**
     * The pending link and the server's answer for it, under the names the link screen reads.
     */
    val deepLink: DeepLinkEntity?
        get() = pendingDeepLink

    val deepLinkResponse: DeepLinkResponseEntity?
        get() = deepLinkResponseEntity
}
