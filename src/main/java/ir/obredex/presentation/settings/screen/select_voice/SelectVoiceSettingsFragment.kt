/*
 * Voice selection settings screen on BaseSettingsFragment, backed by SelectVoiceViewModel from the
 * injected factory. Once the view exists, it observes the view model's loading flag, showing a
 * titled dialog while it is true and removing it when false. It also shows each snackbar message
 * from the view model. Dismissing the dialog while its listener is attached reports back through
 * viewModel.onDialogDismissed.
 */
package ir.obredex.presentation.settings.screen.select_voice

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.theme.showSnackbar
import ir.obredex.R
import javax.inject.Inject
import selectvoice.SelectVoiceViewModel
import app.settings.BaseSettingsFragment

class SelectVoiceSettingsFragment :
    BaseSettingsFragment<SelectVoiceViewModel>() {

    override fun getTitleRes() = R.string.navigation_select_voice

    override fun getItemSpacing(): Int =
        resources.getDimensionPixelOffset(R.dimen.list_divider_margin) +
                resources.getDimensionPixelOffset(R.dimen.padding_medium) +
                resources.getDimensionPixelOffset(R.dimen.spacing_medium)

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun createViewModel() =
        ViewModelProviders.of(this, factory).get(SelectVoiceViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are added again for a rebuilt view.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            onLoadingChanged(it)
        })
        viewModel.snackbarMessage.observe(viewLifecycleOwner, Observer {
            showSnackbar(view, it)
        })
    }

    override fun showSnackbar(view: View, message: String) {
        view.showSnackbar(message)
    }

    /**
     * Holds the one dialog on screen, or null when none is shown.
     */
    private var progressDialog: AlertDialog? = null

    private fun onLoadingChanged(downloading: Boolean) {
        setDialogVisible(downloading)
    }

    private fun setDialogVisible(visible: Boolean) {
        if (visible)
            showDialog()
        else {
            // The dismiss listener is still attached here, so hiding the dialog for loading ==
            // false also calls viewModel.onDialogDismissed.
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    private fun showDialog() {
        // Detaching the listener first keeps the replaced dialog from reporting a dismissal to the
        // view model.
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.pbl_file_downloading)
            .setOnDismissListener {
                onDialogDismissed(it)
            }
            .create()
            .apply {
                show()
                // Stored after show so later calls can dismiss this exact dialog.
                progressDialog = this
            }
    }

    override fun onDestroyView() {
        // The dialog goes with the view, without cancelling the download; a rebuilt view shows it
        // again while loading stays true.
        progressDialog?.setOnDismissListener(null)
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * Reached by any dismissal with the listener attached, such as a back press or loading turning
     * false.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        viewModel.onDialogDismissed()
    }

    companion object
}
