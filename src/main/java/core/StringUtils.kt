package core

object StringUtils {

    /**
     * Keeps only printable ASCII, so the text can go into an HTTP header.
     */
    @JvmStatic
    fun clean(text: String): String = text.filter { it in ' '..'~' }.trim()
}
