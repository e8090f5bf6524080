/*
 * Attaches a suppressed throwable with Throwable.addSuppressed when the Android SDK level is at
 * least 19 or unreadable, otherwise deferring to the inherited SuppressedExceptionAdder behaviour.
 */
package suppression

import util.SuppressedExceptionAdder

open class ThrowableSuppressionStrategy: SuppressedExceptionAdder() {
    private object SdkVersion {
        /**
         * Android SDK level read by reflection; null when it can't be read or isn't positive.
         */
        val SDK_INT: Int? by lazy {
            try {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int).takeIf { it != null && it > 0 }
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * An unknown level counts as new enough, so off Android the platform call is used; a level of
     * 18 falls back to the superclass.
     */
    private fun isSdkAtLeast(apiLevel: Int): Boolean = SdkVersion.SDK_INT == null || SdkVersion.SDK_INT!! >= apiLevel

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
