/*
 * Shows the public place categories as a RecyclerView list, with a toolbar and a loading/error
 * view, all driven by PublicCategoriesViewModel. onCreateView inflates the binding, and
 * onViewCreated wires up the list and click handlers before subscribing to the view model's three
 * LiveData streams. onDestroyView drops the binding. Item taps, the toolbar's right button and
 * retry are all passed to the view model.
 */
package app.favorite.publiccategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.PublicCategoriesBinding
import app.host.BaseFragment2
import app.support.toLoadingState
import app.decoration.ItemSpacingDecoration

class PublicCategoriesFragment : BaseFragment2() {

  companion object {}

  override fun getLayoutId(): Int {
    return R.layout.public_categories
  }

  /**
   * ViewModelProvider with this fragment as owner returns the same instance across view
   * recreation, and it is created on first access.
   */
  private val viewModel: PublicCategoriesViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(PublicCategoriesViewModel::class.java)
  }

  private var _binding: PublicCategoriesBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws
   * NullPointerException.
   */
  private val binding get() = _binding!!

  private lateinit var adapter: PublicCategoryAdapter

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = PublicCategoriesBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releasing the reference lets the view hierarchy be collected while the fragment instance
    // itself stays alive.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This order matters: the categories observer calls adapter.submitItems, and adapter is
    // lateinit until setupRecyclerView assigns it.
    setupRecyclerView()
    observeViewModel()
  }

  private fun setupRecyclerView() {
    adapter = PublicCategoryAdapter(viewModel::onItemClick)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.addItemDecoration(ItemSpacingDecoration(requireContext()))

    binding.toolbar.setOnRightButtonClickListener { viewModel.onBackClicked() }
    binding.loadingErrorView.setOnRetryClick { viewModel.retryLoad() }
  }

  /**
   * Observers are tied to viewLifecycleOwner, so they stop before onDestroyView nulls the binding
   * they write to.
   */
  private fun observeViewModel() {
    viewModel.loadingError.observe(viewLifecycleOwner) { loadingState ->
      binding.loadingErrorView.showState(loadingState.toLoadingState())
    }

    viewModel.categories.observe(viewLifecycleOwner) { items -> adapter.submitItems(items) }

    // The first read of categoryTitle runs the view model's lazy setup, which pushes the current
    // error state, title and items.
    viewModel.categoryTitle.observe(viewLifecycleOwner) { categoryTitle ->
      binding.toolbar.setTitle(categoryTitle)
    }
  }
}
