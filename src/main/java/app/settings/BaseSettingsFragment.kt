/*
 * Hosts a settings screen: a view model supplied by the subclass publishes its menu as LiveData,
 * and this fragment feeds it into a list adapter whose rows sit under a toolbar, separated by
 * dividers. After the view is inflated, onViewCreated creates and initializes the view model. It
 * then observes the settings, single-row update commands, navigation targets, back requests and
 * title messages, each tied to the view lifecycle so they stop with the view. The binding exists
 * only between onCreateView and onDestroyView, so anything that reads it must run inside that
 * window.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.databinding.ToolbarList3Binding
import app.host.BaseFragment
import app.theme.dpToPx
import app.theme.getThemeColor
import app.theme.showSnackbar
import app.util.throttle
import decoration.DividerItemDecoration
import settings.item.MenuEntry
import settings.rows.BaseSettingViewHolder

abstract class BaseSettingsFragment<T : BaseSettingsViewModel> : BaseFragment() {

    /**
     * Entries are submitted in the map's insertion order, and the adapter diffs them against its
     * previous list by item id.
     */
    private fun applySettings(settings: LinkedHashMap<String, MenuEntry>) {
        adapter.submitList(settings.values.toList())
    }


    abstract fun getItemSpacing(): Int

    /**
     * Non-null only while the view exists, and cleared again in onDestroyView.
     */
    private var binding: ToolbarList3Binding? = null

    protected open fun showSnackbar(view: View, text: String) {
        view.showSnackbar(text)
    }
    private val commandObserver = Observer<BaseSettingViewHolder.UpdateSettingCommand> { applyCommand(it) }
    private val resIdObserver = Observer<Int> { navigateToResId(it) }
    private val backObserver = Observer<Boolean> { onBackRequested() }
    private val settingsObserver = Observer<LinkedHashMap<String, MenuEntry>> { applySettings(it) }
    private fun navigateToResId(resId: Int) {
        findNavController().navigate(resId)
    }


    private fun onBackRequested() {
        requireActivity().onBackPressed()
    }


    lateinit var viewModel: T

    /**
     * Created with the fragment rather than the view, so it outlives each view and keeps its
     * current list when the view is rebuilt.
     */
    private val adapter = SettingsAdapter()

    protected fun setProgressVisible(visible: Boolean) {
        // Throws IllegalStateException if called before onCreateView or after onDestroyView,
        // because binding is null then.
        with(checkNotNull(binding)) {
            if (visible) {
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ToolbarList3Binding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun setupRecyclerView(binding: ToolbarList3Binding) {
        with(binding) {
            list.adapter = adapter
            val dividerColor = context!!.getThemeColor(R.attr.tertiary)
            val dividerWidth = dpToPx(context!!, 1f)
            val dividerPadding = dpToPx(context!!, 16f)
            val itemSpacing = getItemSpacing()
            list.addItemDecoration(DividerItemDecoration(dividerColor, dividerWidth, dividerPadding, itemSpacing))
            toolbar.setTitle(getString(getTitleRes()))
            toolbar.setOnRightButtonClickListener { onBackButtonClicked(it) }
        }
    }

    abstract fun getTitleRes(): Int
    private fun onBackButtonClicked(view: View) {
        requireActivity().onBackPressed()
    }

    abstract fun createViewModel(): T

    private fun applyCommand(command: BaseSettingViewHolder.UpdateSettingCommand) {
        adapter.updateItem(command.index, command.item, command.payload)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed RecyclerView no longer references it, since the
        // adapter itself stays with the fragment.
        binding?.list?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = createViewModel()
        // The view model is initialized before its LiveData is observed; a settings value set
        // during initialize is still delivered on observe, because settings replays its latest
        // value.
        viewModel.initialize(context!!)
        viewModel.settings.observe(viewLifecycleOwner,settingsObserver)

        viewModel.command.observe(viewLifecycleOwner,commandObserver)

        // Ignore navigation requests that arrive in quick succession
        viewModel.resId.throttle(500L).observe(viewLifecycleOwner,resIdObserver)

        viewModel.back.observe(viewLifecycleOwner,backObserver)
        viewModel.title.observe(viewLifecycleOwner) { view.showSnackbar(it) }
        setupRecyclerView(checkNotNull(binding))
    }

}
