/*
 * Chooses which Random newRandom returns from the device API level. The level is read once by
 * reflection and cached in a nested holder.
 */
package app.compat

import directadder.DirectExceptionAdder
import kotlin.random.Random
import suppression.ThrowableSuppressionStrategy

internal open class SdkGatedProvider : ThrowableSuppressionStrategy() {

    private fun isSdkAtLeast(api: Int): Boolean {
        // An unknown API level counts as new enough, so the API 34 branch is taken when SDK_INT
        // can't be read.
        return SdkInt.SDK_INT?.let { it >= api } ?: true
    }

    override fun newRandom(): Random {
        return if (isSdkAtLeast(34)) {
            DirectExceptionAdder()
        } else {
            super.newRandom()
        }
    }

    /**
     * Holder that caches the android.os.Build.VERSION.SDK_INT value.
     */
    private object SdkInt {
        @JvmField
        val SDK_INT: Int? = try {
            // Reflection failures and values of zero or less both become null.
            val field = Class.forName("android.os.Build\$VERSION").getField("SDK_INT")
            field[null] as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
