/*
 * Shows a horizontally paged gallery of image URLs from GalleryViewModel, with the current image's
 * owner, profile, date and like and dislike counts. The adapter holds the URLs in reverse order,
 * so positions are mirrored in both directions. A settled snap reports itemCount - position - 1 to
 * the view model, and a position from the view model is mapped back the same way before scrolling.
 * The binding exists only between onCreateView and onDestroyView. setupViews must run before
 * observeViewModel, because the observers and the index computation use the adapter and the layout
 * manager it sets up.
 */
package app.di3

import kotlin.collections.reversed
import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import app.databinding.FragmentPoiImagesBinding
import app.dialog.MessageDialog
import app.dialog.SheetDialog
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.adapter.PagerImageAdapter
import app.support.OnSnapPositionListener
import app.support.SnapScrollListener
import app.theme.hide
import app.theme.loadImage
import app.theme.show
import app.ui.toast.ToastUtils

class PoiImagesFragment : BaseFragment2() {
    /**
     * Created on first access and scoped to this fragment through the shared view model factory.
     */
    private val viewModel: GalleryViewModel by lazy {
        ViewModelProviders.of(this, getViewModelFactory()).get(GalleryViewModel::class.java)
    }

    /**
     * Never assigned here, so it must be set before onViewCreated: setupViews attaches it and the
     * position math reads its itemCount.
     */
    lateinit var pagerImageAdapter: PagerImageAdapter

    /**
     * Set in onCreateView and cleared in onDestroyView. requireBinding throws outside that window.
     */
    private var binding: FragmentPoiImagesBinding? = null

    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var linearLayoutManager: LinearLayoutManager

    private fun setupViews() {
        requireBinding().run {
            // The counter animates items as they appear, with both disappearing transitions
            // switched off.
            imageCounter.layoutTransition.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            imageCounter.layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
            imageCounter.layoutTransition.enableTransitionType(LayoutTransition.APPEARING)
            imageBack.setOnClickListener { viewModel.navigateBack() }
            ivReport.setOnClickListener { viewModel.onOwnerImageTapped() }
            ivUser.setOnClickListener { viewModel.openProfile() }
            tvName.setOnClickListener { viewModel.openProfile() }
            date.setOnClickListener { viewModel.openProfile() }
            viewLike.setOnClickListener { viewModel.likeImage() }
            viewDislike.setOnClickListener { viewModel.dislikeImage() }
            ivCopyright.setOnClickListener {
                viewModel.onCopyrightClicked()
                MessageDialog(requireContext())
                    .setMessage(getString(R.string.image_copyright_text))
                    .setAction(getString(R.string.btn_got_it))
                    .show()
            }
            // A horizontal layout with a PagerSnapHelper settles on one image at a time, and the
            // listener reports only once scrolling has gone idle.
            linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            rvImagesPager.layoutManager = linearLayoutManager
            snapHelper =
                PagerSnapHelper().apply {
                    attachToRecyclerView(rvImagesPager)
                }
            rvImagesPager.addOnScrollListener(
                SnapScrollListener(
                    snapHelper,
                    SnapScrollListener.SnapNotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
                    object : OnSnapPositionListener {

                        override fun onSnapPositionChanged(position: Int) {
                            // The snapped position is ignored and recomputed from the layout
                            // manager, so the view model receives the mirrored index.
                            viewModel.setCurrentIndex(computeCurrentPosition())
                        }
                    }
                )
            )
            inkIndicator.attachToRecyclerView(rvImagesPager)
            rvImagesPager.adapter = pagerImageAdapter
            // Reports an initial index. While no item is completely visible, this is -1.
            viewModel.setCurrentIndex(computeCurrentPosition())
        }
    }

    private fun setOwnerIcon(isOwner: Boolean) {
        if (isOwner) {
            requireBinding().ivReport.setImageResource(R.drawable.op_more)
        } else {
            requireBinding().ivReport.setImageResource(R.drawable.ic_alert_octagon)
        }
    }

    private fun showPagerImages(images: List<String>) {
        // Reversed before display, which is why every position is mirrored. The indicator is
        // hidden only when there is exactly one image.
        val prioritizedImages = images.reversed()
        if (prioritizedImages.size == 1) {
            requireBinding().flPagerIndicator.hide(animate = false)
        } else {
            requireBinding().flPagerIndicator.show()
        }
        pagerImageAdapter.setImages(prioritizedImages)
    }

    // Adapter positions run opposite to the view model's index
    private fun computeCurrentPosition(): Int {
        // A negative first position yields -1. Otherwise, with 5 items and position 1, it is 5 - 1 - 1
        // = 3.
        return if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 0) {
            -1
        } else {
            pagerImageAdapter.itemCount - linearLayoutManager.findFirstCompletelyVisibleItemPosition() - 1
        }
    }

    /**
     * Throws if called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    private fun observeViewModel() {
        viewModel.run {
            // Null URLs are dropped before the list is reversed and shown.
            imageUrls.observe(viewLifecycleOwner, Observer { imageUrls -> showPagerImages(imageUrls.filterNotNull()) })
            // Each ownerImage emission opens the report dialog for that image's id and type.
            ownerImage.observe(
                viewLifecycleOwner,
                Observer { ownerImage ->
                    ReportImageDialogFragment.newInstance(ownerImage.id, ownerImage.type)
                        .show(requireActivity().supportFragmentManager, "")
                }
            )
            // Asks for confirmation, and only the positive button runs performImageAction and
            // dismisses the sheet.
            navigationEvent.observe(
                viewLifecycleOwner,
                Observer {
                    SheetDialog.FACTORY
                        .create(requireContext())
                        .setTitleResId(R.string.tss_breport_g_title)
                        .setMessageResId(R.string.tts_breport_g_message)
                        .setPositiveButtonRes(R.string.tss_retrigger_ok) {
                            viewModel.performImageAction()
                            it.dismiss()
                        }
                        .setNegativeButtonRes(R.string.unknown_cancellable)
                        .show()
                }
            )
            errorMessage.observe(
                viewLifecycleOwner,
                Observer { errorMessage -> context?.let { ToastUtils.showStyledToast(it, errorMessage) } }
            )
            // Refreshes the header for the image the view model marks as current. Ownership
            // selects the icon on ivReport, whose click is handled by onOwnerImageTapped.
            currentImage.observe(
                viewLifecycleOwner,
                Observer { image ->
                    setOwnerIcon(image.owner)
                    requireBinding().date.text = image.date ?: ""
                    // With a profile, a null or empty imageUrl falls back to the default avatar
                    // and a null name to a placeholder string. Without one, the name and avatar
                    // are hidden.
                    image.profile?.let { profile ->
                        profile.imageUrl?.takeIf { it.isNotEmpty() }?.let {
                            requireBinding().ivUser.loadImage(it)
                        } ?: requireBinding().ivUser.setImageResource(R.drawable.op_avatar)
                        requireBinding().tvName.text =
                            profile.fullName ?: getString(R.string.tts_side_image_dialog_no_name_placeholder)
                        requireBinding().tvName.show()
                        requireBinding().ivUser.show()
                    } ?: run {
                        requireBinding().tvName.hide(animate = true)
                        requireBinding().ivUser.hide(animate = false)
                    }
                    // Missing feedback hides both buttons. Otherwise each shows its own count and
                    // the user's choice.
                    image.feedbackEntity?.let { feedback ->
                        val likeEntity = feedback.likeEntity
                        val dislikeEntity = feedback.dislikeEntity
                        requireBinding().viewLike.updateState(likeEntity.userFeedback, newCount = likeEntity.count)
                        requireBinding().viewDislike.updateState(
                            dislikeEntity.userFeedback,
                            newCount = dislikeEntity.count
                        )
                        requireBinding().viewLike.show()
                        requireBinding().viewDislike.show()
                    }
                        ?: run {
                            requireBinding().viewLike.hide(animate = false)
                            requireBinding().viewDislike.hide(animate = false)
                        }
                }
            )
            // Maps the view model index back to an adapter position, so with 5 items, index 3
            // scrolls to 5 - 3 - 1 = 1. The scroll is posted until after layout, and the nullable
            // binding covers a view destroyed before it runs.
            position.observe(
                viewLifecycleOwner,
                Observer { position ->
                    requireBinding().rvImagesPager.post {
                        binding?.rvImagesPager?.scrollToPosition(pagerImageAdapter.itemCount - position - 1)
                    }
                }
            )
            // Toggles the full loading overlay.
            loading.observe(
                viewLifecycleOwner,
                Observer { isLoading ->
                    if (isLoading) {
                        requireBinding().loadingFrame.show()
                    } else {
                        requireBinding().loadingFrame.hide(animate = false)
                    }
                }
            )

            endReached.observe(
                viewLifecycleOwner,
                Observer { isShow ->
                    if (isShow) {
                        requireBinding().loadingPaginationFrame.show()
                        requireBinding().ivReport.hide()
                        requireBinding().ivCopyright.hide()
                        requireBinding().rvImagesPager.hide()
                    } else {
                        requireBinding().loadingPaginationFrame.hide()
                        requireBinding().rvImagesPager.show()
                        requireBinding().ivReport.show()
                        requireBinding().ivCopyright.show()
                    }
                }
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_poi_images

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPoiImagesBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the views so the fragment does not hold them after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must come first: the position and index code depends on the layout manager
        // and the adapter attached there.
        setupViews()
        observeViewModel()
    }

    companion object
}
