package app.loading

/**
 * What a loading/error view shows: a spinner, one of the two errors with a retry, or nothing.
 */
enum class LoadingState {
    Loading,
    ServerError,
    InternetError,
    Gone
}
