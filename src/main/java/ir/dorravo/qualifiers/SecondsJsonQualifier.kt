/*
 * Moshi JSON qualifier with runtime retention so Moshi can detect it.
 */
package ir.dorravo.qualifiers

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@JsonQualifier
@Retention(RUNTIME)
internal annotation class SecondsJsonQualifier
