/*
 * Shows a contribution list with a profile image and a header, and forwards list actions to
 * ContributeMoreViewModel. onViewCreated binds the view and defers setup by 300 ms on a Handler.
 * That setup attaches listeners and the adapter, subscribes to the view model's LiveData through
 * viewLifecycleOwner, and on API 33+ schedules a notification-permission request. Observers switch
 * the scroll flags of binding.g depending on whether the list is empty or a load failed.
 * onDestroyView removes pending handler callbacks before it clears the binding, so deferred work
 * cannot read a null binding.
 */
package contribute2

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso

import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.databinding.ContributeMoreBinding
import app.contribute.PoiAdapter
import app.contribute.PoiListItem
import snackbar.AppSnackbar
import permission.PermissionHandler
import javax.inject.Inject

import ir.obredex.domain.entity.useraccount.ProfileEntity

class ContributeMoreFragment : BaseFragment2() {

    /**
     * This is read only by requestNotificationPermission. Because it is lateinit, reading it
     * before injection throws.
     */
    @Inject
    lateinit var permissionManager: PermissionHandler

    /**
     * The instance comes from the provider through getViewModelFactory. This fragment first reads
     * it in observeViewModel, after the 300 ms delay.
     */
    private val viewModelLazy: ContributeMoreViewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(ContributeMoreViewModel::class.java)
    }
    private var _binding: ContributeMoreBinding? = null
    /**
     * This throws a NullPointerException if read before onViewCreated or after onDestroyView.
     */
    private val binding: ContributeMoreBinding get() = _binding!!
    /**
     * The adapter lives as long as the fragment, not the view. setupViews sets its callbacks again
     * and attaches it to the new RecyclerView each time a view is created.
     */
    private val adapter = PoiAdapter()
    /**
     * Both delayed posts go through this handler, so the single removeCallbacksAndMessages(null)
     * in onDestroyView cancels both.
     */
    private var handler = Handler()

    override fun getLayoutId(): Int = R.layout.contribute_more
    override fun onDestroyView() {
        // Callbacks are cancelled before the binding is cleared, so no pending callback runs
        // against a null binding.
        handler.removeCallbacksAndMessages(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ContributeMoreBinding.bind(view)
        // If the view is destroyed within 300 ms, onDestroyView removes this callback and setup
        // never runs.
        handler.postDelayed(this@ContributeMoreFragment::initAfterViewCreated, 300)
    }


    /**
     * setupViews runs before the observers are attached, so a value the LiveData already holds
     * reaches an adapter that is already attached to j.
     */
    private fun initAfterViewCreated() {
        setupViews()
        observeViewModel()
        scheduleNotificationPermission()
    }

    /**
     * Requests the notification permission after a short delay on Android 13 and above.
     */
    private fun scheduleNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Only on API 33 and above. It runs on the fragment's handler 500 ms after the
            // delayed init, so about 800 ms after view creation. The empty callback ignores the
            // result.
            handler.postDelayed(::requestNotificationPermission, 500)
        }
    }

    private fun requestNotificationPermission() {
        permissionManager.requestNotificationPermission(requireActivity()) {}
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so the subscriptions end with the view and
     * are made again after the next onViewCreated.
     */
    private fun observeViewModel() {
        viewModelLazy.getProfileLiveData().observe(viewLifecycleOwner, ::loadProfileImage)
        viewModelLazy.getErrorLiveData().observe(viewLifecycleOwner, ::showLoadError)
        viewModelLazy.getMessageLiveData().observe(viewLifecycleOwner, ::showErrorSnackbar)
        viewModelLazy.getContributionsLiveData().observe(viewLifecycleOwner, ::showContributions)
        viewModelLazy.getHeaderLiveData().observe(viewLifecycleOwner, ::showHeader)
    }

    /**
     * An empty list expands binding.b and sets NO_SCROLL on binding.g. A list of, say, three items
     * sets SCROLL, EXIT_UNTIL_COLLAPSED and SNAP instead.
     */
    private fun showContributions(list: List<PoiListItem>) {
        binding.i.setState(2)
        adapter.submitList(list)
        if (list.isEmpty()) {
            binding.b.setExpanded(true)
            // The params are assigned back so the view requests a layout that applies the new
            // flags.
            binding.g.layoutParams = (binding.g.layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        } else {
            binding.g.layoutParams = (binding.g.layoutParams as AppBarLayout.LayoutParams).apply {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            }
        }
    }

    /**
     * The pair's first value goes to n and its second to m.
     */
    private fun showHeader(header: Pair<String, String>) = with(binding) {
        n.text = header.first
        m.text = header.second
    }

    private fun loadProfileImage(entity: ProfileEntity?) {
        // A null entity or a null imageUrl loads the placeholder drawable itself as the image.
        if (entity?.imageUrl == null) {
            Picasso.get().load(R.drawable.ic_account_circle_grey_24dp)
                .placeholder(R.drawable.ic_account_circle_grey_24dp).into(binding.h)
        } else {
            Picasso.get().load(entity.imageUrl)
                .placeholder(R.drawable.ic_account_circle_grey_24dp).into(binding.h)
        }
    }

    /**
     * binding.g is locked the same way as for an empty list. On retry, loadContributeType reads
     * the keyword again and throws if it is null.
     */
    private fun showLoadError(error: String) = with(binding) {
        binding.b.setExpanded(true)
        binding.g.layoutParams = (binding.g.layoutParams as AppBarLayout.LayoutParams).apply {
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
        AppSnackbar.show(f, error)
        i.setState(1)
        i.onRetryClickListener = {
            i.setState(0)
            viewModelLazy.loadContributeType()
        }
    }

    private fun showErrorSnackbar(error: String) = with(binding) {
        AppSnackbar.show(f, error)
    }

    private fun setupViews() = with(binding) {
        c.setOnLeftButtonClickListener(this@ContributeMoreFragment::onBackClick)
        j.layoutManager = LinearLayoutManager(context)
        // The !! throws if the divider drawable cannot be resolved.
        j.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                AppCompatResources.getDrawable(
                    requireContext(), R.drawable.divider_6dp
                )!!
            )
        })
        d.setOnClickListener(this@ContributeMoreFragment::onFooterClick)

        // Both rating callbacks end in goToSubmitReview; they differ only in the analytics event
        // the view model logs.
        adapter.onPoiScoreChanged = { item, rate ->
            viewModelLazy.ratePoi(item.preview, rate)
        }

        adapter.onRatingChanged = { item, rate ->
            viewModelLazy.rateWithComment(item.preview, rate)
        }

        // The item's id is passed as the question id.
        adapter.onQuestionAnswered = { item, answerId ->
            viewModelLazy.answerQuestion(item.id, answerId)
        }

        adapter.onPreviewClick = { preview ->
            viewModelLazy.onPoiClick(preview)
        }

        adapter.onPreviewAction = { preview ->
            viewModelLazy.onUploadPhoto(preview)
        }

        adapter.onPreviewComment = { preview, type ->
            viewModelLazy.openAddEditMissingPlace(preview, type)
        }

        // The adapter is attached only after all callbacks are assigned.
        j.adapter = adapter
    }

    /**
     * The View parameter is unused; it exists so the method reference fits the click-listener
     * signature.
     */
    private fun onBackClick(v: View) {
        viewModelLazy.navigateBack()
    }

    private fun onFooterClick(v: View) {
        viewModelLazy.openProfile()
    }

    companion object
}
