package result

/**
 * A value read from a response that may not carry it, such as a redirect's location header.
 */
data class LocationResult<T>(val value: T?)
