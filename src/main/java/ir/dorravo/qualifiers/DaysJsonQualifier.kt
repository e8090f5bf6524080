/*
 * Moshi JSON qualifier with runtime retention, so Moshi sees it reflectively.
 */
package ir.dorravo.qualifiers

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@JsonQualifier
@Retention(value = RUNTIME)
internal annotation class DaysJsonQualifier
