package ir.obredex.navigation.ui.map;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Tells whether the device is charging, from the sticky battery broadcast.
 */
class RerouteManager {

  boolean isPluggedIn(Context context) {
    Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    if (battery == null) {
      return false;
    }
    return battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
  }
}
