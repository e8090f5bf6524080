/*
 * Feeds the view model's live data into StepProgress for the lifetime of a lifecycle owner. The
 * constructor registers the subscriber with the owner's lifecycle, observe attaches observers for
 * route state, location, speed camera info, route details and route detail items, and the
 * ON_DESTROY handler removes every observer the owner holds on those five streams.
 */
package ir.obredex.navigation.ui;

import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import speedinfo.LocationAccuracy;

class NavigationViewSubscriber implements LifecycleObserver {

  private final LifecycleOwner lifecycleOwner;
  private final NavigationViewModel viewModel;
  private final StepProgress stepProgress;

  NavigationViewSubscriber(
    LifecycleOwner lifecycleOwner,
    NavigationViewModel viewModel,
    StepProgress stepProgress
  ) {
    this.lifecycleOwner = lifecycleOwner;
    // Registering here lets the owner's ON_DESTROY event reach unsubscribe.
    this.lifecycleOwner.getLifecycle().addObserver(this);
    this.viewModel = viewModel;
    this.stepProgress = stepProgress;
  }

  private void handleStep(RouteResult routeStateEvent) {
    // A null route state is dropped, so StepProgress only sees non-null events.
    if (routeStateEvent == null) return;
    StepProgress stepProgress = NavigationViewSubscriber.this.stepProgress;
    stepProgress.onRouteStateChanged(routeStateEvent);
  }

  void observe() {
    viewModel.getRouteStateLiveData()
      .observe(lifecycleOwner, this::handleStep);

    viewModel.getLocationLiveData()
      .observe(lifecycleOwner, new Observer<Location>() {
        @Override
        public void onChanged(Location location) {
          // Null locations are dropped before reaching StepProgress.
          if (location != null) {
            stepProgress.updateLocation(location);
          }
        }
      });

    viewModel.getSpeedCameraInfoLiveData()
      .observe(lifecycleOwner, new Observer<LocationAccuracy>() {
        @Override
        public void onChanged(LocationAccuracy speedingInfo) {
          // Unlike location, speed camera info is passed on even when null.
          stepProgress.updateSpeedCameraInfo(speedingInfo);
        }
      });

    // Route details and their items are forwarded as received, null included.
    viewModel.getRouteDetailsLiveData()
      .observe(lifecycleOwner, routeDetailsEntity -> stepProgress.updateRouteDetails(routeDetailsEntity));
    viewModel.getRouteDetailsItemsLiveData()
      .observe(lifecycleOwner, list -> stepProgress.updateRouteDetailsItems(list));

  }

  /**
   * removeObservers clears all observers tied to lifecycleOwner on each stream, not only the ones
   * added by observe.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) void unsubscribe() {
    viewModel.getRouteStateLiveData().removeObservers(lifecycleOwner);
    viewModel.getLocationLiveData().removeObservers(lifecycleOwner);
    viewModel.getSpeedCameraInfoLiveData().removeObservers(lifecycleOwner);
    viewModel.getRouteDetailsLiveData().removeObservers(lifecycleOwner);
    viewModel.getRouteDetailsItemsLiveData().removeObservers(lifecycleOwner);
  }
}
