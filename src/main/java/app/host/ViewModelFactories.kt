package app.host

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The view model factory injected into the fragment in onAttach. */
fun BaseFragment2.getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

/** The fragment's own view model, made by the injected factory. */
inline fun <reified VM : ViewModel> BaseFragment2.viewModelProvider(): VM =
    ViewModelProvider(this, viewModelFactory).get(VM::class.java)

/** A view model shared by the fragments of the host activity, made by the injected factory. */
inline fun <reified VM : ViewModel> BaseFragment2.activityScopedViewModelProvider(): VM =
    ViewModelProvider(requireActivity(), viewModelFactory).get(VM::class.java)
