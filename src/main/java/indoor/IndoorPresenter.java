/*
 * Decides on each map camera move whether to fetch indoor building data for the visible bounds,
 * and which indoor, if any, to show; results go out as dispatched store actions. onCameraChanged
 * starts at most one background load at a time, guarded by loadingBox. A load starts once zoom
 * passes 15 and the cached collection's box no longer covers the view, and the old collection is
 * cleared first. The method then runs updateIndoorState against the cached data, and runs it again
 * with fresh data when the load succeeds. updateIndoorState either shows the first indoor whose
 * bbox holds the center along with its remembered or default floor, or hides the current one.
 */
package indoor;

import app.action.BaseActor;
import action.StoreAction;

import app.component.AppAccessors;
import app.core.IndoorRepository;
import app.core.StoreDispatcher;
import app.util.GeoUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Point;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;

public class IndoorPresenter extends BaseActor {

  private final AppAccessors mapState;
  private final IndoorRepository indoorRepository;

  /**
   * Set while a collection load is in flight so that camera moves during it start no second load;
   * cleared on both success and error, which are observed on the main thread.
   */
  private boolean loadingBox = false;

  public IndoorPresenter(StoreDispatcher baseProvider,
      IndoorRepository indoorRepository, AppAccessors mapState) {
    super(baseProvider);
    this.indoorRepository = indoorRepository;
    this.mapState = mapState;
  }

  private void updateIndoorState(double zoom, Point centerPoint, IndoorCollectionEntity indoorCollectionEntity,
      IndoorDetailsEntity currentIndoorDetails) {
    IndoorDetailsEntity indoorEntry = null;
    if (indoorCollectionEntity != null) {
      indoorEntry = findIndoorAt(indoorCollectionEntity, centerPoint);
    }
    // An indoor counts only when zoom is strictly above its own min zoom; e.g. zoom 17 with
    // minZoom 17 hides it.
    boolean containsByCenterPoint =
        indoorEntry != null && zoom > indoorEntry.getMinZoom();

    // True only when the found entry equals the one already shown; the show branch then returns
    // early so the same details and floor aren't dispatched again.
    boolean isIndoorEntityChanged = currentIndoorDetails != null && currentIndoorDetails
        .equals(indoorEntry);

    if (!containsByCenterPoint) {
      hideIndoorDetails(currentIndoorDetails);
    } else {
      if (isIndoorEntityChanged) {
        return;
      }
      dispatch(new StoreAction<>("ACTION_INDOOR_DETAILS_SHOW", indoorEntry));
      // The floor comes from a per-token map of remembered levels, falling back to the indoor's
      // default floor when the token has no entry.
      Integer floor = mapState.getRepository().getLevelIndexes().get(indoorEntry.getToken());
      if (floor == null) {
        floor = indoorEntry.getDefaultFloor();
      }
      dispatch(new StoreAction<>("ACTION_INDOOR_CHANGE_FLOOR", floor));
    }
  }

  private IndoorDetailsEntity findIndoorAt(IndoorCollectionEntity indoorCollectionEntity,
      Point centerPoint) {
    // Returns the first match in list order, so overlapping bboxes resolve to the earlier entry;
    // null when nothing contains the point or the list is empty.
    for (IndoorDetailsEntity indoorDetailsEntity : indoorCollectionEntity.getIndoorsDetail()) {
      if (GeoUtils.containsPoint(indoorDetailsEntity.getBbox(), centerPoint)) {
        return indoorDetailsEntity;
      }
    }
    return null;
  }

  /**
   * Dispatches the hide only when something is currently shown, so repeated misses with nothing
   * shown send no action.
   */
  private void hideIndoorDetails(IndoorDetailsEntity currentIndoorDetails) {
    if (currentIndoorDetails != null) {
      dispatch(new StoreAction<>("ACTION_INDOOR_DETAILS_HIDE", null));
    }
  }

  public void changeFloor(int floor) {
    dispatch(new StoreAction<>("ACTION_INDOOR_CHANGE_FLOOR", floor));
  }

  public void onCameraChanged(BoundingBox bounds, double zoom, Point centerPoint,
      IndoorDetailsEntity currentIndoorDetails, CompositeDisposable disposableLockDisposable) {
    IndoorCollectionEntity indoorCollectionEntity = mapState.getRepository().getIndoorCollection();
    // Boxes are fetched only when zoom is strictly above 15; at exactly 15 nothing loads.
    double zoomForDownloadIndoorBox = 15;
    boolean isZoomedEnough = zoom > zoomForDownloadIndoorBox;
    // A load is needed when nothing is cached or the cached box doesn't fully contain the current
    // view bounds.
    boolean reDownload = indoorCollectionEntity == null || !GeoUtils.containsBox(
        indoorCollectionEntity.getBoundingBox(), bounds);
    boolean allowReloadIndoor = isZoomedEnough && reDownload;
    if (allowReloadIndoor && !loadingBox) {
      if (indoorCollectionEntity != null) {
        // The stale collection is cleared from the store and the local copy is nulled, so the
        // synchronous update below hides any shown indoor until new data arrives.
        dispatch(new StoreAction<>("ACTION_INDOOR_BOX_CLEAR", null));
        indoorCollectionEntity = null;
      }
      loadingBox = true;
      indoorRepository.loadIndoorCollection(bounds)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<IndoorCollectionEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
              // Registering with the caller's CompositeDisposable lets the caller cancel the load
              // by disposing it.
              disposableLockDisposable.add(d);
            }

            @Override
            public void onSuccess(IndoorCollectionEntity entity) {
              // The new collection reaches the store before the indoor check, which uses the zoom
              // and center captured when this request started.
              dispatch(new StoreAction<>("ACTION_INDOOR_BOX_RECEIVED", entity));
              // The synchronous update already hid any shown indoor, so nothing is shown here.
              updateIndoorState(zoom, centerPoint, entity, null);
              loadingBox = false;
            }

            @Override
            public void onError(Throwable e) {
              // Reset on error too, so the next camera move can retry the load.
              loadingBox = false;
            }
          });
    }
    // Runs on every call, even while a load is in flight, using the cached collection, or null if
    // it was just cleared.
    updateIndoorState(zoom, centerPoint, indoorCollectionEntity, currentIndoorDetails);
  }
}
