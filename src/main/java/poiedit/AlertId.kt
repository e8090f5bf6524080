package poiedit

import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.PoiDetailsSource
import app.store2.StoreChangeEvent
import ir.obredex.domain.entity.poi.PoiDeleteRequestEntity

/**
 * Backs the remove-place screen and its cause sheet: loads the causes a place can be removed
 * for and sends the removal of the shown place, following the poi store (id 2000).
 */
class AlertId(
    private val flux: AppAccessors,
    private val poiActor: PoiActor,
    private val poiStore: PoiDetailsSource,
    private val stringMapper: LocalizedText,
) : ViewModel(), StoreListener {

    private val _causes = MutableLiveData<List<String>>()
    private val _loading = MutableLiveData<Boolean>()
    private val _deleteSuccess = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String>()

    @JvmField
    val causes: LiveData<List<String>> = _causes

    @JvmField
    val loading: LiveData<Boolean> = _loading

    @JvmField
    val deleteSuccess: LiveData<Boolean> = _deleteSuccess

    @JvmField
    val error: LiveData<String> = _error

    init {
        flux.addListener(this)
    }

    fun requestDeleteCauses() {
        _loading.value = true
        poiActor.getDeleteCauses()
    }

    /**
     * Does nothing while no place is shown.
     */
    fun removePoi(cause: String, description: String) {
        val poi = poiStore.poi ?: return
        _loading.value = true
        poiActor.deletePoi(PoiDeleteRequestEntity(cause, description), poi.id)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId != 2000) return
        when (storeChangeEvent.type) {
            // causes loaded
            13 -> {
                _loading.value = false
                _causes.value = poiStore.tags ?: emptyList()
            }
            // loading the causes or sending the removal failed
            14, 16 -> {
                _loading.value = false
                poiStore.exception?.let { _error.value = stringMapper.getErrorMessage(it) }
            }
            // removal sent
            15 -> {
                _loading.value = false
                _deleteSuccess.value = true
            }
        }
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }
}
