package ir.obredex.domain.entity

/**
 * What a page shows while its data loads: the loader, one of the two error states, or nothing.
 */
enum class LoadingErrorTypeEntity {
    Loading,
    ServerError,
    InternetError,
    Gone
}
