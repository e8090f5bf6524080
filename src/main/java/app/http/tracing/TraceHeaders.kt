package app.http.tracing

/**
 * Request header that opts a download into progress tracking by ProgressInterceptor.
 */
const val TRACE_DOWNLOAD_PROGRESS_HEADER = "Trace-Download-Progress"
