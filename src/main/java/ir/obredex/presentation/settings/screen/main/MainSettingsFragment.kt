/*
 * Main settings screen that builds its OptionsViewModel from an injected factory and shows a
 * bottom-sheet dialog or the login fragment in response to view-model events. Confirming the
 * sign-out dialog calls signOutUser and then dismisses the sheet, while the neutral button only
 * dismisses it.
 */
package ir.obredex.presentation.settings.screen.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog.SheetDialog
import ir.obredex.R
import javax.inject.Inject
import login.LoginFragment
import app.menu.OptionsViewModel
import app.settings.BaseSettingsFragment

class MainSettingsFragment : BaseSettingsFragment<OptionsViewModel>() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun getTitleRes() = R.string.settings_main_title

    /**
     * The gap between items is the sum of three dimensions. For example, 16 + 8 + 4 px gives 28
     * px.
     */
    override fun getItemSpacing() =
        resources.getDimensionPixelOffset(R.dimen.settings_spacing_between_sections) +
                resources.getDimensionPixelOffset(R.dimen.settings_section_info_margin_bottom) +
                resources.getDimensionPixelOffset(R.dimen.one_sixth_padding)


    /**
     * The model is scoped to this fragment, and factory must already be injected when this is
     * called.
     */
    override fun createViewModel() = ViewModelProvider(this, factory)
        .get(OptionsViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // firstEvent opens the sign-out confirmation, and secondEvent the login.
        viewModel.firstEvent.observe(viewLifecycleOwner) {
            showSecondConfirmDialog()
        }
        // Observing with viewLifecycleOwner stops these callbacks once the view is destroyed, so
        // no dialog opens without a view. The login fragment is shown with an empty tag.
        viewModel.secondEvent.observe(viewLifecycleOwner) { LoginFragment.newInstance().show(childFragmentManager, "") }
    }

    private fun showFirstConfirmDialog() {
        SheetDialog.createCancelable(requireContext())
            .setTitleResId(R.string.dialog_clear_history_title)
            .setMessageResId(R.string.dialog_clear_history_message)
            .setPositiveButtonRes(R.string.dialog_clear_history_positive) { dialog ->
                viewModel.clearHistory()
                dialog.dismiss()
            }
            .setNeutralButton { dialog -> dialog.dismiss() }
            .show()
    }

    private fun showSecondConfirmDialog() {
        SheetDialog.createCancelable(requireContext())
            .setTitleResId(R.string.dialog_sign_out_title)
            .setMessageResId(R.string.dialog_signal_out_message)
            .setPositiveButtonRes(R.string.dialog_signal_out_positive) { dialog ->
                viewModel.signOutUser()
                // The sheet closes only after signOutUser has been called.
                dialog.dismiss()
            }
            .setNeutralButton { dialog -> dialog.dismiss() }
            .show()
    }

    companion object
}
