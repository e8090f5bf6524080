/*
 * Static form of withImageParam, for callers that pass the URL first.
 */
package app.util

fun withImageParam(url: String, options: ImageOptions): String = url.withImageParam(options)
