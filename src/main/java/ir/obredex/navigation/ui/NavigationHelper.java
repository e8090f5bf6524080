/*
 * Reports connectivity for the context it was built with: isOnline asks ConnectivityManager for
 * the active network and is true only when one exists and is connected.
 */
package ir.obredex.navigation.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;

public class NavigationHelper {
  private final Context context;
  private final LookupCache lookupCache;
  private final LookupTable lookupTable;

  public NavigationHelper(Context context) {
    this.context = (context);
    lookupCache = new LookupCache(new HashMap<>());
    lookupTable = new LookupTable(new HashMap<>());
  }

  private NetworkInfo getNetworkInfo(Context context) {
    ConnectivityManager cm =
      (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    // Returns null when no network is active, which isOnline reads as offline.
    return cm.getActiveNetworkInfo();
  }

  public boolean isOnline() {
    NetworkInfo networkInfo = getNetworkInfo(context);
    return networkInfo != null && networkInfo.isConnected();
  }
}
