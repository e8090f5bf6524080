/*
 * Shows a vertical list of online taxi plans and switches loading, connection-error and
 * not-available groups from LiveData exposed by OnlineTaxiViewModel. Views are bound with
 * ButterKnife in onCreateView and unbound in onDestroyView. Between those calls, onViewCreated
 * sets up the list, registers observers tied to the view lifecycle and asks the view model to load
 * plans. The adapter gets this fragment as its callback. A picked plan's name is logged, then its
 * intent URI is opened, or its install URL when no installed activity resolves that URI.
 */
package ir.obredex.presentation.taxi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.NavigationDataSource
import app.host.BaseFragment
import app.mapui.TopSpacingDecoration
import app.taxi.TaxiPlanCallback
import app.taxi.online.OnlineTaxiViewModel
import app.theme.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ir.obredex.R
import ir.obredex.domain.entity.taxi.TaxiPlanEntity
import ir.obredex.presentation.taxi.adapter.TaxiPlanAdapter
import javax.inject.Inject

class OnlineTaxiFragment : BaseFragment(), TaxiPlanCallback {

    @BindView(R.id.loading_group)
    lateinit var loadingGroup: Group

    @BindView(R.id.connection_error_group)
    lateinit var connectionErrorGroup: Group

    @BindView(R.id.taxi_not_available_group)
    lateinit var taxiNotAvailableGroup: Group

    @BindView(R.id.rv_taxi_plans)
    lateinit var taxiPlans: RecyclerView

    @BindView(R.id.tv_try_again)
    lateinit var tryAgainTextView: TextView

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: NavigationDataSource

    private var unbinder: Unbinder? = null

    /**
     * Lazy, so the view model is built on first use, after injection has set factory; touching it
     * earlier would fail on the uninitialized lateinit.
     */
    private val viewModel by lazy { provideOnlineTaxiViewModel() }
    val adapter by lazy { provideAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_online_taxi, container, false)
        // Binding here fills the lateinit views before onViewCreated reads them, and the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so bindings are released with the view.
        unbinder?.unbind()
    }

    @OnClick(R.id.tv_try_again)
    fun onTryAgainClicked() {
        viewModel.fetchTaxiPlans()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        taxiPlans.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = this@OnlineTaxiFragment.adapter
            // Converts 4dp to pixels for the gap above items; at density 2.0 this gives 8f,
            // truncated to 8.
            val spacingPx =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
            addItemDecoration(TopSpacingDecoration(spacingPx.toInt()))
        }

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not add a second copy.
        viewModel.taxiPlansData.observe(viewLifecycleOwner, plansObserver)
        viewModel.loadingData.observe(viewLifecycleOwner, loadingObserver)
        viewModel.loadTaxiPlans()
        viewModel.unavailableData.observe(viewLifecycleOwner, connectionErrorObserver)
        viewModel.failedData.observe(viewLifecycleOwner, taxiNotAvailableObserver)
    }

    private val loadingObserver = Observer { visible: Boolean ->
        loadingGroup.setVisible(visible)
    }

    private val taxiNotAvailableObserver = Observer { visible: Boolean ->
        taxiNotAvailableGroup.setVisible(visible)
    }

    private val connectionErrorObserver = Observer { visible: Boolean ->
        connectionErrorGroup.setVisible(visible)
    }

    private val plansObserver = Observer { plans: List<TaxiPlanEntity> ->
        adapter.submitList(plans)
    }

    override fun onTaxiPlanSelected(taxiPlanEntity: TaxiPlanEntity) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(taxiPlanEntity.intent))
        val packageManager = requireContext().packageManager

        // The handling app starts in a new task, and any existing task for it is cleared first.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TASK

        // With no flags, this lists the activities able to handle the plan's URI; an empty result
        // means no installed app resolves it.
        val list = packageManager.queryIntentActivities(intent, 0)
        val isListEmpty = list.isEmpty()

        // The plan name is tracked before either launch path runs, so both branches are counted.
        analyticsManager.trackTaxiPlanName(taxiPlanEntity.name)

        // Open the taxi app if one can handle the intent, otherwise open its install page
        if (!isListEmpty) {
            startActivity(intent)
        } else {
            startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(taxiPlanEntity.installUrl)
                }
            )
        }
    }

    /**
     * Passing this fragment as the callback routes row selections to onTaxiPlanSelected.
     */
    private fun provideAdapter(): TaxiPlanAdapter = TaxiPlanAdapter(this)

    private fun provideOnlineTaxiViewModel(): OnlineTaxiViewModel =
        ViewModelProviders.of(this, factory).get(OnlineTaxiViewModel::class.java)

    companion object {
        // Takes no arguments, so the fragment is created without a Bundle.
        fun create(): OnlineTaxiFragment = OnlineTaxiFragment()
    }
}
