/*
 * Collects a wrong-name report for a way. The user types the correct name and an optional comment,
 * then submits from the form button or the toolbar's left button. It uses the activity-scoped
 * ReportWayViewModel and observes its point detail to show the destination title in the footer. A
 * validated name is passed to reportWrongName.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.LoginFormBinding
import app.feedback.ReportWayViewModel
import app.host.BaseFragment
import com.google.android.material.snackbar.Snackbar
import ir.obredex.R
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import javax.inject.Inject
import snackbar.AppSnackbar

class MapFeedbackReportWayNameFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: ReportWayViewModel
    private lateinit var binding: LoginFormBinding
    /**
     * Created once per fragment instance and reused each time onViewCreated registers it against
     * the view lifecycle.
     */
    private val observer: Observer<PointNavigationDetailEntity> = Observer { data ->
        data.showDestinationTitle()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LoginFormBinding.inflate(inflater, container, false)
            .also {
                binding = it
                it.button.setOnClickListener(this::submitReport)
                setupButtons()
            }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(
            requireActivity(),
            viewModelFactory
        ).get(ReportWayViewModel::class.java)
        viewModel.pointNavigationDetailLiveData.observe(viewLifecycleOwner, observer)
    }

    private fun PointNavigationDetailEntity.showDestinationTitle() {
        binding.footer.setText(destinationTitle)
    }

    private fun setupButtons() {
        binding.toolbar.setOnRightButtonClickListener(this::goBack)
        binding.toolbar.setOnLeftButtonClickListener(this::onLeftButtonClicked)
    }

    private fun goBack(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onLeftButtonClicked(view: View) {
        submitReport(view)
    }

    private fun submitReport(view: View) {
        // Only an explicit true loading value blocks resubmission; null or false lets the report
        // through.
        if (viewModel.loadingLiveData.getValue() == true) return
        // The name is read from passwordInput and the comment from usernameInput. The comment
        // becomes null when it is blank.
        val name = binding.passwordInput.text.toString()
        val comment = binding.usernameInput.text.toString().takeIf { it.isNotBlank() }
        validateName(name)?.also {
            AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setMessage(it).show()
            return
        }
        viewModel.reportWrongName(
            wayName = name,
            comment = comment
        )
    }

    private fun validateName(name: String?): String? {
        // Only an empty string fails. A name made only of spaces, such as "  ", passes and is sent
        // unchanged, unlike the comment, which is dropped when blank.
        if (name.isNullOrEmpty()) return getString(R.string.errorFeedbackReportFieldIsEmpty)
        return null
    }
}
