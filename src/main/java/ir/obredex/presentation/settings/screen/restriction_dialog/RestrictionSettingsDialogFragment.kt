/*
 * Shows the routing restriction settings as a bottom sheet list. Dagger injects the factory and an
 * analytics source on attach, and the sheet then records the open; dismissal records the close.
 * After the view is bound, a RestrictionSettingsViewModel feeds rows into a SettingsAdapter and
 * can ask the sheet to close. Its messages go to the RoutingViewModel shared through the activity.
 */
package ir.obredex.presentation.settings.screen.restriction_dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.core.NavigationDataSource
import dagger.android.support.AndroidSupportInjection
import app.di.settings2.RestrictionSettingsViewModel
import app.geometry.DensityConverter
import app.settings.SettingsAdapter
import app.theme.getThemeColor
import decoration.DividerItemDecoration
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ir.obredex.R
import ir.obredex.presentation.routing.RoutingViewModel
import javax.inject.Inject

class RestrictionSettingsDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: NavigationDataSource

    @BindView(R.id.rv_restrictions)
    lateinit var rvRestrictions: RecyclerView

    /**
     * This is created on first use, after injection, and scoped to this dialog, so it lives only
     * as long as the dialog.
     */
    private val settingsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[RestrictionSettingsViewModel::class.java]
    }
    /**
     * This is scoped to the activity, so it is the same RoutingViewModel instance that other
     * fragments of that activity get from this factory.
     */
    private val routingViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[RoutingViewModel::class.java]
    }

    private val adapter: SettingsAdapter by lazy {
        SettingsAdapter()
    }

    override fun onAttach(context: Context) {
        // Injection must run before trackOpen, because analyticsManager is lateinit and stays
        // unset until inject runs.
        AndroidSupportInjection.inject(this)
        analyticsManager.trackOpen()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottomsheet_restriction_settings, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        analyticsManager.trackDismiss()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        rvRestrictions.adapter = adapter
        // Dividers use the surface theme color, are 1 dp thick and start 16 dp in from the start
        // edge, with no end inset.
        val dividerItemDecoration = DividerItemDecoration(
            color = requireContext().getThemeColor(R.attr.colorSurface),
            thickness = DensityConverter.dpToPx(1),
            insetStart = DensityConverter.dpToPx(16),
            insetEnd = 0
        )
        rvRestrictions.addItemDecoration(dividerItemDecoration)

        settingsViewModel.restrictionList.observe(viewLifecycleOwner) {
            // Null lists are skipped, so the rows already shown stay in place.
            if (it != null) {
                adapter.submitList(it)
            }
        }

        settingsViewModel.dismissEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        settingsViewModel.messageEvent.observe(viewLifecycleOwner) {
            routingViewModel.showMessage(it)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): RestrictionSettingsDialogFragment {
            return RestrictionSettingsDialogFragment()
        }
    }

}
