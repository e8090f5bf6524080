/*
 * Turns a back press and a camera start into BaladAction objects, each pairing a fixed type string
 * with a payload, and sends them through the inherited dispatch.
 */
package app.search.modules;

import app.core.StoreDispatcher;
import app.action.BaseActor;
import app.action.BaladAction;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SearchActionCreator extends BaseActor {

  public SearchActionCreator(StoreDispatcher storeDispatcher) {
    super(storeDispatcher);
  }

  public void onBackPressed() {
    // The back action carries no data, so a fresh empty Object serves as its payload.
    Object payload = new Object();
    BaladAction<Object> action = new BaladAction<>("ACTION_BACK_PRESSED", payload);

    dispatch(action);
  }

  public void initializeCamera(LatLng coordinate) {
    BaladAction<LatLng> action = new BaladAction<>("ACTION_SEARCH_CAMERA_INITIALIZE", coordinate);

    dispatch(action);
  }
}
