/*
 * Keeps the map's layer visibility state and updates it in response to dispatched actions. Every
 * action rebuilds the immutable LayersStoreState with copy() and calls notifyChange with a numeric
 * code that listeners can tell apart. showingLayers maps each concrete layer key to its
 * visibility, and dynamicLayersVisibility stores the wanted visibility per dynamic layer prefix.
 * Layer keys are matched to prefixes or ids by substring, so one prefix can toggle many keys.
 * Representation data must be received before a map style switch or a representation-aware reload
 * has any effect.
 */
package app.store2

import android.util.Pair
import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.LayersStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationEntity
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

/**
 * Reads the active route index from navigationRouteStore after almost every action. It exposes the
 * resulting state through MapStateSource and LayersContract.
 */
class MapLayersStore(
    dispatcher: StoreDispatcher,
    private val navigationRouteStore: RoutingResultSource,
) : BaseStore(dispatcher = dispatcher, storeId = KEY),
    MapStateSource,
    LayersContract {

    companion object {
        /**
         * Evaluates to 2800 and is passed to BaseStore as this store's ID.
         */
        private const val KEY: Int = 1400 * 2
        private const val ACTION_INIT_SHOWING_LAYERS: String = "ACTION_INIT_SHOWING_LAYERS"
    }

    /**
     * Returns the full key-to-visibility map, not only the keys changed by the last update.
     */
    override val layerVisibilityMap: Map<String, Boolean>
        get() = state.showingLayers

    /**
     * Looks up by prefix, not by layer id. A prefix that was never set reads as hidden.
     */
    override fun isLayerVisible(dynamicLayerPrefix: String): Boolean =
        state.dynamicLayersVisibility[dynamicLayerPrefix] ?: false

    override fun getMapRepresentations() = state.mapRepresentationsEntity

    /**
     * Set by ACTION_MAP_REPRESENTATIONS_ERROR. A later ACTION_MAP_REPRESENTATIONS_RECEIVED does
     * not reset this value.
     */
    override fun getLayerError(): BaladException? = state.dynamicLayersError

    /**
     * Replaced as a whole on every update and never mutated in place. A copy made inside a helper
     * must be written back through state = state.copy(...) to take effect.
     */
    private var state = LayersStoreState()

    /**
     * Payloads are cast to the type each action expects, so a payload of the wrong type throws
     * ClassCastException. Action types not listed here change nothing, but they still trigger the
     * route pass at the end.
     */
    override fun handleAction(baladActions: BaladAction<*>) {
        when (baladActions.type) {
            "ACTION_MAP_REPRESENTATION_CHANGED" -> {
                val mapRepresentationId = baladActions.payload as String
                changeMapRepresentation(mapRepresentationId)
            }
            "ACTION_DYNAMIC_LAYER_VISIBILITY_CHANGE" -> {
                // Clears the change list first because the loop below appends to
                // state.changedShowingLayers on each match. Without this, keys from an earlier
                // update would be reported again.
                state = state.copy(changedShowingLayers = emptyList())
                val payload = baladActions.payload as Pair<String, Boolean>
                val layerId = payload.first
                val visible = payload.second
                // The incoming value is a layer id. It is resolved to a prefix, and a null or
                // empty result drops the action without any notification.
                val layerPrefix = state.resolveLayerId(layerId)
                if (!layerPrefix.isNullOrEmpty()) {
                    // Iterates over the key set captured before the loop, while each match copies
                    // showingLayers again. For a prefix contained in three keys, three copies are
                    // made and changedShowingLayers grows to three entries.
                    state.showingLayers.keys.forEach { key ->
                        if (key.contains(layerPrefix)) {
                            val mapShowingLayers = state.showingLayers.toMutableMap()
                            mapShowingLayers[key] = visible
                            state = state.copy(
                                showingLayers = mapShowingLayers,
                                changedShowingLayers = state.changedShowingLayers + key
                            )
                        }
                    }
                    // Records the wanted state per prefix so a later style switch in
                    // changeMapRepresentation can restore it.
                    val dynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()
                    dynamicLayersVisibility[layerPrefix] = visible
                    state = state.copy(dynamicLayersVisibility = dynamicLayersVisibility)
                    notifyChange(5)
                }
            }
            "ACTION_MAP_REPRESENTATIONS_START_LOADING" -> {
                state = state.copy(dynamicLayersShowLoading = true)
                notifyChange()
            }
            "ACTION_SETTING_CHANGED" -> {
                // The value is untyped here. applyCheckedSetting ignores anything that is not a
                // Boolean.
                val payload = baladActions.payload as Pair<String, *>
                val key = payload.first
                val value = payload.second
                applyCheckedSetting(
                    key = key,
                    checked = value
                )
            }
            "ACTION_MAP_REPRESENTATIONS_ERROR" -> {
                state = state.copy(
                    dynamicLayersError = baladActions.payload as BaladException,
                    dynamicLayersShowLoading = false
                )
                notifyChange(4)
            }
            "ACTION_SETTINGS_RELOAD_FROM_LOCAL" -> {
                @Suppress("UNCHECKED_CAST")
                reloadSettings(baladActions.payload as Map<String, Any>)
            }
            // Merges rather than replaces, so keys absent from the payload keep their current
            // visibility and payload keys overwrite existing ones.
            ACTION_INIT_SHOWING_LAYERS -> {
                val payload = baladActions.payload as Map<String, Boolean>
                state = state.copy(showingLayers = state.showingLayers.toMutableMap().apply {
                    putAll(payload)
                })
                notifyChange(1)
            }
            "ACTION_RELOAD_DYNAMIC_LAYER_IDS_VISIBILITIES" -> {
                @Suppress("UNCHECKED_CAST")
                val payload = baladActions.payload as List<Pair<String, Boolean>>
                // If two pairs resolve to the same prefix, the later pair wins. Pairs whose id
                // cannot be resolved are dropped.
                val visibilities = HashMap<String, Boolean>()
                payload.forEach {
                    val layerPrefix = state.resolveLayerId(it.first)
                    if (!layerPrefix.isNullOrEmpty()) {
                        visibilities[layerPrefix] = it.second
                    }
                }
                // Order matters here. The merge stores every resolved prefix first. Then
                // updateDynamicLayerVisibilities prunes the same map in place down to the current
                // representation's prefixes before applying it to showingLayers. Swapping the two
                // calls would lose the prefixes of the other representation.
                mergeLayerVisibilities(visibilities)
                updateDynamicLayerVisibilities(visibilities)
            }
            "ACTION_MAP_REPRESENTATIONS_RECEIVED" -> {
                state =
                    state.copy(
                        mapRepresentationsEntity = baladActions.payload as MapRepresentationsResponseEntity,
                        dynamicLayersShowLoading = false
                    )
                // The non-null assertion cannot fail because the cast above to a non-null type
                // would already have thrown on null. The satellite representation is registered
                // after the normal one, so its prefix wins when both share an id.
                state.mapRepresentationsEntity!!.normalRepresentation?.let {
                    addDynamicLayerPrefixes(it)
                }
                state.mapRepresentationsEntity!!.satelliteRepresentation?.let {
                    addDynamicLayerPrefixes(it)
                }
                notifyChange(3)
            }
        }
        // Runs after the action's own update. When the route index is -1 or 0, the route pass
        // replaces changedShowingLayers and sends a second notifyChange(5). The keys from the
        // action's own update are then no longer returned by getLayerIds.
        if (baladActions.type != "ACTION_GNSS_STATUS_UPDATED")
            handleNavigationRouteMode(navigationRouteStore.getRouteIndex())
    }

    /**
     * Only -1 (hide all route layers) and 0 (pick route layers by style) are handled. Any other
     * index leaves route layers as they are.
     */
    private fun handleNavigationRouteMode(routeMode: Int) {
        when (routeMode) {
            -1 -> {
                turnOffRoutes()
            }
            0 -> {
                selectRouteForRepresentation()
            }
        }
    }

    /**
     * Hides every key containing the route marker. Only keys that were visible before go into
     * changedList, so the notification still fires with an empty list when all route keys were
     * already hidden.
     */
    private fun turnOffRoutes() {
        val changedList = mutableListOf<String>()
        val mapShowingLayers = state.showingLayers.toMutableMap()
        state.showingLayers.entries.forEach {
            if (it.key.contains("navigation-v2-route")) {
                val oldVisibility = mapShowingLayers[it.key]
                // A route layer that is already hidden is skipped, and the pass continues with
                // the remaining route layers.
                if (oldVisibility == false) return@forEach
                else {
                    mapShowingLayers[it.key] = false
                    changedList.add(it.key)
                }
            }
        }
        state = state.copy(
            showingLayers = mapShowingLayers,
            changedShowingLayers = changedList
        )
        notifyChange(5)
    }

    /**
     * Returns the keys touched by the most recent update that set changedShowingLayers. Each
     * notifyChange(5) in this class follows such an update.
     */
    override fun getLayerIds(): List<String> {
        return state.changedShowingLayers
    }

    override fun getSelectedMapStyle(): String? = state.currentMapRepresentationId

    override fun isMapLoaded(): Boolean = !state.dynamicLayersShowLoading

    /**
     * The argument is mutated. When representations are loaded, it is reduced to prefixes that the
     * current representation declares as dynamic layers. If that representation declares none, the
     * map is emptied, so nothing is applied but a notification is still sent. If no
     * representations are loaded, every entry is applied unfiltered.
     */
    private fun updateDynamicLayerVisibilities(dynamicLayersVisibility: MutableMap<String, Boolean>) {
        val changedList = mutableListOf<String>()
        if (state.mapRepresentationsEntity != null) {
            // A representation id other than "normal" or "satellite" returns here without touching
            // state or notifying.
            val representationEntity = getCurrentRepresentationEntity() ?: return
            val dynamicLayers = representationEntity.layers.dynamicLayers
            if (dynamicLayers.isEmpty()) {
                dynamicLayersVisibility.clear()
            } else {
                val visibilityMap = mutableMapOf<String, Boolean>()
                dynamicLayers.forEach {
                    if (dynamicLayersVisibility.containsKey(it.layerPrefix)) {
                        val visibility = dynamicLayersVisibility[it.layerPrefix]
                        visibilityMap[it.layerPrefix] = visibility!!
                    }
                }
                dynamicLayersVisibility.clear()
                dynamicLayersVisibility.putAll(visibilityMap)
            }
        }

        val mapShowingLayers = state.showingLayers.toMutableMap()
        // Each prefix is matched by substring against every layer key, so a key containing two
        // prefixes takes the value of whichever prefix is iterated last.
        dynamicLayersVisibility.keys.forEach {
            state.showingLayers.keys.forEach { key ->
                if (key.contains(it)) {
                    mapShowingLayers[key] = dynamicLayersVisibility[it]!!
                    changedList.add(key)
                }
            }
        }
        state = state.copy(
            showingLayers = mapShowingLayers,
            changedShowingLayers = changedList
        )
        notifyChange(5)
    }

    /**
     * Ignored until representations have arrived. The id is stored before it is resolved, so an
     * unknown id is still kept as the current style while the layers stay unchanged.
     */
    private fun changeMapRepresentation(mapRepresentationId: String) {
        if (state.mapRepresentationsEntity == null) return
        state = state.copy(currentMapRepresentationId = mapRepresentationId)

        val currentMapRepresentation = getCurrentRepresentationEntity() ?: return
        val mapShowingLayers = state.showingLayers.toMutableMap()
        //set all layers to be invisible and then update static and dynamic layer's visibilities
        val dynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()
        // Every key starts hidden and is shown only if it exactly equals a static layer name. The
        // dynamic pass below can then override that. For example, a static key that also contains
        // a dynamic prefix whose stored visibility is false ends up hidden.
        mapShowingLayers.keys.forEach { key ->
            mapShowingLayers[key] = false
            currentMapRepresentation.layers.staticLayers.forEach {
                if (key == it) {
                    mapShowingLayers[key] = true
                }
            }
            // The else-if branches for favorites, traffic and restrictions run only inside this
            // loop. They take effect only when the representation has at least one dynamic layer,
            // and a later dynamic layer can overwrite the result of an earlier one.
            currentMapRepresentation.layers.dynamicLayers.forEach {
                //handle general map layers
                if (key.contains(it.layerPrefix)) {
                    mapShowingLayers[key] = dynamicLayersVisibility[it.layerPrefix] ?: false
                    //handle favorite layer alone
                } else if (key.contains("favorites-v2-layer")) {
                    mapShowingLayers[key] = dynamicLayersVisibility["favorites-v2-layer"] ?: false
                    //handle traffic layer alone
                } else if (key.contains("traffic")) {
                    mapShowingLayers[key] = dynamicLayersVisibility["traffic"] ?: false
                    //handle restrictions layer alone
                } else if (key.contains("restrictions")) {
                    mapShowingLayers[key] = dynamicLayersVisibility["restrictions"] ?: false
                }
            }
        }
        // changedShowingLayers is not updated here. Listeners receive code 6 and read the whole
        // map instead.
        state = state.copy(
            showingLayers = mapShowingLayers,
            dynamicLayersVisibility = dynamicLayersVisibility
        )
        notifyChange(6)
    }

    /**
     * Precondition: mapRepresentationsEntity must be non-null, or the assertion throws. Both
     * callers check it before calling.
     */
    private fun getCurrentRepresentationEntity(): MapRepresentationEntity? {
        var currentMapRepresentation: MapRepresentationEntity? = null
        when (state.currentMapRepresentationId) {
            "normal" -> {
                currentMapRepresentation = state.mapRepresentationsEntity!!.normalRepresentation
            }
            "satellite" -> {
                currentMapRepresentation = state.mapRepresentationsEntity!!.satelliteRepresentation
            }
        }
        return currentMapRepresentation
    }

    /**
     * Keys ending in "-sat" are shown only in satellite style, and other route keys only in normal
     * style. With no recognised style selected, every route key is hidden. All route keys are
     * reported as changed, even when their value is unchanged.
     */
    private fun selectRouteForRepresentation() {
        val changedList = mutableListOf<String>()
        val mapShowingLayers = state.showingLayers.toMutableMap()
        state.showingLayers.entries.forEach {
            if (it.key.contains("navigation-v2-route")) {
                changedList.add(it.key)
                val isSatelliteIcon = it.key.endsWith("-sat")
                mapShowingLayers[it.key] = false
                if (isNormalRepresentation() && !isSatelliteIcon) {
                    mapShowingLayers[it.key] = true
                } else if (isSatelliteRepresentation() && isSatelliteIcon) {
                    mapShowingLayers[it.key] = true
                }
            }
        }
        state = state.copy(
            showingLayers = mapShowingLayers,
            changedShowingLayers = changedList
        )
        notifyChange(5)
    }

    private fun applyCheckedSetting(key: String, checked: Any?) {
        // Non-Boolean values, unresolved or empty layer ids, and keys other than the three below
        // all leave state untouched and send no notification.
        if (checked !is Boolean) return
        val changedList = mutableListOf<String>()
        val mapShowingLayers = state.showingLayers.toMutableMap()
        when (key) {
            "KEY_MAP_SHOW_FAVORITES" -> {
                // Each setting maps to a fixed id that is resolved to a prefix. The setting then
                // toggles all keys containing that prefix and stores the prefix's wanted
                // visibility, matching what ACTION_DYNAMIC_LAYER_VISIBILITY_CHANGE does for one
                // layer.
                val layerId = state.resolveLayerId("favorites") ?: return
                if (layerId.isNotEmpty()) {
                    mapShowingLayers.forEach { (k, _) ->
                        if (k.contains(layerId)) {
                            mapShowingLayers[k] = checked
                            changedList.add(k)
                        }
                    }
                    val dynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()
                    dynamicLayersVisibility[layerId] = checked
                    state = state.copy(
                        showingLayers = mapShowingLayers,
                        dynamicLayersVisibility = dynamicLayersVisibility,
                        changedShowingLayers = changedList
                    )
                    notifyChange(5)
                }
            }

            "KEY_MAP_SHOW_RESTRICTIONS" -> {
                val layerId = state.resolveLayerId("restrictions") ?: return
                if (layerId.isNotEmpty()) {
                    mapShowingLayers.forEach { (k, _) ->
                        if (k.contains(layerId)) {
                            mapShowingLayers[k] = checked
                            changedList.add(k)
                        }
                    }
                    val dynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()
                    dynamicLayersVisibility[layerId] = checked
                    state = state.copy(
                        showingLayers = mapShowingLayers,
                        dynamicLayersVisibility = dynamicLayersVisibility,
                        changedShowingLayers = changedList
                    )
                    notifyChange(5)
                }
            }
            "KEY_MAP_SHOW_LIVE_TRAFFIC" -> {
                val layerId = state.resolveLayerId("traffic") ?: return
                if (layerId.isNotEmpty()) {
                    mapShowingLayers.forEach { (k, _) ->
                        if (k.contains(layerId)) {
                            mapShowingLayers[k] = checked
                            changedList.add(k)
                        }
                    }
                    val dynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()
                    dynamicLayersVisibility[layerId] = checked
                    state = state.copy(
                        showingLayers = mapShowingLayers,
                        dynamicLayersVisibility = dynamicLayersVisibility,
                        changedShowingLayers = changedList
                    )
                    notifyChange(5)
                }
            }
        }
    }

    /**
     * Applies up to three stored settings in one state update and one notification. A setting that
     * is missing from the map or holds null is skipped. A present non-Boolean value makes the cast
     * throw.
     */
    private fun reloadSettings(baladActions: Map<String, Any>) {
        val changedList = mutableListOf<String>()
        val mapShowingLayers = state.showingLayers.toMutableMap()
        val dynamicLayersVisibility = state.dynamicLayersVisibility.toMutableMap()

        val showFavorites = baladActions["KEY_MAP_SHOW_FAVORITES"] as Boolean?
        state.resolveLayerId("favorites")?.let { layerId ->
            if (layerId.isNotEmpty() && showFavorites != null) {
                // Settings are applied in the order favorites, traffic, restrictions. A key that
                // contains more than one resolved prefix keeps the last value and appears in
                // changedList once per match.
                mapShowingLayers.forEach { (k, _) ->
                    if (k.contains(layerId)) {
                        mapShowingLayers[k] = showFavorites
                        changedList.add(k)
                    }
                }
                dynamicLayersVisibility[layerId] = showFavorites
            }
        }

        val showTraffic = baladActions["KEY_MAP_SHOW_LIVE_TRAFFIC"] as Boolean?
        state.resolveLayerId("traffic")?.let { layerId ->
            if (layerId.isNotEmpty() && showTraffic != null) {
                mapShowingLayers.forEach { (k, _) ->
                    if (k.contains(layerId)) {
                        mapShowingLayers[k] = showTraffic
                        changedList.add(k)
                    }
                }
                dynamicLayersVisibility[layerId] = showTraffic
            }
        }

        val showRestrictions = baladActions["KEY_MAP_SHOW_RESTRICTIONS"] as Boolean?
        state.resolveLayerId("restrictions")?.let { layerId ->
            if (layerId.isNotEmpty() && showRestrictions != null) {
                mapShowingLayers.forEach { (k, _) ->
                    if (k.contains(layerId)) {
                        mapShowingLayers[k] = showRestrictions
                        changedList.add(k)
                    }
                }
                dynamicLayersVisibility[layerId] = showRestrictions
            }
        }

        // Written and notified even when no setting applied, so listeners always get code 5 with a
        // possibly empty change list.
        state = state.copy(
            dynamicLayersVisibility = dynamicLayersVisibility,
            showingLayers = mapShowingLayers,
            changedShowingLayers = changedList
        )

        notifyChange(5)
    }

    /**
     * A plain map union: entries from the argument overwrite existing prefixes, and other prefixes
     * are kept.
     */
    private fun mergeLayerVisibilities(dynamicLayersVisibility: Map<String, Boolean>) {
        state = state.copy(
            dynamicLayersVisibility = state.dynamicLayersVisibility + dynamicLayersVisibility
        )
        notifyChange(2)
    }

    /**
     * Records id-to-prefix pairs from the representation's dynamic layers. Entries with a null or
     * empty id or prefix are skipped, and a repeated id keeps its last prefix. It does not notify
     * itself; the caller sends notifyChange(3) afterwards.
     */
    private fun addDynamicLayerPrefixes(mapRepresentationEntity: MapRepresentationEntity) {
        val dynamicLayerPrefixes = mapRepresentationEntity.layers.dynamicLayers
        if (dynamicLayerPrefixes.isNullOrEmpty()) return
        val layersIdPrefixMap = state.layersIdPrefixMap.toMutableMap()
        dynamicLayerPrefixes.forEach { dynamicLayer ->
            val id = dynamicLayer.id
            val prefix = dynamicLayer.layerPrefix
            if (!id.isNullOrEmpty() && !prefix.isNullOrEmpty()) {
                layersIdPrefixMap[id] = prefix
            }
        }
        state = state.copy(layersIdPrefixMap = layersIdPrefixMap)
    }

    private fun isNormalRepresentation(): Boolean {
        return state.currentMapRepresentationId == "normal"
    }

    private fun isSatelliteRepresentation(): Boolean {
        return state.currentMapRepresentationId == "satellite"
    }
}
