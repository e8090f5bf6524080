/*
 * Shows the phone-feedback question in a bottom sheet. The question text and the list of choices
 * come from the view model's entity. A choice submits feedback and closes the sheet, and the close
 * button cancels the feedback. The view model comes from the host activity's store, so the sheet
 * works on the same instance as other activity-scoped users of that class.
 */
package app.di.injectors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ImageButtonListBinding
import app.decoration.DrawableDivider
import app.host.BaseBottomSheetDialogFragment
import poi.feedback.PoiPhoneFeedbackChoiceAdapter
import javax.inject.Inject

class PoiPhoneFeedbackBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Must be set before viewModel is first read, because the factoryProducer lambda reads it at
     * that moment; reading a lateinit before it is set throws.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    companion object

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws if it is called
     * outside that window.
     */
    private var binding: ImageButtonListBinding? = null
    @JvmName("requireBinding")
    private fun getBinding() = binding!!

    /**
     * Resolved lazily on first access from the activity's ViewModelStore rather than the
     * fragment's, so the instance outlives this sheet and shares its state with the activity.
     */
    private val viewModel by createViewModelLazy(PoiPhoneFeedbackViewModel::class, ActivityStoreProvider(this), factoryProducer = { factory })
    private val adapter = PoiPhoneFeedbackChoiceAdapter()

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so updates stop once the view and binding are gone; each
        // entity replaces the question text and the whole choice list.
        viewModel.entity.observe(viewLifecycleOwner) {
            getBinding().textView.text = it.question
            adapter.setChoices(it.choices)
        }
    }

    private fun setupRecyclerView() {
        getBinding().recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PoiPhoneFeedbackBottomSheet.adapter
            addItemDecoration(
                DrawableDivider(
                    requireContext(),
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.vertical_divider_default
                    ),
                    0f,
                    0f
                )
            )
        }
        // A choice closes the sheet through the base dismiss, so only submitFeedback is reached.
        adapter.onChoiceClicked = { outcome ->
            viewModel.submitFeedback(outcome)
            super@PoiPhoneFeedbackBottomSheet.dismiss()
        }
        getBinding().imageButton.setOnClickListener(::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The close button ends here, so cancelFeedback runs for it; choice clicks bypass this.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.cancelFeedback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageButtonListBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the sheet does not hold the old view hierarchy after it is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
        // Resets the open flag once the sheet's view exists; LiveData replays its latest value to
        // new observers, so a flag left true would open another sheet when the activity's observer
        // is attached again.
        viewModel.hideBottomSheet()
    }

    /**
     * Supplies the activity's store to createViewModelLazy; requireActivity throws if the fragment
     * is not attached when the view model is first read.
     */
    class ActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }
}
