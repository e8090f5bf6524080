/*
 * Offers four actions on a favorite suggestion in a bottom sheet that binds no content, forwarding
 * each press to the activity-scoped SuggestionOnAppOpenViewModel. It observes only the favorite
 * visibility LiveData for the view's lifetime and dismisses itself once that value is false.
 * Closing after an action is therefore left to the view model.
 */
package app.suggestion.ui

import app.R
import app.databinding.ActionGridBinding
import app.host.BaseBottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class SuggestionOptionsDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel

    companion object {
        fun newInstance(): SuggestionOptionsDialog {
            return SuggestionOptionsDialog()
        }
    }

    private var binding: ActionGridBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
        suggestionViewModel = ViewModelProviders.of(requireActivity())
            .get(SuggestionOnAppOpenViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            ActionGridBinding.inflate(LayoutInflater.from(this.context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view; binding!! is valid only between
        // onCreateView and this point.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    private fun observeViewModel() {
        // LiveData replays its latest value to a new observer, so if favorites are already hidden,
        // the sheet closes right after opening.
        suggestionViewModel.getFavoriteVisible().observe(viewLifecycleOwner, this::onDismissSignal)
    }

    private fun onDismissSignal(dismissSignal: Boolean) {
        if (dismissSignal.not() && isAdded) {
            this.dismiss()
        }
    }

    private fun setupClickListeners() {
        // thirdButton reports a click, secondaryButton a delete, primaryButton a skip and button a
        // dismissal of the favorite.
        binding!!.thirdButton.setOnClickListener { onThirdButtonClick(it) }
        binding!!.secondaryButton.setOnClickListener { onSecondaryButtonClick(it) }
        binding!!.primaryButton.setOnClickListener { onPrimaryButtonClick(it) }
        binding!!.button.setOnClickListener { onButtonClick(it) }
    }

    private fun onThirdButtonClick(view: View) {
        suggestionViewModel.onFavoriteClicked()
    }

    private fun onSecondaryButtonClick(view: View) {
        suggestionViewModel.onFavoriteDeleted()
    }

    private fun onPrimaryButtonClick(view: View) {
        suggestionViewModel.onFavoriteSkipped()
    }

    private fun onButtonClick(view: View) {
        suggestionViewModel.onFavoriteDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A user cancel is reported like the plain dismiss button, while a programmatic dismiss()
        // does not reach onCancel.
        suggestionViewModel.onFavoriteDismissed()
    }
}
