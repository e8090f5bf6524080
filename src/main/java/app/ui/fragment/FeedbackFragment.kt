/*
 * Shows the feedback layout and, when its action button is tapped, logs the click through the
 * injected NavigationDataSource and opens LoginFragment as a dialog on the parent fragment
 * manager. The view binding lives only between onViewCreated and onDestroyView.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import app.R
import app.core.NavigationDataSource
import app.databinding.FragmentFeedbackBinding
import app.host.BaseFragment2
import javax.inject.Inject
import login.LoginFragment

class FeedbackFragment : BaseFragment2() {
    @Inject
    lateinit var mapAndroidAnalyticsManager: NavigationDataSource

    private var _binding: FragmentFeedbackBinding? = null
    /**
     * The !! throws if this is read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun getLayoutId(): Int = R.layout.fragment_feedback

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentFeedbackBinding.bind(view)
        setUpListeners()
    }

    private fun setUpListeners() {
        binding.actionButton.setOnClickListener {
            onFeedbackClick(it)
        }
    }

    private fun onFeedbackClick(it: View) {
        mapAndroidAnalyticsManager.logActionButtonClick()
        LoginFragment
            .newInstance(1010)
            .show(parentFragmentManager, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object
}
