/*
 * Shows a bottom sheet for live-location sharing, where the user picks a duration, shares,
 * refreshes or retries. Each click goes to a LiveLocationViewModel scoped to the activity. The
 * view model drives the screen: viewStateLive updates go to setState, which hides every group and
 * then shows the one for the state. serviceStartEvents updates start a foreground service. The
 * binding exists only from onCreateView to onDestroyView. onResume reloads the state except on the
 * first resume after the share sheet.
 */
package app.livelocation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.R
import app.core.NavigationDataSource
import app.databinding.RadioFilterFormBinding
import app.eventlog.AppLifeCycleProvider
import app.host.BaseBottomSheetDialogFragment
import app.main.AppUtils
import app.mapui.SingleCheckGroup
import app.theme.hide
import app.theme.show
import app.ui.toast.ToastUtils
import app.util.BaladLogger
import ir.obredex.infrastructure.service.LiveLocationService
import javax.inject.Inject

class LiveLocationFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: NavigationDataSource

    @Inject
    lateinit var appLifecycleProvider: AppLifeCycleProvider

    @Inject
    lateinit var baladLogger: BaladLogger

    /**
     * Set to null in onDestroyView, so the fragment holds no views once its view is gone.
     */
    private var binding: RadioFilterFormBinding? = null

    // Skips the refresh in onResume once, after returning from the share sheet
    private var ignoreNextResume: Boolean = false

    /**
     * Lazy, so the factory is injected and the activity attached before first use. Scoping to the
     * activity shares the instance with anything else using that activity's store.
     */
    private val viewModel: LiveLocationViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(LiveLocationViewModel::class.java)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val safeBinding: RadioFilterFormBinding
        get() = binding!!

    /**
     * The wiring is: cancelButton refreshes, saveButton retries, deleteButton shares and
     * confirmButton reloads the state.
     */
    private fun bindClickListeners() {
        with(safeBinding) {
            iconImage.setOnClickListener(::onBackClick)
            cancelButton.setOnClickListener(::onRefreshClick)
            saveButton.setOnClickListener(::onRetryClick)
            deleteButton.setOnClickListener(::onShareClick)
            confirmButton.setOnClickListener(::onPrimaryActionClick)
        }
    }

    private fun onBackClick(v: View) {
        dismiss()
    }

    private fun onRefreshClick(v: View) {
        viewModel.onRefreshClicked()
    }

    private fun onRetryClick(v: View) {
        viewModel.onRetryClicked()
    }

    private fun onShareClick(v: View) {
        analyticsManager.onLiveLocationShareClicked()
        // Set before the share sheet opens, so coming back from it does not trigger a reload in
        // onResume.
        ignoreNextResume = true
        AppUtils.shareText(requireContext(), getString(R.string.share_location_intent_title), viewModel.getShareText())
    }

    private fun onPrimaryActionClick(v: View) {
        viewModel.reloadState()
    }

    private fun setupRadioButtons() {
        with(safeBinding) {
            SingleCheckGroup.checkExclusively(
                    radioBtnOption1,
                    radioBtnOption2,
                    radioBtnOption3
            )

            // The labels come from the Duration titles in the order ONE, TWO, THREE, matching the
            // rows and radio buttons below.
            titleText.text = getString(LiveLocationViewState.Duration.ONE.title)
            subtitleText.text = getString(LiveLocationViewState.Duration.TWO.title)
            labelText.text = getString(LiveLocationViewState.Duration.THREE.title)

            firstRow.setOnClickListener(::onOptionOneClick)
            secondRow.setOnClickListener(::onOptionTwoClick)
            thirdRow.setOnClickListener(::onOptionThreeClick)
        }
    }

    private fun onOptionOneClick(v: View) {
        viewModel.onSelectedDurationChanged(LiveLocationViewState.Duration.ONE)
    }

    private fun onOptionTwoClick(v: View) {
        viewModel.onSelectedDurationChanged(LiveLocationViewState.Duration.TWO)
    }

    private fun onOptionThreeClick(v: View) {
        viewModel.onSelectedDurationChanged(LiveLocationViewState.Duration.THREE)
    }

    /**
     * Only NoActiveLink carries a selection. A null value or any other state leaves the checks as
     * they are.
     */
    private fun updateRadioSelection() {
        viewModel.viewStateLive.let {
            val state = it.value
            when (state) {
                is LiveLocationViewState.NoActiveLink -> when (state.selectedDuration) {
                    LiveLocationViewState.Duration.ONE -> safeBinding.radioBtnOption1.isChecked = true
                    LiveLocationViewState.Duration.TWO -> safeBinding.radioBtnOption2.isChecked = true
                    LiveLocationViewState.Duration.THREE -> safeBinding.radioBtnOption3.isChecked = true
                    else -> {
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Every state starts by hiding all five views, so only the branch below decides what is
     * visible. A Toast message leaves all of them hidden.
     */
    private fun setState(state: LiveLocationViewState) {
        with(safeBinding) {
            groupLoading.hide(false)
            llConnectionError.hide(false)
            tvDescription.hide(true)
            groupNoActiveLink.hide()
            groupHasActiveLink.hide(false)

            when (state) {
                is LiveLocationViewState.Initial -> {
                    groupLoading.show()
                }

                is LiveLocationViewState.NoActiveLink -> {
                    tvDescription.text = getString(state.descriptionStringId)
                    // The guideline is at 0 of the parent with no active link and at 0.3 with one.
                    topGuideline.setGuidelinePercent(0.0f)
                    tvDescription.show()
                    groupNoActiveLink.show()
                    updateRadioSelection()
                }

                is LiveLocationViewState.HasActiveLink -> {
                    // Falls back to a generic string when the state has no description.
                    tvDescription.text = state.descriptionString ?: getString(R.string.live_location_share_noun)
                    topGuideline.setGuidelinePercent(0.3f)
                    tvDescription.show()
                    groupHasActiveLink.show()
                }

                is LiveLocationViewState.MessageState -> {
                    when (state) {
                        is LiveLocationViewState.MessageState.TryAgainScreen -> {
                            llConnectionError.show()
                        }

                        is LiveLocationViewState.MessageState.Toast -> {
                            // A null or empty message shows no toast.
                            state.message?.let {
                                if (it.isNotEmpty()) {
                                    ToastUtils.showStyledToast(requireContext(), it, true, 0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // and never run with a null binding.
        viewModel.serviceStartEvents.observe(viewLifecycleOwner) {
            startLocationService()
        }

        viewModel.viewStateLive.observe(viewLifecycleOwner, ::setState)
    }

    private fun setupViews() {
        bindClickListeners()
        setupRadioButtons()
    }

    private fun startLocationService() {
        // Starts only while the app is in the foreground. Otherwise the attempt is logged as an
        // error and the view model is not called.
        if (!appLifecycleProvider.isForeground()) {
            baladLogger.logError(Throwable("Can't start service while in the background!"))
        } else {
            val liveLocationServiceIntent = Intent(context, LiveLocationService::class.java)
            ContextCompat.startForegroundService(requireActivity(), liveLocationServiceIntent)
            viewModel.stopLiveLocation()
        }
    }

    // region LifeCycle Events

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Balad_Support_LoadingBottomSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without being attached; the fragment returns the root itself.
        binding = RadioFilterFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The first resume also lands here, so the initial state comes from reloadState.
        if (ignoreNextResume) {
            ignoreNextResume = false
        } else {
            viewModel.reloadState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and labels are set before observing, so they exist when the first state is
        // delivered.
        setupViews()
        observeViewModel()
    }

    // endregion

    companion object
}
