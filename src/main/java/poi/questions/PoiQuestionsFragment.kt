/*
 * Shows the questions of one point of interest in a RecyclerView and mirrors a
 * PoiQuestionsViewModel's LiveData onto the screen. onViewCreated binds the view, wires the
 * adapter and toolbar callbacks to view-model methods, then subscribes to the LiveData. The view
 * model fetches data, and the results return as questions, loading flags, errors and a login
 * request. The binding exists only between onViewCreated and onDestroyView.
 */
package poi.questions

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentPoiQuestionsBinding
import app.decoration.LineDivider
import app.host.BaseFragment2
import app.mapui.addPaginationListener
import app.theme.setVisible
import snackbar.AppSnackbar
import ir.obredex.domain.entity.LoginPoint
import ir.weldazo.MainActivity
import ir.weldazo.R
import login.LoginFragment

class PoiQuestionsFragment : BaseFragment2() {

    private var binding: FragmentPoiQuestionsBinding? = null
    /**
     * Throws a NullPointerException if read outside the view's lifetime, that is, before
     * onViewCreated or after onDestroyView.
     */
    private val requireBinding: FragmentPoiQuestionsBinding
        get() = binding!!

    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PoiQuestionsViewModel::class.java)
    }
    /**
     * Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed, and a
     * fresh set is added for each new view.
     */
    private fun observeViewModel() {
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // 0: loading, 2: content
            if (it) {
                requireBinding.stateLayout.setState(0)
            } else {
                requireBinding.stateLayout.setState(2)
            }
        }
        // Unlike errorLiveData, this also switches the state layout to its error screen; the view
        // model uses it for failures when no page beyond the first has loaded.
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            AppSnackbar.show(requireBinding.root, it)
            // 1: error
            binding!!.stateLayout.setState(1)
        }
        // Reading questions here is what first triggers the view model's fetch, because that
        // property is lazy.
        viewModel.questions.observe(viewLifecycleOwner) {
            adapter.setQuestions(it)
        }
        viewModel.preview.observe(viewLifecycleOwner) {
            requireBinding.toolbar.setSubTitle(it?.name)
        }
        viewModel.paginationLoadingLiveData.observe(viewLifecycleOwner) {
            requireBinding.pbPagination.setVisible(it)
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            AppSnackbar.show(requireBinding.root, it)
        }
        viewModel.paginationErrorLiveData.observe(viewLifecycleOwner) {
            AppSnackbar.show(requireBinding.root, it, getString(R.string.retry))
        }
        viewModel.loginPointLiveData.observe(viewLifecycleOwner) {
            openLoginDialog(it)
        }
    }

    /**
     * Created with the fragment rather than the view, so the same adapter and its list are
     * reattached to each new RecyclerView.
     */
    private val adapter = PoiQuestionsAdapter()

    private fun setupViews() {
        adapter.setOnAnswerToQuestionClicked(viewModel::onAnswerToQuestionClicked)
        adapter.setOnQuestionCardClicked(viewModel::onQuestionCardClicked)
        adapter.setOnProfileClicked(viewModel::onProfileClicked)
        requireBinding.rvQuestions.layoutManager = LinearLayoutManager(context)
        requireBinding.rvQuestions.adapter = adapter
        requireBinding.rvQuestions.addItemDecoration(LineDivider(requireContext()))
        requireBinding.rvQuestions.addPaginationListener(
            5,
            onLoadMore = viewModel::loadNextPage
        )

        requireBinding.toolbar.setOnRightButtonClickListener { viewModel.openLogin() }
        requireBinding.stateLayout.onRetryClickListener = { viewModel.fetchQuestions() }
    }

    private fun openLoginDialog(@LoginPoint loginPoint: Int) {
        val fragment = LoginFragment.newInstance(loginPoint)
        // Assumes the host activity is MainActivity; any other host would throw
        // ClassCastException.
        fragment.show((context as MainActivity).supportFragmentManager, "")
    }

    override fun getLayoutId() = R.layout.fragment_poi_questions

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before setupViews and observeViewModel, since both read
        // requireBinding.
        binding = FragmentPoiQuestionsBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    companion object
}
