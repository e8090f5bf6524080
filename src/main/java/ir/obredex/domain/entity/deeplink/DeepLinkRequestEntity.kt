/*
 * Holds a link, its redirect target and optional HTML as request parts.
 */
package ir.obredex.domain.entity.deeplink

import okhttp3.RequestBody
import okhttp3.MultipartBody

data class DeepLinkRequestEntity(
    val url: RequestBody,
    val redirectedUrl: RequestBody,
    val html: MultipartBody.Part?
)
