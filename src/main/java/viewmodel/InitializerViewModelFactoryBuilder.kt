package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * DSL builder for [ViewModelProvider.Factory]. Only allows to create factories that must use [CreationExtras]
 *
 * @see [InitializerViewModelFactory]
 */
class InitializerViewModelFactoryBuilder {

    /**
     * Kept in insertion order. A later addInitializer for the same class overrides an earlier one.
     */
    private val initializers: MutableList<ViewModelInitializer<*>> = mutableListOf()

    /**
     * Add function that will be used in [ViewModelProvider.Factory.create]
     * to initialize [ViewModel] of class [T]
     */
    fun <T : ViewModel> addInitializer(clazz: KClass<T>, initializer: (CreationExtras) -> T) {
        initializers += ViewModelInitializer(clazz.java, initializer)
    }

    /**
     * Builds [ViewModelProvider.Factory] with added initializers. Initializers are called
     * in the order of their addition.
     */
    fun build(): ViewModelProvider.Factory {
        // The list is copied into an array, so initializers added after build do not reach this
        // factory.
        return InitializerViewModelFactory(
            *initializers.toTypedArray()
        )
    }
}
