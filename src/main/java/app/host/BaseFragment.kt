package app.host

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * Base of the app's plain fragments. Its @Inject fields are filled in onAttach, before
 * super.onAttach, so they are set by the time any lifecycle callback runs. A non-zero
 * [contentLayoutId] is inflated as the fragment's view when onCreateView is not overridden.
 */
abstract class BaseFragment @JvmOverloads constructor(
    contentLayoutId: Int = 0
) : Fragment(contentLayoutId) {

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
