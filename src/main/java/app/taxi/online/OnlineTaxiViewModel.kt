/*
 * Holds taxi plan, loading, unavailable and failed values for an online taxi screen, fed by events
 * of store 200 from the shared accessor, which it listens to from creation until cleared.
 * fetchTaxiPlans requests plans for the current routing data; event 11 then reads the plans from
 * the transport data, or requests them again if none are cached.
 */
package app.taxi.online

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.StoreChangeEvent
import app.taxi.action.OnlineTaxiActionCreator
import ir.obredex.domain.entity.taxi.TaxiPlanEntity

class OnlineTaxiViewModel(
    private val onlineTaxiActionCreator: OnlineTaxiActionCreator,
    private val flux: AppAccessors
) : ViewModel(), StoreListener {


    init {
        flux.addListener(this)
    }

    private val taxiPlans: MutableLiveData<List<TaxiPlanEntity>> = MutableLiveData()
    val taxiPlansData = taxiPlans

    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingData: LiveData<Boolean> = loading

    private val unavailable: MutableLiveData<Boolean> = MutableLiveData()
    val unavailableData: LiveData<Boolean> = unavailable

    private val failed: MutableLiveData<Boolean> = MutableLiveData()
    val failedData: LiveData<Boolean> = failed

    /**
     * Every update here uses postValue, so this may run off the main thread; several posts made
     * before the main thread runs keep only the last value.
     */
    private fun handleStoreEvent(it: Int) {
        when (it) {
            10 -> {
                loading.postValue(true)
            }
            11 -> {
                loadTaxiPlans()
                loading.postValue(false)
            }
            12 -> {
                // Loading and the flags are posted, so a pending loading value is replaced in order.
                loading.postValue(false)
                unavailable.postValue(true)
            }
            13 -> {
                loading.postValue(false)
                failed.postValue(true)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun fetchTaxiPlans() {
        // Set synchronously, so this must be called on the main thread, unlike the posted loading
        // value.
        unavailable.value = false
        loading.postValue(true)
        onlineTaxiActionCreator.requestTaxiPlans(flux.transport.routingData)
    }

    fun loadTaxiPlans() {
        if (flux.transport.taxiPlans == null)
            // Throws if routingData is null at this point.
            onlineTaxiActionCreator.requestTaxiPlans(flux.transport.routingData!!)
        else
            taxiPlansData.postValue(flux.transport.taxiPlans)
    }


    override fun onStoreChanged(changeEvent: StoreChangeEvent) {
        if (changeEvent.storeId == 200)
            handleStoreEvent(changeEvent.type)
    }
}
