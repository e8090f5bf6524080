/*
 * Resolves a deep link through the backend. The URL is first rewritten by the configured regex
 * replacements. If the result fully matches the whitelist regex, the page is downloaded into a
 * uniquely named HTML file in the cache directory, and the final URL after redirects is recorded.
 * The original URL, the redirected URL and the optional file are then posted as multipart parts,
 * and the backend's answer is emitted into the Single. All steps run synchronously on the
 * subscribing thread, and the temporary file is deleted afterwards.
 */
package app.data.repository

import android.app.Application
import api.DeepLinkApi
import app.core.AppConfigRepository
import app.core.DeepLinkRepository
import app.maps.emitErrorIfActive
import app.maps.emitSuccessIfActive
import logging.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.sentry.instrumentation.file.SentryFileOutputStream
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.deeplink.DeepLinkRequestEntity
import ir.obredex.domain.entity.deeplink.DeepLinkResponseEntity
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.regex.Pattern

class DeepLinkRepositoryImpl(
    private val context: Application,
    private val deepLinkDataSource: DeepLinkApi,
    private val appConfigRepository: AppConfigRepository
) : DeepLinkRepository {
    /**
     * Nothing runs until subscription, and each subscription performs a fresh download and
     * resolve.
     */
    override fun getDeepLinkResponse(url: String): Single<DeepLinkResponseEntity> {
        return Single.create {
            fetchDeepLink(url, it)
        }
    }

    private fun fetchDeepLink(url: String, emitter: SingleEmitter<DeepLinkResponseEntity>) {
        // Stays empty when the URL is not whitelisted or the download fails.
        var redirectedUrl = ""
        val destination = createHtmlFile()
        // Becomes true only once a response body has been written, and it decides whether a file
        // part is attached.
        var hasDestination = false
        try {
            // Blocks the subscribing thread until the cached config is available; any failure here
            // skips the download but not the resolve step.
            val appConfig = appConfigRepository.getCachedAppConfigSingle().blockingGet()
            // apply the configured deep link replacements to the url
            val replacedUrl = replaceDeepLinks(appConfig, url)
            // check if url is whitelisted
            if (isWhitelisted(appConfig, replacedUrl)) {
                // A synchronous OkHttp call; its exceptions land in the catch below, which only
                // logs them.
                val call = deepLinkDataSource.downloadUrl(replacedUrl).execute()
                // download deep link page
                hasDestination = writeResponseToFile(call.body(), destination)
                // The raw response's request belongs to the last hop, so this is the URL reached
                // after following redirects.
                redirectedUrl = call.raw().request().url().toString()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        try {
            // Note that the unmodified url is sent here, not the replaced one.
            val (urlBody, redirectedUrlBody, response) =
                createRequestEntity(hasDestination, destination, url, redirectedUrl)
            // send a request to backend to resolve the deep link
            val deepLinkResponseEntity = deepLinkDataSource.resolveDeepLink(
                urlBody,
                redirectedUrlBody,
                response
            ).blockingGet()
            emitter.emitSuccessIfActive(deepLinkResponseEntity)
        } catch (e: Exception) {
            Logger.e(e)
            emitter.emitErrorIfActive(e)
        }
        // Reached after either outcome, because both try blocks catch Exception.
        deleteFile(destination)
    }

    /**
     * matches() requires the entire URL to match the pattern; a matching substring is not enough.
     */
    private fun isWhitelisted(appConfig: AppConfigEntity, url: String): Boolean {
        return Pattern.compile(appConfig.regexDeepLinkWhitelist)
            .matcher(url)
            .matches()
    }

    private fun createHtmlFile(): File {
        // A random UUID keeps concurrent fetches from writing to the same file.
        val fileName = "${UUID.randomUUID()}.html"
        return File(context.cacheDir, fileName)
    }

    @Throws(IOException::class)
    private fun writeResponseToFile(body: ResponseBody?, destination: File): Boolean {
        // A null body yields false, so no file part is uploaded.
        body ?: return false
        val data = ByteArray(4096)
        var count: Int
        val bufferedInputStream = BufferedInputStream(body.byteStream(), 8192)
        try {
            val outputStream = SentryFileOutputStream.Factory.create(FileOutputStream(destination), destination)
            try {
                // Copies the stream in chunks of up to 4096 bytes until read returns -1.
                while (bufferedInputStream.read(data).also { count = it } != -1) {
                    outputStream.write(data, 0, count)
                }
                outputStream.flush()
            } finally {
                // The nested finally blocks close both streams even if a write throws; the
                // IOException still propagates to fetchDeepLink.
                outputStream.close()
            }
        } finally {
            bufferedInputStream.close()
        }
        // Returns true even for an empty body, which produces a zero-byte file.
        return true
    }

    private fun deleteFile(destination: File) {
        if (destination.exists()) {
            destination.delete()
        }
    }

    private fun createRequestEntity(
        hasDestination: Boolean,
        destination: File,
        url: String,
        redirectedUrl: String?
    ): DeepLinkRequestEntity {
        val filePart = if (hasDestination) {
            val requestedFileBody: RequestBody =
                RequestBody.create(MediaType.parse("text/plain"), destination)
            // The form field is named "response.html", and the filename is the UUID-based name.
            MultipartBody.Part.createFormData("response.html", destination.name, requestedFileBody)
        } else null
        val urlBody: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), url)
        val redirectedURLBody: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), redirectedUrl)
        return DeepLinkRequestEntity(urlBody, redirectedURLBody, filePart)

    }

    private fun replaceDeepLinks(appConfig: AppConfigEntity, url: String): String {
        // Replacements apply in list order, each to the previous output: for "a" with [("a","b"),
        // ("b","c")], the steps are "a" → "b" → "c".
        return appConfig.deepLinkReplacementList.fold(url) { acc, (regexSource, replaceWith) ->
            acc.replace(regexSource.toRegex(), replaceWith)
        }
    }
}
