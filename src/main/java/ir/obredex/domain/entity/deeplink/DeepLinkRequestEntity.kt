package ir.obredex.domain.entity.deeplink

import okhttp3.HttpUrl
import okhttp3.x_2

/**
 * The requested url, the redirectedUrl it resolved to, and html, which may be null.
 */
data class DeepLinkRequestEntity(
    val url: HttpUrl,
    val redirectedUrl: HttpUrl,
    val html: x_2.b_2?
)
