/*
 * Moshi JSON qualifier, kept at runtime so Moshi can match adapters.
 */
package ir.dorravo.qualifiers

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@JsonQualifier
@Retention(RUNTIME)
internal annotation class HoursJsonQualifier
