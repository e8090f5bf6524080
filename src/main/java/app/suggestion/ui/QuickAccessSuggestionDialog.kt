/*
 * Shows quick-access home and work buttons in a bottom sheet and forwards each press to the
 * activity-scoped SuggestionOnAppOpenViewModel. After the view is created, it wires listeners and
 * then observes two LiveData streams for the view's lifetime. One stream toggles which of the two
 * buttons is shown, and the other dismisses the sheet when quick-access visibility becomes false.
 * Closing is driven by the view model, so the dismiss and delete buttons and a user cancel only
 * report the action.
 */
package app.suggestion.ui

import app.R
import app.databinding.QuickAccessSuggestionBinding
import app.host.BaseBottomSheetDialogFragment
import app.theme.hide
import app.theme.show
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import javax.inject.Inject

class QuickAccessSuggestionDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel

    companion object {
        fun newInstance(): QuickAccessSuggestionDialog {
            return QuickAccessSuggestionDialog()
        }
    }

    private var binding: QuickAccessSuggestionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        // This is the same activity-scoped instance that the other suggestion dialogs obtain, so
        // their actions and visibility flags share one state.
        suggestionViewModel = ViewModelProviders.of(requireActivity())
            .get(SuggestionOnAppOpenViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            QuickAccessSuggestionBinding.inflate(LayoutInflater.from(this.context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view; updateQuickAccessButtons tolerates
        // the null through its safe calls.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        suggestionViewModel.getQuickAccessSuggestion().observe(viewLifecycleOwner, this::updateQuickAccessButtons)
        suggestionViewModel.getQuickAccessVisible().observe(viewLifecycleOwner, this::onDismissSignal)
    }

    private fun updateQuickAccessButtons(quickAccess: SuggestionOnAppOpenEntity.QuickAccess) {
        // Updates that arrive with no view are dropped through the safe calls. Hiding is done
        // without animation, and each button that should be visible is shown.
        if (quickAccess.homeVisible.not()) binding?.homeButton?.hide(animate = false)
        else binding?.homeButton?.show()
        // The work button follows its own flag, so both, one or neither button can show;
        // homeVisible true with workVisible false shows only home.
        if (quickAccess.workVisible.not()) binding?.workButton?.hide(animate = false)
        else binding?.workButton?.show()
    }

    private fun onDismissSignal(dismissSignal: Boolean) {
        // Dismissal is skipped if the fragment is not attached when a false value arrives.
        if (dismissSignal.not() && isAdded) {
            this.dismiss()
        }
    }

    private fun setupClickListeners() {
        binding!!.homeButton.setOnClickListener { onHomeButtonClick(it) }
        binding!!.workButton.setOnClickListener { onWorkButtonClick(it) }
        binding!!.deleteButton.setOnClickListener { onDeleteButtonClick(it) }
        binding!!.dismissButton.setOnClickListener { onDismissButtonClick(it) }
    }

    private fun onHomeButtonClick(view: View) {
        // The home button reports onQuickAccessClicked and the work button reports
        // onQuickAccessSaved; the view model decides what each one does.
        suggestionViewModel.onQuickAccessClicked()
    }

    private fun onWorkButtonClick(view: View) {
        suggestionViewModel.onQuickAccessSaved()
    }

    private fun onDeleteButtonClick(view: View) {
        suggestionViewModel.onQuickAccessDeleted()
    }

    private fun onDismissButtonClick(view: View) {
        suggestionViewModel.onQuickAccessDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or outside touch counts the same as the dismiss button.
        super.onCancel(dialog)
        suggestionViewModel.onQuickAccessDismissed()
    }
}
