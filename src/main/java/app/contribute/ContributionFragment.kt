/*
 * Shows the user's contribution screen: a profile header with optional stats, a list of
 * contribution items, and empty, loading and error controls. The binding lives from onCreateView
 * to onDestroyView. Click listeners and LiveData observers are attached 300 ms after the view is
 * created. Every click and adapter callback is forwarded to ContributeViewModel. Its LiveData
 * streams drive the list, the profile header, snackbars, the login dialog, back navigation, item
 * selection and dynamic actions.
 */
package app.contribute

import android.animation.LayoutTransition
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.host.BaseFragment2
import app.main.AppUtils
import app.databinding.ContributionBinding
import app.mapui.DynamicActionHandler
import app.theme.hide
import app.theme.show
import app.theme.showSnackbar
import com.squareup.picasso.Picasso
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.useraccount.ProfileEntity
import login.LoginFragment
import javax.inject.Inject

class ContributionFragment : BaseFragment2() {

    /**
     * Non-null only between onCreateView and onDestroyView; reach it through binding, which
     * asserts it is set.
     */
    private var _binding: ContributionBinding? = null
    /**
     * Created once per fragment instance, so the same adapter is reattached each time a new view
     * is set up.
     */
    private val adapter = PoiAdapter()
    /**
     * Built on first access, which happens inside the delayed setup; viewModelFactory is not
     * declared in this class.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ContributeViewModel::class.java)
    }
    /**
     * Created without a Looper argument, so it posts to the Looper of the thread that constructs
     * the fragment.
     */
    private val handler = Handler()

    @Inject
    lateinit var dynamicActionHandler: DynamicActionHandler

    override fun getLayoutId(): Int = R.layout.contribution

    /**
     * Throws if read before onCreateView or after onDestroyView, so only code running while the
     * view exists may use it.
     */
    private val binding: ContributionBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ContributionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the pending 300 ms setup before the binding is cleared; otherwise a view
        // destroyed within the delay would run setup against a null binding and crash.
        handler.removeCallbacksAndMessages(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and observers are set up after a short delay.
        handler.postDelayed({
            // Observers are registered with viewLifecycleOwner only when this runs, so LiveData
            // delivers its latest values here, at least 300 ms after view creation.
            setupClickListeners()
            observeViewModel()
        }, 300L)
    }

    private fun setupClickListeners() = with(binding) {
        // Animates size changes of the stats card, which bindProfile causes by showing the stats
        // texts and icon.
        cardViewStats.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        btnContributeInfo.setOnClickListener { viewModel.onContributeInfoClicked(); AppUtils.openBlogPost(activity) }
        // The name, subtitle and profile image all trigger the same action.
        tvName.setOnClickListener { viewModel.onStartContribute() }
        tvProfileSubtitle.setOnClickListener { viewModel.onStartContribute() }
        ivProfile.setOnClickListener { viewModel.onStartContribute() }
        // Reload and retry both restart the initial load.
        btnReload.setOnClickListener { viewModel.loadInitialData() }
        btnRetry.setOnClickListener { viewModel.loadInitialData() }
        setupAdapterListeners()
    }

    private fun setupAdapterListeners() = with(binding) {
        // Each adapter callback passes the tapped item, or its preview, straight to the matching
        // view model method; only regular items handle their own selection.
        adapter.apply {
            setOnRegularItemClick { regularItem -> regularItem.onSelected() }
            onPoiScoreChanged = { commentItem, score -> viewModel.submitRaldaTia(commentItem.preview, score) }
            onRatingChanged = { rateItem, rating -> viewModel.submitRaldaTiaFromList(rateItem.preview, rating) }
            onItemSelected = { contribute -> viewModel.onContributeSelected(contribute) }
            onPreviewClick = { poi -> viewModel.showPoiDetail(poi) }
            onPreviewAction = { poi -> viewModel.uploadPoiImage(poi) }
            onPreviewComment = { poi, comment -> viewModel.submitMissingPlace(poi, comment) }
            onQuestionChecked = { question, yes -> viewModel.onYesNoAnswered(question, yes) }
            onPreviewOptionSelected = { poi, option -> viewModel.onInlineIconClicked(poi, option) }
            btnPrimary.setOnClickListener { onPrimaryButtonClick(it) }
            btnSecondary.setOnClickListener { onSecondaryButtonClick(it) }
            rvContributions.layoutManager = LinearLayoutManager(requireContext())
            rvContributions.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // Throws if the divider drawable cannot be resolved.
                    setDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.divider)!!)
                }
            )
            rvContributions.adapter = adapter
        }
    }

    private fun onPrimaryButtonClick(view: View) {
        viewModel.onAddPlaceClicked()
    }

    private fun onSecondaryButtonClick(view: View) {
        viewModel.onFeedbackClicked()
    }

    private fun observeViewModel() {
        with(viewModel) {
            items.observe(viewLifecycleOwner, this@ContributionFragment::onListUpdated)
            emptyState.observe(viewLifecycleOwner, this@ContributionFragment::onEmptyStateChanged)
            profile.observe(viewLifecycleOwner, this@ContributionFragment::bindProfile)
            messageText.observe(viewLifecycleOwner, this@ContributionFragment::showMessage)
            progressVisible.observe(viewLifecycleOwner, this@ContributionFragment::onLoadingChanged)
            // Each emitted code opens a new LoginFragment on the parent fragment manager.
            pendingActionCode.observe(viewLifecycleOwner, this@ContributionFragment::showContributionDialog)
            // A true value from loadingVisible leaves the screen via the activity's back press.
            loadingVisible.observe(viewLifecycleOwner, this@ContributionFragment::onLogoutChanged)
            // Pairs are (item id, selected); for example ("42", true) marks item 42 as selected in
            // the adapter.
            contributeResult.observe(viewLifecycleOwner, this@ContributionFragment::onItemSelectionChanged)
            // The emitted string is used as an item id, which is then deselected.
            titleText.observe(viewLifecycleOwner, this@ContributionFragment::unselectItem)
            dynamicActionData.observe(viewLifecycleOwner, this@ContributionFragment::openDynamicAction)
        }
    }

    private fun onListUpdated(items: List<PoiListItem>) {
        adapter.submitList(items)
    }

    private fun onEmptyStateChanged(visible: Boolean) {
        if (visible) binding.llEmpty.show() else binding.llEmpty.hide(false)
    }

    private fun bindProfile(profile: ProfileEntity?) = with(binding) {
        if (profile != null) {
            if (profile.contributionStats != null) {
                // A null or empty title leaves the view as it was; this method never hides the
                // stats title, message or icon on a later emission.
                if (profile.contributionStats!!.title?.isNotEmpty() == true) {
                    tvStatsTitle.text = profile.contributionStats!!.title
                    tvStatsTitle.show()
                }
                profile.contributionStats?.message?.let {
                    tvStatsMessage.text = it
                    tvStatsMessage.show()
                }
                Picasso.get()
                    .load(profile.contributionStats?.icon)
                    .into(ivStatsMessage)
                ivStatsMessage.show()
            }
            // Falls back to the phone number only when fullName is null; an empty fullName is
            // shown as an empty name.
            tvName.text = profile.fullName ?: profile.phone
            tvProfileSubtitle.text = getString(R.string.profile_subtitle_logged_in)
            cardViewStats.visibility = View.VISIBLE
            if (profile.imageUrl != null) {
                Picasso.get()
                    .load(profile.imageUrl)
                    .error(R.drawable.ic_profile)
                    .placeholder(R.drawable.ic_profile)
                    .into(ivProfile)
            } else {
                ivProfile.setImageResource(R.drawable.ic_profile)
            }
        } else {
            tvName.text = getString(R.string.profile_name_logged_out)
            tvProfileSubtitle.text = getString(R.string.profile_subtitle_logged_out)
            cardViewStats.visibility = View.GONE
            ivProfile.setImageResource(R.drawable.ic_profile)
        }
    }

    private fun showMessage(message: String) {
        // Does nothing when the fragment has no view.
        view?.showSnackbar(message)
    }

    private fun onLoadingChanged(visible: Boolean) {
        if (visible) binding.pbLoadingContribution.show() else binding.pbLoadingContribution.hide(false)
    }

    private fun showContributionDialog(dialogCode: Int) {
        LoginFragment.newInstance(dialogCode).show(parentFragmentManager, null)
    }

    private fun onLogoutChanged(logout: Boolean) {
        // The safe call does nothing when the fragment is detached.
        if (logout) activity?.onBackPressed()
    }

    private fun onItemSelectionChanged(pair: Pair<String, Boolean>) {
        adapter.setSelectedById(pair.first, pair.second)
    }

    private fun unselectItem(id: String) {
        adapter.setSelectedById(id, false)
    }

    private fun openDynamicAction(dynamicAction: DynamicAction?) {
        val activity = requireActivity()
        // A null action returns without handling; requireActivity runs first and throws if the
        // fragment is not attached.
        dynamicActionHandler.handle(activity, dynamicAction ?: return)
    }

    companion object
}
