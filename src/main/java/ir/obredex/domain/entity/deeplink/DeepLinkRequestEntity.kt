package ir.obredex.domain.entity.deeplink

import okhttp3.HttpUrl
import okhttp3.MultipartBody

/**
 * The requested url, the redirectedUrl it resolved to, and html, which may be null.
 */
data class DeepLinkRequestEntity(
    val url: HttpUrl,
    val redirectedUrl: HttpUrl,
    val html: MultipartBody.Part?
)
