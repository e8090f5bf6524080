/*
 * Shows a user profile by binding the LiveData streams of a ProfileViewModel to a view binding, a
 * two-column item grid and a popup menu on the toolbar. onViewCreated binds the view and wires
 * clicks to ViewModel calls. It then observes the profile, the loading/error state and the one-off
 * message, link, custom-tab and share events, all under the view's lifecycle. Each profile
 * emission picks the owner or guest menu, fills in the image, name and bio, and gives the items to
 * the adapter with a span lookup built from them. The binding exists only between onViewCreated
 * and onDestroyView.
 */
package app.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import app.R
import app.databinding.FragmentProfileBinding
import app.dialog.SheetDialog
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.main.AppUtils
import app.support.toLoadingState
import app.theme.hide
import app.theme.loadImage
import app.theme.show
import app.ui.toast.ToastUtils
import com.google.android.material.appbar.AppBarLayout

class ProfileFragment : BaseFragment2() {

    /**
     * The adapter and layoutManager are fragment fields, so they outlive each view and are
     * reattached when a new view is created.
     */
    private val adapter = ProfileAdapter()
    /**
     * Lazy, so the ViewModel is fetched from the provider on first use, when the fragment is
     * attached, and the same instance serves every view the fragment creates.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProviders.of(this, getViewModelFactory()).get(ProfileViewModel::class.java)
    }
    /**
     * Non-null accessor that throws if read before onViewCreated or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentProfileBinding? = null
    /**
     * The grid has 2 spans, and the size of each profile item decides whether it fills a row or
     * shares one.
     */
    private val layoutManager = GridLayoutManager(context, 2)

    override fun getLayoutId() = R.layout.fragment_profile

    override fun onDestroyView() {
        super.onDestroyView()
        // The layout manager is kept across views and can be attached to only one RecyclerView, so
        // it is detached here before the view is dropped.
        binding.rvItems.layoutManager = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProfileBinding.bind(view)
        setupViews()
        // Observing starts the first load, because getProfileData triggers the ViewModel's lazy
        // fetch, so the listeners are wired before it.
        observeViewModel()
    }

    private fun setupViews() {
        binding.rvItems.adapter = adapter
        binding.ivBack.setOnClickListener { viewModel.navigateBack() }
        // Retry reruns the whole load, which sets the state back to Loading first.
        binding.loadingErrorView.setOnRetryClick { viewModel.getGeneralProfileData() }
        adapter.setOnActionableItemClicked {
            viewModel.onActionableItemClicked(it)
        }
    }

    /**
     * Runs on every owner profile emission, so each time a new PopupMenu is inflated and replaces
     * ivMenu's click listener.
     */
    private fun bindOwnerMenu() = binding.run {
        ivEdit.show()
        ivEdit.setOnClickListener { viewModel.onEditClicked() }
        val wrapper = ContextThemeWrapper(requireContext(), R.style.PopupMenu)
        val popup = PopupMenu(wrapper, ivMenu)
        popup.inflate(R.menu.menu_profile_owner)
        popup.setOnMenuItemClickListener {
            when {
                it.itemId == R.id.action_logout -> {
                    // Logout asks for confirmation first: only the positive button calls
                    // onLogoutConfirmed, and the neutral button just dismisses.
                    SheetDialog.FACTORY.createCancelable(requireContext())
                            .setTitleResId(R.string.dialog_title_logout)
                            .setMessageResId(R.string.profile_logout_confirm)
                            .setPositiveButtonRes(R.string.yes) { dialog ->
                                viewModel.onLogoutConfirmed()
                                dialog.dismiss()
                            }
                            .setNeutralButton { dialog -> dialog.dismiss() }
                            .show()
                }
                it.itemId == R.id.action_edit -> {
                    viewModel.onEditClicked()
                }
                it.itemId == R.id.action_share -> {
                    viewModel.onShareClicked()
                }
            }
            // Every click is reported as handled, including ids that match no branch.
            true
        }
        ivMenu.setOnClickListener { popup.show() }
        ivMenu.show()
    }

    /**
     * The guest menu offers report and share, and this path does not show ivEdit.
     */
    private fun bindGuestMenu() = binding.run {
        val wrapper = ContextThemeWrapper(requireContext(), R.style.PopupMenu)
        val popup = PopupMenu(wrapper, ivMenu)
        popup.inflate(R.menu.menu_profile)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_report -> {
                    viewModel.onReportClicked()
                }
                R.id.action_share -> {
                    viewModel.onShareClicked()
                }
            }
            true
        }
        ivMenu.setOnClickListener { popup.show() }
        ivMenu.show()
    }

    private fun observeViewModel() = viewModel.run {
        getProfileData().observe(viewLifecycleOwner) { profileEntity ->
            if (profileEntity.isOwner) {
                bindOwnerMenu()
            } else {
                bindGuestMenu()
            }
            val imageUrl = profileEntity.imageUrl
            if (imageUrl != null) {
                // The same placeholder shows while the image loads and when the profile has no
                // URL.
                binding.ivProfile.loadImage(imageUrl, R.drawable.placeholder_user)
            } else {
                binding.ivProfile.setImageResource(R.drawable.placeholder_user)
            }
            binding.tvFullName.text = profileEntity.fullName

            if (!profileEntity.bio.isNullOrEmpty()) {
                binding.tvBio.text = profileEntity.bio
                binding.tvBio.show()
                // Captures the current binding so that the posted block reads the same views it
                // was queued for.
                val bioBinding = binding
                // post defers the check until after layout, when lineCount reflects the measured
                // text. A five-line bio passes the > 3 check and sets the scroll flags to 3, while
                // a two-line bio leaves them unchanged.
                bioBinding.tvBio.post {
                    if (bioBinding.tvBio.lineCount > 3) {
                        bioBinding.collapsingToolbar
                                .layoutParams
                                .let { it as AppBarLayout.LayoutParams }
                                .let {
                                    it.setScrollFlags(3)
                                }
                    }
                }
            } else {
                binding.tvBio.hide(false)
            }

            // Null items give the adapter an empty list and leave the previous span lookup in
            // place.
            val items = profileEntity.items ?: emptyList()
            profileEntity.items?.let {
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The span size is the item's size against 2 spans, so sizes [2, 1, 1] put the
                    // first item on its own row and the next two side by side.
                    override fun getSpanSize(position: Int) = it[position].size
                }
            }
            // Assigned on each emission so the RecyclerView of a newly created view gets the
            // layout manager that onDestroyView detached.
            binding.rvItems.layoutManager = layoutManager
            adapter.setItems(items)
        }
        getLoadingErrorType().observe(viewLifecycleOwner) {
            // Every state, Loading and Gone included, resets the scroll flags to 0. The ViewModel
            // sets Gone before it publishes a profile, so the bio check that follows can set them
            // again.
            binding.collapsingToolbar
                    .layoutParams
                    .let { it as AppBarLayout.LayoutParams }
                    .let {
                        it.setScrollFlags(0)
                    }

            binding.loadingErrorView.showState(it.toLoadingState())
        }
        getMessageEvents().observe(viewLifecycleOwner) {
            ToastUtils.show(requireContext(), it)
        }
        getLinkEvents().observe(viewLifecycleOwner) {
            openExternalUrlOf(it)
        }
        getChromeTabEvents().observe(viewLifecycleOwner) {
            openCustomTabUrl(it)
        }
        getShareEvents().observe(viewLifecycleOwner) {
            AppUtils.shareText(requireContext(), "", it)
        }

    }

    private fun openCustomTabUrl(url: String) {
        AppUtils.openUrl(requireActivity(), url)
    }

    private fun openExternalUrlOf(url: String) {
        AppUtils.startShareChooser(context, url)
    }

    companion object
}
