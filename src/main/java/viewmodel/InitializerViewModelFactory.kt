package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [Factory] that uses passed [initializers] to create new [ViewModel]s.
 *
 * See [InitializerViewModelFactoryBuilder] for convenient way to create [InitializerViewModelFactory]
 *
 * @see [InitializerViewModelFactoryBuilder]
 */
class InitializerViewModelFactory(
    private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    /**
     * Uses [initializers] passed in constructor to create [ViewModel]s. Every [ViewModelInitializer] whose
     * [ViewModelInitializer.viewModelClass] matches [modelClass] is run, and the result of the last one is used.
     *
     * @param modelClass a [Class] whose instance is requested
     * @param extras an extension of [CreationExtras] that has additional information required for [ViewModel] creation
     * @return a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Walks every initializer without stopping. Each matching one runs, and a later match
        // replaces an earlier result, so for duplicate classes the last one added wins.
        val viewModel = initializers
            .fold(null) { previousViewModel: T?, viewModelInit ->
                if (viewModelInit.viewModelClass == modelClass)
                    viewModelInit.initializer(extras) as? T
                else previousViewModel
            }
        // Null when no initializer's class equals modelClass. Subclasses and superclasses do not
        // count as a match.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
