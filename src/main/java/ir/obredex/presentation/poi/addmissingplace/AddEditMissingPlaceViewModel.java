/*
 * Holds the state for the add/edit place web page and turns store events, WebView callbacks and
 * bridge requests into LiveData for the fragment or into navigation calls. The constructor
 * registers it as a store listener and runs command 12 at once, which builds the page URL from the
 * store's initializer. Later events from store 2600 rerun commands, and command 13 pushes the
 * store's location to the page. The pageFinished and hasError flags, set from the WebView
 * callbacks, decide whether back goes to the page or closes the screen, and whether a finished
 * load hides the overlay.
 */
package ir.obredex.presentation.poi.addmissingplace;

import app.component.AppAccessors;

import io.reactivex.SingleObserver;

import app.store2.MissingPlaceSource;
import app.store2.ContributionsStore;
import app.store2.StoreChangeEvent;
import app.store2.UserAccountStore;
import app.store2.AppConfigProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.core.NavigationDataSource;
import app.core.StoreListener;

import app.navigation.AppNavigationActionCreator;

import app.host.BaseViewModel2;

import android.os.Build;
import android.util.Pair;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.support.SingleLiveEvent;

import contribute.ContributionsActor;

import com.google.gson.Gson;
import com.mapbox.geojson.Point;

import app.mapui.LocalizedText;
import app.mapui.ImageBytesReader;

import ir.obredex.R;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.addmissingplace.AddEditMissingPlaceInitializerObject;

import app.favorite.sync.SavedPlacePresenter;

import app.util.HeaderValidator;

import imageutil.Base64Helper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import action.poi.AddEditMissingPlaceActionCreator;
import action.poi.PoiActor;

import app.maps.ServiceUrls;

public class AddEditMissingPlaceViewModel extends BaseViewModel2 implements StoreListener {

  private final AppConfigProvider featureFlags;
  private final MutableLiveData<String> pageUrl = new MutableLiveData<>();
  private final MutableLiveData<Boolean> errorVisible = new SingleLiveEvent<>();
  private final MutableLiveData<Boolean> backPressed = new SingleLiveEvent<>();
  private final AddEditMissingPlaceActionCreator navigator;
  private final AppAccessors eventBus;
  private final AppNavigationActionCreator pageRouter;
  private final MutableLiveData<LatLngEntity> selectedLocation = new MutableLiveData<>();
  private final MutableLiveData<AddMissingPlaceToast> actions = new SingleLiveEvent<>();
  private ContributionsActor photoUploader;
  private final MissingPlaceSource missingPlaceState;
  private final ContributionsStore userSession;
  private final ServiceUrls webUrlProvider;
  private final Gson gson;
  private final PoiActor poiSaver;
  private final MutableLiveData<String> searchText = new SingleLiveEvent<>();
  private final SavedPlacePresenter flowController;
  private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
  private final MutableLiveData<Boolean> contentVisible = new MutableLiveData<>();
  /**
   * Set by an error before the first finished load and cleared when the requested URL starts
   * again; while set, back presses close the screen and onPageFinished leaves the overlay up.
   */
  boolean hasError = false;
  private final MutableLiveData<Integer> errorState = new MutableLiveData<>();
  private final NavigationDataSource focusHandler;
  private final UserAccountStore userAccountStore;
  /**
   * Becomes true on the first finished load and is never reset, so onPageError ignores every later
   * error.
   */
  boolean pageFinished = false;
  private MutableLiveData pickedPhoto = new SingleLiveEvent<>();
  private MutableLiveData errorMessage = new SingleLiveEvent<>();

  public AddEditMissingPlaceViewModel(LocalizedText localized, AppAccessors appCore, ContributionsStore userSession,
                                      MissingPlaceSource missingPlaceState, Gson gson,
                                      AddEditMissingPlaceActionCreator creator,
                                      AppNavigationActionCreator bottomSheetNavigator,
                                      ContributionsActor photoUploader,
                                      PoiActor poi, SavedPlacePresenter savedPlaceFlowController,
                                      ServiceUrls urls, NavigationDataSource focusHandler,
                                      AppConfigProvider featureFlags, UserAccountStore userAccountStore) {
    super(localized);
    eventBus = appCore;
    this.userSession = userSession;
    this.missingPlaceState = missingPlaceState;
    this.gson = gson;
    navigator = creator;
    pageRouter = bottomSheetNavigator;
    this.photoUploader = photoUploader;
    this.poiSaver = poi;
    flowController = savedPlaceFlowController;
    webUrlProvider = urls;
    this.focusHandler = focusHandler;
    this.featureFlags = featureFlags;
    this.userAccountStore = userAccountStore;
    // Store events reach onStoreChanged from here on; onCleared removes the listener.
    appCore.addListener(this);
    // The first URL is built immediately, so the page starts loading as soon as the fragment
    // observes pageUrl.
    handleCommand(12);
  }

  /**
   * Does nothing without an initializer. A POI id selects the edit URL, otherwise the
   * missing-place URL is used; both carry the encoded initializer as the data query parameter, and
   * the loading flag and overlay are switched on.
   */
  private void loadInitialUrl() {
    AddEditMissingPlaceInitializerObject initializer = missingPlaceState.getInitializer();
    if (initializer != null) {
      String data = encodeInitializer(initializer);
      String url = null;
      if (initializer.getPoiId() != null) {
        url = webUrlProvider.getPoiEditUrl() + "?data=" + data;
      } else {
        url = webUrlProvider.getPoiMissingUrl() + "?data=" + data;
      }

      pageUrl.setValue(url);
      loading.setValue(true);
      contentVisible.setValue(true);
    }
  }

  /**
   * URLEncoder writes spaces as '+', which is replaced with %20; e.g. {"a":"b c"} becomes
   * %7B%22a%22%3A%22b%20c%22%7D. If encoding throws, the initial empty value is returned.
   */
  private String encodeInitializer(AddEditMissingPlaceInitializerObject initializer) {
    String json = gson.toJson(initializer);
    String encodedUrl = "";
    try {
      encodedUrl = URLEncoder.encode(json, "utf-8")
          .replace("+", "%20");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return encodedUrl;
  }

  private void handleCommand(int command) {
    // Only commands 12 and 13 are handled; 12 is the last case, so its missing break leaves the
    // switch anyway.
    switch (command) {
      case 13: {
        LatLngEntity latLng = missingPlaceState.getLatLng();
        selectedLocation.setValue(latLng);
        break;
      }
      case 12: {
        loadInitialUrl();
      }
    }
  }

  @Override
  protected void onCleared() {
    eventBus.removeListener(this);
    super.onCleared();
  }

  LiveData<Integer> getErrorState() {
    return errorState;
  }

  LiveData<String> getSearchText() {
    return searchText;
  }

  LiveData<Pair<String, String>> getPickedPhoto() {
    return pickedPhoto;
  }

  LiveData<String> getErrorMessage() {
    return errorMessage;
  }

  LiveData<Boolean> getBackPressed() {
    return backPressed;
  }

  LiveData<Boolean> getErrorVisible() {
    return errorVisible;
  }

  public void closePage() {
    pageRouter.navigateBack();
  }

  void showPoi(String id, String name, double lat, double lng) {
    // The preview carries only the id, name and point; Point.fromLngLat takes longitude first. It
    // is focused relative to the location cached in the app core.
    PoiEntity.Preview poi = new PoiEntity.Preview(id, name, null, null, null, null, Point.fromLngLat(lng, lat),
        null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    poiSaver.focusPoi(
        poi,
        eventBus.getCache().getLatLng(),
        new CompositeDisposable(), false);
  }

  void uploadPhoto(File file, final String filenName) {
    // The file is read on the calling thread before the asynchronous encoding starts. On success,
    // the file is deleted and (base64, name) is emitted for the fragment's setPhoto2; on failure,
    // a localized error message is emitted instead.
    Base64Helper.encodeBase64Async(ImageBytesReader.INSTANCE.readBytes(file))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<String>() {
          @Override
          public void onSubscribe(Disposable disposable) {

          }

          @Override
          public void onSuccess(String encodedImage) {
            file.delete();
            pickedPhoto.postValue(new Pair(encodedImage, filenName));
          }

          @Override
          public void onError(Throwable e) {
            errorMessage.postValue(localizedText.getString(R.string.error_page_title_default));
          }
        });
  }

  LiveData<String> getPageUrl() {
    return pageUrl;
  }

  LiveData<Boolean> getContentVisible() {
    return contentVisible;
  }

  LiveData<AddMissingPlaceToast> getActions() {
    return actions;
  }

  LiveData<Boolean> getLoading() {
    return loading;
  }

  LiveData<LatLngEntity> getSelectedLocation() {
    return selectedLocation;
  }

  public void onBackPressed() {
    // After an error-free load, back is forwarded to the page through backPressed; before the load
    // finishes, or after an error, the screen is closed directly.
    if (pageFinished && !hasError) {
      backPressed.postValue(true);
    } else {
      pageRouter.navigateBack();
    }
  }

  void saveLocation(LatLngEntity location) {
    navigator.startPickLocationForUpdate(location);
  }

  void setSearchText(String message) {
    searchText.setValue(message);
  }

  void onPageFinished(String url) {
    // The initializer is read again here, so it must still be set. When no error occurred, its
    // coordinates, if both are present, are sent to the page, and then the toolbar flag and
    // overlay are turned off.
    pageFinished = true;
    if (!hasError) {
      AddEditMissingPlaceInitializerObject initializer = missingPlaceState.getInitializer();

      if (initializer.getLat() != null && initializer.getLng() != null) {
        LatLngEntity location = new LatLngEntity(initializer.getLat(), initializer.getLng());
        selectedLocation.setValue(location);
      }

      loading.setValue(false);
      contentVisible.setValue(false);
    }
  }

  void onPageError(WebResourceRequest request, WebResourceError error) {
    // Errors after the first finished load are ignored. On API 23 and above, codes -6 and -8
    // select state 1 and every other code selects state 2; older versions always use state 2.
    if (!pageFinished) {
      hasError = true;
      errorVisible.setValue(true);
      contentVisible.setValue(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        int errorCode = error.getErrorCode();
        switch (errorCode) {
          case -6:
            errorState.setValue(1);
            break;
          case -8:
            errorState.setValue(1);
            break;
          default:
            errorState.setValue(2);
        }
      } else {
        errorState.setValue(2);
      }
    }
  }

  void onPageStarted(String url) {
    String value = null;
    try {
      value = pageUrl.getValue();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Only a start of exactly the requested URL clears the error and sets overlay state 0; any
    // other URL leaves the state as it is.
    if (!HeaderValidator.isEmpty(value)) {
      if (url.equals(value)) {
        hasError = false;
        contentVisible.setValue(true);
        errorState.setValue(0);
      }
    }
  }

  public void onSubmit(String photoName) {
    // Reports an add or an edit depending on the POI id. isNavigationInactive is true only when
    // navigation is active and the user is logged out; that case opens the contribute sheet, and
    // every other case shows the register message toast.
    if (missingPlaceState.getInitializer().getPoiId() == null) {
      focusHandler.onMissingPlaceAdded();
    } else {
      focusHandler.onPlaceEdited(missingPlaceState.getInitializer().getFocusField());
    }
    boolean isNavigationActive = featureFlags.isNavigationActive();
    boolean isLoggedIn = userAccountStore.isLoggedIn();
    boolean isNavigationInactive = isNavigationActive && !isLoggedIn;
    // Logged-out users with a nonempty photo name also get a contribution success notice.
    if (!isLoggedIn && HeaderValidator.isNotEmpty(photoName)) {
      photoUploader.notifyContributeSuccess(photoName);
    }

    AddMissingPlaceToast toast;
    if (isNavigationInactive) {
      toast = AddMissingPlaceToast.NoToast.INSTANCE;
    } else {
      toast = new AddMissingPlaceToast.SimpleToast(localizedText.getString(R.string.message_missing_place_register));
    }

    actions.setValue(toast);
  }

  void onFinish() {
    // The page is closed only when the contribute-more trigger returns false; the action creator
    // is told the operation completed either way.
    if (!photoUploader.triggerContributeMore(userSession.getMoreType())) {
      pageRouter.navigateBack();
    }
    navigator.onWebViewOperationCompleted();
  }

  public void openFavorites() {
    flowController.openSavedPlaces();
  }

  @Override
  public void onStoreChanged(StoreChangeEvent event) {
    // Only events from store 2600 are handled, and the event type is used as the command.
    if (event.getStoreId() == 2600) {
      handleCommand(event.getType());
    }
  }
}
