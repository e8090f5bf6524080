/*
 * Adds suppressed exceptions through a Throwable method found by reflection and looked up once,
 * and hands out the default Random; both methods can be overridden.
 */
package util

import java.lang.reflect.Method

open class SuppressedExceptionAdder {

	open fun addSuppressed(cause: Throwable, exception: Throwable) {
		// Does nothing if the lookup found no such method.
		ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
	}

	open fun newRandom(): kotlin.random.Random = kotlin.random.Random

	private object ThrowableMethods {
		@JvmField
		val addSuppressedMethod: Method? =
				Throwable::class.java.methods.find {
					it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
				}

		@JvmField
		val getSuppressedMethod: Method? =
				Throwable::class.java.methods.find {
					it.name == "getSuppressed"
				}
	}

}
