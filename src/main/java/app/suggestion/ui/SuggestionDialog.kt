/*
 * Shows a bottom-sheet dialog that runs a twelve-second countdown and reacts to state from
 * SuggestionOnAppOpenViewModel. onCreate fetches that view model and RoutingViewModel from the
 * activity scope. onViewCreated then starts the timer, wires the click handlers and subscribes to
 * the view model's streams. Route actions change texts and visibility or close the dialog, and two
 * streams are forwarded unchanged into RoutingViewModel. The timer finishing or a click on d
 * reports trackNavigationStarted, while cancelling or clicking b or c reports onNavigationResumed.
 */
package app.suggestion.ui

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.R
import app.databinding.DialogSuggestionBinding
import app.host.BaseBottomSheetDialogFragment
import app.navigation2.AppNavigationAction
import app.theme.hide
import app.theme.show
import ir.obredex.presentation.routing.RoutingViewModel

class SuggestionDialog : BaseBottomSheetDialogFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var suggestionViewModel: SuggestionOnAppOpenViewModel
    private lateinit var homeViewModel: RoutingViewModel

    /**
     * Non-null only between onCreateView and onDestroyView, and every binding!! access relies on
     * being inside that window.
     */
    private var binding: DialogSuggestionBinding? = null
    private var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DialogSuggestionBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialog_On50Modal_SearchSheetStyle)

        // Because both view models are activity-scoped, this dialog shares them with the activity
        // and its other fragments. Their state outlives the dialog.
        suggestionViewModel = ViewModelProviders.of(requireActivity()).get(
            SuggestionOnAppOpenViewModel::class.java
        )
        homeViewModel =
            ViewModelProviders.of(requireActivity()).get(RoutingViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only outside taps are blocked, so a back press still cancels and reaches onCancel.
        dialog?.setCanceledOnTouchOutside(false)
        startCountdown()
        bindClickListeners()

        observeViewModels()
    }

    private fun bindClickListeners() {
        binding!!.d.setOnClickListener {
            onResumeNavigationClick(
                it
            )
        }
        binding!!.b.setOnClickListener {
            onSuggestionsDismissClick(
                it
            )
        }
        binding!!.c.setOnClickListener {
            onSuggestionsCloseClick(
                it
            )
        }
    }

    // Shows the remaining seconds on the resume button; when time runs out the view model is notified.
    private fun startCountdown() {
        // The total is 12000 ms with 1000 ms ticks. millisUntilFinished / 1000 truncates, so a
        // tick at 11400 ms shows 11.
        countDownTimer =
            object : CountDownTimer(
                12000L,
                1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding!!.d.text =
                        getString(
                            R.string.suggestion_resume_navigation_countdown,
                            millisUntilFinished / 1000
                        )
                }

                override fun onFinish() {
                    // The reference is cleared first, so a later cancel from onDismiss or a click
                    // does nothing.
                    countDownTimer = null
                    suggestionViewModel.trackNavigationStarted()
                }
            }
        countDownTimer!!.start()
    }

    private fun bindRouteState(action: AppNavigationAction) {
        // HomeAction shows d with fixed text and hides f with hideInvisible = true. CloseAction
        // hides d and shows f. BackAction closes the dialog.
        when (action) {
            is AppNavigationAction.HistoryItemAction -> {
                bindDestinationAddress(action.navigationHistoryEntity.address)
            }
            is AppNavigationAction.HomeAction -> {
                binding!!.d.text = getString(
                    R.string.suggestion_resume_go_to_home
                )
                show(binding!!.d)
                hide(
                    binding!!.f,
                    hideInvisible = true
                )
            }
            is AppNavigationAction.CloseAction -> {
                hide(
                    binding!!.d
                )
                show(binding!!.f)
            }
            AppNavigationAction.BackAction -> dismiss()
        }
    }

    private fun bindDestinationAddress(address: String?) {
        // Both a null and an empty address fall through to the no-destination string.
        binding!!.g.text = if (!address.isNullOrEmpty())
            requireContext().getString(
                R.string.suggestion_destination,
                address
            )
        else
            requireContext().getString(
                R.string.suggestions_no_destination
            )
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // lives on.
        binding = null
        super.onDestroyView()
    }

    private fun observeViewModels() {
        // These observers are tied to viewLifecycleOwner, so they stop with the view, matching the
        // binding's lifetime.
        suggestionViewModel.getNavigationSuggestionState().observe(
            this@SuggestionDialog.viewLifecycleOwner,
            Observer { routeModel ->
                bindRouteState(
                    routeModel
                )
            })

        suggestionViewModel.getResumeNavigationVisible().observe(
            this@SuggestionDialog.viewLifecycleOwner,
            Observer { visible: Boolean ->
                if (!visible && isAdded) {
                    dismiss()
                }
            })

        // The method reference sets each emitted value directly on the routing view model's
        // LiveData.
        suggestionViewModel.getPendingResumeVisible().observe(
            this@SuggestionDialog.viewLifecycleOwner,
            Observer(homeViewModel.locationPromptDialog::setValue))

        suggestionViewModel.getResumeEvent().observe(
            this@SuggestionDialog.viewLifecycleOwner,
            Observer(homeViewModel.dialogRequest::setValue))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling here stops further ticks and keeps onFinish from reporting after the dialog
        // has closed.
        countDownTimer?.cancel()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        suggestionViewModel.onNavigationResumed()
    }

    private fun onResumeNavigationClick(view: View) {
        // The timer is cancelled first so that onFinish cannot call trackNavigationStarted a
        // second time.
        countDownTimer?.cancel()
        suggestionViewModel.trackNavigationStarted()
    }

    private fun onSuggestionsDismissClick(view: View) {
        suggestionViewModel.onNavigationResumed()
    }

    private fun onSuggestionsCloseClick(view: View) {
        suggestionViewModel.onNavigationResumed()
    }

    companion object FACTORY {
        /**
         * The companion is named FACTORY, but callers can still write
         * SuggestionDialog.newInstance().
         */
        fun newInstance(): SuggestionDialog {
            return SuggestionDialog()
        }
    }
}
