/*
 * Shows a destination suggestion in a bottom sheet and passes the user's choice to a
 * SuggestionOnAppOpenViewModel that is shared through the activity, so every dialog taken from
 * that activity reads and writes the same instance. Once the view exists, click listeners are
 * wired and two LiveData streams are observed for the view's lifetime. One stream fills the title,
 * button text and icon, and the other closes the sheet when it turns false. The buttons, and a
 * cancel by back press or outside touch, report back to the view model instead of dismissing
 * directly, so the view model decides when the visibility stream flips.
 */
package app.suggestion.ui

import app.R
import app.databinding.ActionButtonsBinding
import app.host.BaseBottomSheetDialogFragment
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import ir.obredex.boom.util.TextStyleSpan
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import javax.inject.Inject

class DestinationSuggestionDialog : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel

    companion object {
        fun newInstance(): DestinationSuggestionDialog {
            return DestinationSuggestionDialog()
        }
    }

    private var binding: ActionButtonsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialog)
        // Scoped to the activity, not this fragment, so the view model outlives each dialog
        // instance and is shared with its other observers.
        suggestionViewModel = ViewModelProviders.of(requireActivity())
            .get(SuggestionOnAppOpenViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActionButtonsBinding.inflate(LayoutInflater.from(this.context), container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared because the fragment can outlive its view; every binding!! access assumes a live
        // view between onCreateView and this point.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
    }

    private fun onDismissClicked(view: View) {
        suggestionViewModel.onDestinationDismissed()
    }

    private fun setActionText(actionText: String) {
        // The action text becomes the format argument of the navigate_to_suggest string resource.
        binding!!.primaryButton.text = requireContext().getString(R.string.navigate_to_suggest, actionText)
    }

    private fun bindDestination(destination: SuggestionOnAppOpenEntity.Destination) {
        setDestinationText(destination.destinationText)
        setActionText(destination.actionText)
        setIconResource(destination.icon)
    }

    private fun setDestinationText(text: String?) {
        // Padding with spaces sets the styled run apart from the text around it, and a null text
        // becomes " null " through the string template. Example: "Home" gives " Home ", six
        // characters long, so if indexOf finds it at 8, the span covers 8 up to 14.
        val modifiedText = " $text "
        val suggestion =
            requireContext().getString(R.string.suggest_destination, modifiedText)
        val styledSuggestion = SpannableString(suggestion)
        // indexOf returns the first match, so if the template already holds the padded text
        // earlier, that earlier run is the one styled.
        val start = suggestion.indexOf(modifiedText)
        val end = start + modifiedText.length
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.yekan_bakh)!!
        styledSuggestion.setSpan(
            TextStyleSpan(requireContext(), R.color.grey_800, 18f, typeface),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding!!.roundedTextView.setSpannedText(styledSuggestion, start, end)
    }

    private fun setIconResource(icon: Int?) {
        // 0 selects the home drawable, 1 the work drawable, and any other value, null included,
        // the generic destination drawable.
        val iconId = when (icon) {
            0 -> R.drawable.ic_home
            1 -> R.drawable.ic_work
            else -> R.drawable.destination
        }
        binding!!.imageView.setImageResource(iconId)
    }

    private fun observeViewModel() {
        // LiveData hands each new observer its latest value, so a dialog opened after the
        // suggestion was set binds it at once.
        suggestionViewModel.getDestinationSuggestion().observe(viewLifecycleOwner, this::bindDestination)
        suggestionViewModel.getDestinationVisible().observe(viewLifecycleOwner, this::onDismissSignal)
    }

    private fun onDismissSignal(dismissSignal: Boolean) {
        // Close the dialog once the view model hides this suggestion
        if (dismissSignal.not() && isAdded) {
            this.dismiss()
        }
    }

    private fun setupClickListeners() {
        binding!!.primaryButton.setOnClickListener { onPrimaryButtonClick(it) }
        binding!!.secondaryButton.setOnClickListener { onSecondaryButtonClick(it) }
        binding!!.button.setOnClickListener { onDismissClicked(it) }
    }

    private fun onPrimaryButtonClick(view: View) {
        suggestionViewModel.onDestinationClicked()
    }

    private fun onSecondaryButtonClick(view: View) {
        suggestionViewModel.onSuggestionsDismissed()
    }

    /**
     * Only a user cancel reaches here, while the dismiss() in onDismissSignal does not, so each
     * cancel reports one dismissal.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        suggestionViewModel.onDestinationDismissed()
    }
}
