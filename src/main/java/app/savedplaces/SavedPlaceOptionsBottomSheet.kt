/*
 * Bottom sheet offering two actions for a saved place: save, which opens a name dialog, and exit
 * category, which deletes the saved place. The view model comes from the injected factory and is
 * scoped to this sheet, not to the fragment that shows it. onCreateView builds the view and its
 * option list, keeping the binding and adapter as locals. Every dismissal, whether from the close
 * button, either option or the dialog itself, reaches onDismiss, which asks the view model to
 * refresh saved places.
 */
package app.savedplaces

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SavedPlaceOptionsBinding
import app.favorites.SavedPlaceCategoryFragment
import app.host.BaseBottomSheetDialogFragment
import app.savedplaces.ui.OptionItem
import javax.inject.Inject
import ui.list.ItemAdapter

class SavedPlaceOptionsBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Lazy, so the injected factory is read on first use rather than at construction.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, factory).get(SavedPlaceDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding and adapter are locals; only the click lambdas keep references to them.
        val binding = SavedPlaceOptionsBinding.inflate(inflater, container, false)
        val optionsAdapter = ItemAdapter()

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // The options icon, placeholder and texts belong to the saved place's slot, which shares this layout.
        binding.ivOptions.visibility = View.GONE
        binding.placeholderIcon.visibility = View.GONE
        binding.tvAddress.visibility = View.GONE
        binding.tvLocationName.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = optionsAdapter


        // The save option opens the name dialog before dismiss, so requireContext runs while the
        // sheet is still attached. Both options dismiss the sheet, which leads to onDismiss.
        optionsAdapter.setItems(
            listOf(
                OptionItem(
                    titleRes = R.string.save,
                    iconRes = R.drawable.ic_tick_24,
                    onClick = {
                        showMessageDialog()
                        dismiss()
                    },
                ),
                OptionItem(
                    R.string.exit_category,
                    R.drawable.ic_close_24,
                    false,
                    R.color.option_icon_tint,
                    R.color.option_icon_tint,
                    onClick = {
                        viewModel.deleteSavedPlace()
                        dismiss()
                    },
                )
            )
        )

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal, including the one triggered by deleteSavedPlace, so the
        // refresh follows any deletion.
        viewModel.refreshSavedPlaces()
    }

    private fun showMessageDialog() {
        // The dialog is prefilled with the view model's current location name, and the submitted
        // text is passed to updateMessage.
        SavedPlaceCategoryFragment.showNameDialogOrdered(
            requireContext(),
            onSubmit = { enteredMessage ->
                viewModel.updateMessage(enteredMessage)
            },
            defaultText = viewModel.getLocationName(),
        )
    }

    companion object
}
