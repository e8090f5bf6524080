/*
 * Hosts the map feedback flow and owns the ReportWayViewModel that its fragments share, because
 * they request it with requireActivity. It injects its dependencies, creates the ViewModel and
 * then observes three LiveData streams. A dismiss event hides the keyboard and finishes the
 * activity. An error message shows a long snackbar, and the loading flag toggles the progress bar.
 */
package ir.obredex.presentation.feedback

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.databinding.ProgressBinding
import app.feedback.ReportWayViewModel
import app.host.BaseActivity
import app.main.AppUtils
import app.maps.NetworkMonitor
import com.google.android.material.snackbar.Snackbar
import snackbar.AppSnackbar
import app.theme.setVisible
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import ir.obredex.R
import javax.inject.Inject

class MapFeedbackActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var broadcastReceiverManager: NetworkMonitor

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var viewModel: ReportWayViewModel

    lateinit var binding: ProgressBinding

    private val errorMessageObserver = Observer<String> { message ->
        this.showError(message)
    }

    private val loadingObserver = Observer<Boolean> { isLoading ->
        this.handleLoading(isLoading)
    }

    private val finishObserver = Observer<Unit> { unit ->
        this.handleFinish(unit)
    }

    private fun handleLoading(isLoading: Boolean) {
        binding.pbLoading.setVisible(isLoading)
    }

    private fun showError(message: String?) {
        // A null message falls back to the generic add-feedback error string.
        val errorMessage = message ?: getString(R.string.error_adding_feedback)
        AppSnackbar.make(binding.root, Snackbar.LENGTH_LONG).setMessage(errorMessage).show()
    }

    private fun handleFinish(unit: Unit) {
        // The keyboard is hidden before finish so it does not stay open over the previous screen.
        AppUtils.hideKeyboardForActivity(this)
        finish()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return this.androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the next two lines use the injected monitor and factory.
        AndroidInjection.inject(this)
        this.broadcastReceiverManager.register()
        this.viewModel = ViewModelProviders.of(this, this.factory).get(ReportWayViewModel::class.java)
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and bound through ProgressBinding, so
        // activity_map_feedback must contain the views that binding expects, such as pbLoading.
        binding = ProgressBinding.bind(layoutInflater.inflate(R.layout.activity_map_feedback, null))
        setContentView(binding.root)
        // Observers use the activity as lifecycle owner, so events are delivered only while it is
        // started and are removed when it is destroyed.
        viewModel.dismissLiveData.observe(this, finishObserver)
        viewModel.errorMessageLiveData.observe(this, errorMessageObserver)
        viewModel.loadingLiveData.observe(this, loadingObserver)
    }
}
