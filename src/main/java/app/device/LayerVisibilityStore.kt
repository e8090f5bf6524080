package app.device

import android.content.Context
import android.util.Pair
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Which map layers the user has switched on or off, by layer id, kept in preferences.
 */
class LayerVisibilityStore(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("layer_visibility", Context.MODE_PRIVATE)

    fun setLayerVisible(layerId: String, visible: Boolean?): Completable = Completable.fromAction {
        val editor = prefs.edit()
        if (visible == null) editor.remove(layerId) else editor.putBoolean(layerId, visible)
        editor.apply()
    }

    fun setLayersVisible(layers: List<Pair<String, Boolean>>): Completable = Completable.fromAction {
        val editor = prefs.edit()
        layers.forEach { editor.putBoolean(it.first, it.second) }
        editor.apply()
    }

    fun getLayersVisibility(): Single<List<Pair<String, Boolean>>> = Single.fromCallable {
        prefs.all.mapNotNull { (id, value) -> (value as? Boolean)?.let { Pair(id, it) } }
    }
}
