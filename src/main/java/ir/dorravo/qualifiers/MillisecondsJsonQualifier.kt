/*
 * Moshi JSON qualifier retained at runtime for reflective adapter lookup by Moshi.
 */
package ir.dorravo.qualifiers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class MillisecondsJsonQualifier
