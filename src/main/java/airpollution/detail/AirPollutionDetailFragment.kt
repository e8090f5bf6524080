/*
 * Shows one air pollution node's details in a draggable bottom sheet, taking the node from a view
 * model shared with the hosting activity. Creating the view logs a shown event, inflates the
 * binding and starts observing the node. Each emitted node fills the image and text fields, while
 * a null node dismisses the sheet. The binding exists only between onCreateView and onDestroyView,
 * and rendering depends on the observer being tied to the view lifecycle.
 */
package airpollution.detail

import airpollution.AirPollutionViewModel
import app.R
import app.core.AnalyticsManager
import app.databinding.AirPollutionDetailBinding
import app.host.BaseBottomSheetDialogFragment
import app.theme.loadImage
import ir.obredex.domain.entity.airpollution.AirPollutionNodeEntity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class AirPollutionDetailFragment : BaseBottomSheetDialogFragment() {
    companion object

    private var binding: AirPollutionDetailBinding? = null
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialog_DraggableLight)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        analyticsManager.logAirPollutionDetailShown()
        binding = AirPollutionDetailBinding.inflate(inflater, container, false).apply {
            buttonBack.setOnClickListener(::onBackClick)
        }
        // Scoping the provider to the activity, not this fragment, yields the activity's view
        // model instance, so the node selected elsewhere in the activity is what gets shown.
        ViewModelProvider(requireActivity(), viewModelFactory).get(AirPollutionViewModel::class.java)
            .let { viewModel ->
                viewModel.airPollutionNode.observe(viewLifecycleOwner) { renderEntity(it) }
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared so the sheet keeps no destroyed views; any binding!! use after this would throw.
        binding = null
        super.onDestroyView()
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    // A missing node closes the sheet instead of showing empty fields.
    private fun renderEntity(entity: AirPollutionNodeEntity?) {
        when (entity) {
            null -> dismiss()
            else -> binding!!.apply {
                imageAirPollutionAvatar.loadImage(entity.imageUrl)
                textPsi.text = entity.psi.toString()
                textDescription.text = entity.description
                textTitle.text = entity.title
                textCreatedAt.text = entity.createdAt
                textSource.text = entity.source
            }
        }
    }
}
