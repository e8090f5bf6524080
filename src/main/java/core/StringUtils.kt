package core

/**
 * Text cleaning for values the SDK sends in headers and reports.
 */
object StringUtils {

    /**
     * Keeps printable ASCII only and trims the result, e.g. "Dalvik/2.1.0 (Linux; U; Android 14)"
     * stays as it is while tabs and non-ASCII letters are dropped.
     */
    @JvmStatic
    fun clean(text: String): String = text.filter { it in ' '..'~' }.trim()
}

/**
 * This text as [StringUtils.clean] leaves it.
 */
fun String.sanitize(): String = StringUtils.clean(this)
