/*
 * Hosts a WebView page for adding or editing a place and keeps it in step with
 * AddEditMissingPlaceViewModel. The view model's LiveData drives the fragment. The page URL is
 * loaded into the WebView, and location, photo and back events become JavaScript calls to the
 * page's updateLocation, setPhoto and onBackPressed functions. Loading and error state drive the
 * toolbar and overlay. In the other direction, the page calls the bridge registered as "Android",
 * and each call is posted to the main thread and handed to the view model. A photo passes through
 * the camera permission check, the image picker and UCrop, then returns to the view model for
 * encoding before it is sent back into the page. Binding must happen in onCreateView and injection
 * in onAttach, both before onViewCreated uses the views and the factory.
 */
package ir.obredex.presentation.poi.addmissingplace;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import app.ui.toast.ToastUtils;

import imagepicker.ImagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import sheet.ContributeSheetDialog;

import com.yalantis.ucrop.UCrop;

import dagger.android.support.AndroidSupportInjection;

import app.util.ErrorLogger;

import ir.obredex.R;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.domain.entity.LatLngEntity;

import java.io.File;

import javax.inject.Inject;

public class AddEditMissingPlaceFragment extends Fragment {
  @BindView(R.id.toolbar)
  AppToolbar appToolbar;

  private CompositeDisposable disposables = new CompositeDisposable();

  @BindView(R.id.loadingErrorStateView)
  LoadingErrorStateView loadingErrorStateView;
  /**
   * Created in onViewCreated on the main thread before setupWebView registers the bridge, so every
   * bridge callback posted to it runs on the main thread.
   */
  private Handler handler;

  /**
   * Set by ButterKnife.bind in onCreateView and used in onDestroyView, where unbinding nulls the
   * three bound view fields.
   */
  Unbinder unbinder;

  /**
   * Assigned in onViewCreated; the permission result, activity result and bridge paths all call
   * into it afterwards.
   */
  AddEditMissingPlaceViewModel viewModel;

  /**
   * Filled by AndroidSupportInjection in onAttach, before onViewCreated asks the provider for the
   * view model.
   */
  @Inject
  ViewModelProvider.Factory viewModelFactory;

  @BindView(R.id.webView)
  WebView webView;

  /**
   * Callback given to evaluateJavascript; the value the page's function returns is discarded.
   */
  private void ignoreJsResult(String value) {
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Request code 4021 is the one requestCameraPermission uses; the permission is checked again
    // instead of reading grantResults, and a denial does nothing.
    switch (requestCode) {
      case 4021: {
        if (hasCameraPermission()) {
          openImagePicker();
        }
      }
    }
  }

  private boolean hasCameraPermission() {
    String permission = Manifest.permission.CAMERA;
    return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_add_edit_missing_place, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Opens UCrop on the first picked path and writes the crop back to that same file; the crop
   * result comes back through onActivityResult under UCrop.REQUEST_CROP. Returns Unit so it can
   * serve as the picker's Kotlin callback.
   */
  Unit onImagePicked(String[] paths) {
    if (getContext() != null) {
      UCrop.Options options = new UCrop.Options();
      options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
      options.setCompressionQuality(75);
      options.setToolbarTitle("");
      options.setAllowedGestures(1, 1, 1);
      // Caps the crop at 3025 pixels per side, which, with JPEG quality 75, limits the size of the
      // base64 text later passed into the page.
      options.withMaxResultSize(3025, 3025);
      options.setHideBottomControls(true);
      options.setFreeStyleCropEnabled(true);
      UCrop uCrop = UCrop.of(Uri.fromFile(new File(paths[0])), Uri.fromFile(new File(paths[0])))
          .withOptions(options);

      startActivityForResult(uCrop.getIntent(getContext()), UCrop.REQUEST_CROP);
    } else {
      ErrorLogger.getInstance().log(new NullPointerException("context is null in picker result"));
    }

    return Unit.INSTANCE;
  }

  void onToolbarRightClick(View view) {
    onBackPressed2();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    AddEditMissingPlaceFragment fragment = this;
    // Every activity result passes the picker helper first, which calls onImagePicked for its own
    // results; the crop result is then handled below.
    ImagePicker.handleActivityResult(getContext(), requestCode, resultCode, data, null, paths -> fragment.onImagePicked(paths));
    if (requestCode == UCrop.REQUEST_CROP) {
      if (resultCode == Activity.RESULT_OK) {
        Uri uri = UCrop.getOutput(data);
        File uploadFile = new File(uri.getPath());
        // The view model encodes the file and emits it through getPickedPhoto, which ends in
        // setPhoto2.
        viewModel.uploadPhoto(uploadFile, uploadFile.getName());
      } else if (resultCode == UCrop.RESULT_ERROR) {
        ErrorLogger.getInstance().log(UCrop.getError(data));
      }
    }
  }

  private void openImagePicker() {
    ImagePicker.with(this)
        .start();
  }

  void setToolbarVisible(Boolean visible) {
    appToolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setupToolbar() {
    AddEditMissingPlaceFragment fragment = this;
    // The right toolbar button goes through the same back logic as a back press on the page.
    appToolbar.setOnRightButtonClickListener(view -> fragment.onToolbarRightClick(view));
  }

  @Override
  public void onStop() {
    webView.stopLoading();
    super.onStop();
  }

  @Override
  public void onAttach(Context context) {
    // Injection runs before super.onAttach so viewModelFactory is already set for every later
    // lifecycle step.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.handler = new Handler();
    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(AddEditMissingPlaceViewModel.class);
    AddEditMissingPlaceFragment fragment = this;
    // Observers use the view lifecycle owner, so they are dropped with the view and attached again
    // when the view is recreated.
    viewModel.getPageUrl()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.loadUrl(value));
    viewModel.getSelectedLocation()
        .observe(this.getViewLifecycleOwner(),
            entity -> fragment.updateLocation2(entity));
    viewModel.getActions()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.handleViewAction(value));
    viewModel.getSearchText()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.showMessage(value));
    viewModel.getErrorState()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.updateErrorState(value));
    // The toolbar is shown while loading is true, set when the URL is built, and hidden when the
    // page finishes without error.
    viewModel.getLoading()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.setToolbarVisible(value));
    // contentVisible shows the loading and error overlay at start and on error, and hides it after
    // an error-free load.
    viewModel.getContentVisible()
        .observe(this.getViewLifecycleOwner(), this::setLoadingVisible);
    // An error event replaces the failed page with an empty document while the overlay shows the
    // error state.
    viewModel.getErrorVisible()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.clearWebView(value));

    viewModel.getPickedPhoto()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.setPhoto2(value));

    viewModel.getErrorMessage()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.showMessage(value));

    viewModel.getBackPressed()
        .observe(this.getViewLifecycleOwner(),
            value -> fragment.sendBackPressed(value));

    // The retry action is disabled on the overlay.
    loadingErrorStateView.setRetryEnable(false);
    // The WebView is set up after the handler exists and after the observers are attached.
    this.setupWebView();
    this.setupToolbar();
  }

  private void sendBackPressed(Boolean value) {
    // Back is delegated to the page's own onBackPressed; the view model only emits this after the
    // page has loaded without error.
    evaluateJavascript(getBackPressedScript());
  }

  private void clearWebView(Boolean value) {
    webView.loadData("<html></html>", null, null);
  }

  private void handleViewAction(AddMissingPlaceToast action) {
    // SimpleToast shows its message and NoToast opens the contribute sheet instead; in both cases
    // onFinish then decides whether to leave the screen.
    if (action instanceof AddMissingPlaceToast.SimpleToast) {
      String message = ((AddMissingPlaceToast.SimpleToast) action).getMessage();
      ToastUtils.showStyledToast(requireContext(), message, false, 1);
    } else if (action instanceof AddMissingPlaceToast.NoToast) {
      ContributeSheetDialog contributeSheetDialog = ContributeSheetDialog.Companion.newInstance(1016);
      contributeSheetDialog.show(requireActivity().getSupportFragmentManager(), "");
    }
    viewModel.onFinish();
  }

  private void evaluateJavascript(String script) {
    webView.evaluateJavascript(script, value -> ignoreJsResult(value));
  }

  private String getBackPressedScript() {
    return
        "javascript:"
            + "onBackPressed();";
  }

  private String getSetPhotoScript(String photoBase64, String photoName) {
    // Newlines are removed because the base64 text goes inside a single-quoted JavaScript literal,
    // where a raw line break would break the script; e.g. name p.jpg gives
    // javascript:setPhoto('<base64>', 'p.jpg');
    String cleanImage = photoBase64.replaceAll("\n", "");
    return
        "javascript:"
            + "setPhoto('"
            + cleanImage
            + "', '"
            + photoName
            + "');";
  }

  /**
   * The page function takes longitude first, then latitude, then an empty string; e.g. lat 10.5,
   * lng 20.25 gives javascript:updateLocation(20.25, 10.5, '');
   */
  private String getUpdateLocationScript(double lat, double lng) {
    return
        "javascript:"
            + "updateLocation("
            + lng
            + ", "
            + lat
            + ", "
            + "'"
            + "'"
            + ");";
  }

  public void onBackPressed2() {
    viewModel.onBackPressed();
  }

  private void loadUrl(String url) {
    webView.loadUrl(url);
  }

  public void setLoadingVisible(Boolean isVisible) {
    loadingErrorStateView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  private void setPhoto2(Pair<String, String> value) {
    String photoBase64 = value.first;
    String photoName = value.second;

    evaluateJavascript(getSetPhotoScript(photoBase64, photoName));


  }

  private void setupWebView() {
    try {
      webView.setWebViewClient(new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          // The view model updates its finished and error flags before the WebView takes focus, so
          // fields on the page can receive key input.
          viewModel.onPageFinished(url);
          if (webView != null){
            webView.requestFocus(View.FOCUS_DOWN);
          }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
          super.onPageStarted(view, url, favicon);
          // The view model compares this URL with the one it requested and resets the error state
          // only on an exact match.
          viewModel.onPageStarted(url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
            WebResourceError error) {
          // Errors are passed on without calling super; the view model ignores them once the page
          // has finished.
          viewModel.onPageError(request, error);
        }
      });
      webView.getSettings()
          .setCacheMode(2);
      webView.getSettings()
          .setJavaScriptEnabled(true);
      webView.getSettings()
          .setDomStorageEnabled(true);
      webView.getSettings()
          .setLoadWithOverviewMode(true);
      webView.getSettings()
          .setUseWideViewPort(true);
      webView.getSettings()
          .setDefaultTextEncodingName("utf-8");
      webView.getSettings()
          .setSupportMultipleWindows(true);
      webView.getSettings()
          .setJavaScriptCanOpenWindowsAutomatically(true);
      // Cache and history are cleared so each visit loads the page fresh rather than from a stored
      // copy.
      webView.clearCache(true);
      webView.clearHistory();
      // Bridge callbacks are handed over to the main thread through the handler.
      webView.addJavascriptInterface(new AddMissingPlaceJsBridge(
          new AddMissingPlaceJsBridge.JsBridgeListener() {
            // These helpers run on the main thread after the handler hop, and each forwards one
            // page request to the view model or the fragment.
            private void close() {
              viewModel.closePage();
            }

            private void goBack() {
              viewModel.onBackPressed();
            }

            private void setSearchText(String message) {
              viewModel.setSearchText(message);
            }

            private void selectLocation(double latitude, double longitude) {
              viewModel.saveLocation(new LatLngEntity(latitude, longitude));
            }

            private void pickPhoto() {
              // A photo request first passes through the camera permission check.
              requestCameraPermission();
            }

            private void submit(String message) {
              viewModel.onSubmit(message);
            }

            private void openFavorites() {
              viewModel.openFavorites();
            }

            private void openKeyboard() {
              showKeyboard();
            }

            private void showPoiDetails(String poiId, String name, double latitude,
                double longitude) {
              viewModel.showPoi(poiId, name, latitude, longitude);
            }

            @Override
            public void onClose() {
              handler.post(() -> close());
            }

            @Override
            public void onLocationSelected(double latitude, double longitude) {
              handler.post(() -> selectLocation(latitude, longitude));
            }

            @Override
            public void onOpenKeyboard() {
              handler.post(() -> openKeyboard());
            }

            @Override
            public void onPictureClicked() {
              handler.post(() -> pickPhoto());
            }

            @Override
            public void onPoiShown(String poiId, String name, double latitude, double longitude) {
              handler.post(() -> showPoiDetails(poiId, name, latitude, longitude));
            }

            @Override
            public void onOpenFavorite() {
              handler.post(() -> openFavorites());
            }

            @Override
            public void onBackClicked() {
              handler.post(() -> goBack());
            }

            @Override
            public void onError(String message) {
              // The page's error message goes to setSearchText, whose LiveData the fragment shows
              // as a toast.
              handler.post(() -> setSearchText(message));
            }

            @Override
            public void onSuccess(String message) {
              // The page's success payload is passed to onSubmit, which treats it as a photo name.
              handler.post(() -> submit(message));
            }
          }), "Android");

    } catch (Exception e) {
      e.printStackTrace();
      ErrorLogger.getInstance().log(e);
    }

  }

  private void showKeyboard() {
    // Forces the soft keyboard for the WebView's window, then refocuses the WebView so typing
    // reaches the page.
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInputFromWindow(webView.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    webView.requestFocus(View.FOCUS_DOWN);
  }

  private void requestCameraPermission() {
    // If permission is already granted, the picker opens at once; otherwise the answer arrives in
    // onRequestPermissionsResult under code 4021.
    if (hasCameraPermission()) {
      openImagePicker();
    } else {
      requestPermissions(new String[] {
          Manifest.permission.CAMERA
      }, 4021);
    }
  }

  void updateLocation2(LatLngEntity locationEntity) {
    evaluateJavascript(getUpdateLocationScript(locationEntity.getLatitude(), locationEntity.getLongitude()));
  }

  void showMessage(String message) {
    ToastUtils.show(requireContext(), message);
  }

  @Override
  public void onDestroyView() {
    disposables.dispose();
    // Unbinding nulls webView, appToolbar and loadingErrorStateView, so nothing may touch them
    // after this point.
    unbinder.unbind();
    super.onDestroyView();
  }

  void updateErrorState(Integer value) {

    loadingErrorStateView.setState(value);
  }
}
