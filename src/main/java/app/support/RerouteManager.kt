package app.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import helpers.LocationReplayer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import locationlog.LocationLogItem

/**
 * View model of the location-log simulation settings: lists the recorded location logs and, on a
 * tap, opens navigation replaying the chosen log instead of the device's location.
 */
class RerouteManager : ViewModel() {

    private val _items = MutableLiveData<List<LocationLogItem>>()
    val items: LiveData<List<LocationLogItem>> = _items

    fun initialize(context: Context) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        _items.value = LocationReplayer.listLocationLogs(context).map { file ->
            val fixes = LocationReplayer.readFixes(file)
            LocationLogItem(
                name = file.name,
                title = file.nameWithoutExtension,
                subtitle = fixes.firstOrNull()?.let { "${fixes.size} | ${format.format(Date(it.time))}" }
            )
        }
    }

    fun performAction(item: LocationLogItem, activity: Activity) {
        activity.startActivity(
            Intent().setClassName(activity, NAVIGATION_ACTIVITY)
                .putExtra(EXTRA_LOCATION_LOG_TO_REPLAY, item.name)
        )
    }

    companion object {
        private const val NAVIGATION_ACTIVITY = "ir.weldazo.NavigationActivity"

        /** Read by NavigationActivity, which replays the named log. */
        const val EXTRA_LOCATION_LOG_TO_REPLAY = "INTENT_EXTRA_LOCATION_LOG_TO_REPLAY"
    }
}
