/*
 * Moshi JSON qualifier; runtime retention lets Moshi read it when selecting adapters.
 */
package ir.dorravo.qualifiers

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class MinutesJsonQualifier
