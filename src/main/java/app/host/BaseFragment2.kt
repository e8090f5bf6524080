package app.host

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Base of the fragments that are shown on the host activity's back stack. Fields, including
 * [viewModelFactory], are injected in onAttach. The view is inflated from [getLayoutId] unless
 * onCreateView is overridden.
 */
abstract class BaseFragment2 : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun getLayoutId(): Int

    /** The injected factory, so that view models taken with the fragment's default factory get their dependencies. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = viewModelFactory

    /**
     * Called by the host activity when Back is pressed while this fragment is on top. Returning
     * true means the fragment handled it and the back stack is not popped.
     */
    open fun onBackPressed(): Boolean = false

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)
}
