/*
 * Shows a place's gallery as a horizontal strip of tags above a two-column staggered grid of
 * images, all driven by the view model. Three LiveData streams feed it. Tag state and image state
 * each switch between the loading view, content and the error view, and a boolean stream toggles
 * the pagination spinner. Tag and image clicks, retries, back navigation and scroll-triggered
 * paging are passed back to the view model.
 */
package gallery

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.GalleryBinding
import app.gallery.GalleryImageAdapter
import app.gallery.GalleryTagAdapter
import app.gallery.GalleryTagItem
import app.host.BaseFragment2
import app.host.getViewModelFactory
import app.loading.LoadingState
import app.mapui.addPaginationListener
import app.theme.hide
import app.theme.setVisible
import app.theme.show
import ir.obredex.domain.entity.poi.ImageEntity

class GalleryFragment : BaseFragment2() {

    /**
     * Holds the binding only while the view exists. It is set in onViewCreated and cleared in
     * onDestroyView so the fragment does not keep destroyed views alive.
     */
    private var _binding: GalleryBinding? = null
    /**
     * Throws if read outside the onViewCreated to onDestroyView window, so render methods must
     * only run from view-lifecycle observers or view listeners.
     */
    private val binding get() = _binding!!

    /**
     * Created on first access and scoped to the fragment, so the same view model and its store
     * listener survive view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, getViewModelFactory()).get(GalleryViewModel::class.java)
    }

    /**
     * Adapters live as long as the fragment, not the view, and are attached again to the new
     * RecyclerViews in setupViews.
     */
    private val imagesAdapter = GalleryImageAdapter()
    private val tagsAdapter = GalleryTagAdapter()

    override fun getLayoutId() = R.layout.gallery

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before setupViews and observeViewModel, because both read it.
        _binding = GalleryBinding.bind(view)
        setupViews()
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        // Observers use viewLifecycleOwner so they detach when the view is destroyed, and a
        // recreated view observes the latest state afresh.
        viewModel.tagsState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is GalleryTagsState.TagsEmptyState -> renderLoading()
                is GalleryTagsState.TagsViewState -> renderTags(it.tagItems)
                is GalleryTagsState.ErrorViewState -> renderErrorState(it.error, it.message)
            }
        })
        viewModel.imagesState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is GalleryImagesState.EmptyImagesState -> renderLoading()
                is GalleryImagesState.ImagesViewState -> renderImages(it.images)
                is GalleryImagesState.ErrorViewState -> renderErrorState(it.error, it.message)
            }
        })
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            renderPaginationLoading(it)
        })
    }

    private fun setupViews() {
        binding.rvGalleryTags.apply {
            // reverseLayout is true, so the tag strip fills from the end side instead of the
            // start.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
            adapter = tagsAdapter
        }
        binding.rvGalleryImages.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = imagesAdapter
            // Asks the view model for the next page when the scroll listener triggers. The view
            // model requests nothing when the store has no next page.
            addPaginationListener(10) { viewModel.loadNextPage() }
        }
        binding.toolbar.setOnRightButtonClickListener {
            viewModel.navigateBack()
        }
        binding.loadingErrorView.onRetryClick = {
            viewModel.onRetryClicked()
        }
    }

    /**
     * Hides both lists and the pagination spinner, leaving only the error view with its retry
     * action.
     */
    private fun renderErrorState(error: LoadingState, message: String?) {
        binding.loadingErrorView.showState(error, message)
        binding.pbPagination.hide()
        binding.rvGalleryTags.hide()
        binding.rvGalleryImages.hide()
    }

    private fun renderTags(tagItems: List<GalleryTagItem>) {
        binding.loadingErrorView.showState(LoadingState.Gone)
        binding.pbPagination.hide()
        // The image grid stays hidden here and is shown again when an image state with content
        // arrives.
        binding.rvGalleryImages.hide()
        binding.rvGalleryTags.show()

        tagsAdapter.submitTags(tagItems)
        // The listener is reassigned on every render, so clicks always reach the current view
        // model.
        tagsAdapter.onTagClickListener = { viewModel.onTagClicked(it) }
    }

    /**
     * Leaves the tag strip untouched, so after a tag click the tags stay visible while the images
     * load.
     */
    private fun renderLoading() {
        binding.loadingErrorView.showState(LoadingState.Loading)
        binding.pbPagination.hide()
        binding.rvGalleryImages.hide()
    }

    private fun renderImages(images: List<ImageEntity>) {
        binding.loadingErrorView.showState(LoadingState.Gone)
        binding.pbPagination.hide()
        binding.rvGalleryImages.show()

        imagesAdapter.submitImages(images)
        imagesAdapter.onImageClickListener = { viewModel.onImageClicked(it) }
    }

    private fun renderPaginationLoading(isLoading: Boolean) {
        // Every loading emission clears the loading/error view, which is why the view model sets
        // loading before it posts an error state.
        binding.loadingErrorView.showState(LoadingState.Gone)
        binding.pbPagination.setVisible(isLoading)
    }

    companion object
}
