package app.host

import androidx.lifecycle.ViewModelProvider

/** The view model factory injected into the fragment in onAttach. */
fun BaseFragment2.getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory
