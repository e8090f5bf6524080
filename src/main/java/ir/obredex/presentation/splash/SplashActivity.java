/*
 * Splash screen that decides how startup proceeds and then hands off to MainActivity. onCreate
 * records whether AppUtils.initMapbox failed, injects dependencies and binds tvVersion. It then
 * shows a notice sheet if init failed; otherwise it shows the settings dialog when a DebugConfig
 * flag is on, or continues straight away. continueStartup creates SplashViewModel, subscribes to
 * its four LiveData streams and calls initialize with the launch intent and referrer. Any
 * loadingState emission starts MainActivity in a cleared task and finishes the splash.
 */
package ir.obredex.presentation.splash;

import app.host.BaseActivity;

import app.main.AppUtils;

import logging.Logger;

import app.maps.NetworkMonitor;

import app.core.DebugConfig;

import app.ui.toast.ToastUtils;

import app.ui.bottomsheet.HomeBottomSheetDialog;

import app.update.UpdateAppBottomSheetDialogFragment;

import app.update.UpdateAppModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import javax.inject.Provider;

import ir.weldazo.MainActivity;
import ir.weldazo.R;

import java.lang.reflect.Field;

public class SplashActivity extends BaseActivity implements HasAndroidInjector {
    /**
     * Returned by androidInjector(), so fragments hosted here can be injected from this activity.
     */
    DispatchingAndroidInjector<Object> androidInjector;
    SplashViewModel viewModel;
    /**
     * A factory is only fetched when observeViewModel runs, which is after any settings dialog has
     * been dismissed.
     */
    Provider<ViewModelProvider.Factory> viewModelFactory;
    DebugConfig consentManager;
    /**
     * Registered at the end of onCreate on every path, including the one where startup is skipped.
     */
    NetworkMonitor launcher;

    @BindView(R.id.tv_version)
    TextView tvVersion;
    private SettingsDialogFragment settingsDialog;

    /**
     * Set to true when map initialization in onCreate fails. Startup then stops at the notice
     * sheet and the view model is never created.
     */
    private boolean skipStartup = false;

    /**
     * Acts only when the manufacturer string matches and the API level is 24 (N) or lower. Any
     * reflection failure is printed and swallowed, so onDestroy still reaches super.onDestroy().
     */
    private void disableSamsungEmergencyMode() {
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            try {
                clearSamsungEmergencyContext();
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
    }

    /**
     * Has three outcomes: the notice sheet when initialization failed, the settings dialog when
     * either DebugConfig flag is on, or startup at once otherwise. When the dialog is shown,
     * continueStartup waits for its dismissal, whether that comes from saving or from any other
     * dismiss.
     */
    private void showDialogOrContinue() {

        if (skipStartup) {
            showNoticeDialog(true);
            return;
        }

        if (consentManager.isLoggingEnabled() || consentManager.isEnabled()) {
            settingsDialog = new SettingsDialogFragment();
            settingsDialog.setDismissListener(SplashActivity.this::continueStartup);
            settingsDialog.show(getSupportFragmentManager(), "dialog");
        } else continueStartup();
    }

    private void observeViewModel() {
        // ViewModelProviders returns the same SplashViewModel across configuration changes, and
        // each observer is tied to this activity's lifecycle.
        viewModel = ViewModelProviders.of(this, viewModelFactory.get()).get(SplashViewModel.class);
        viewModel.loadingState.observe(this, this::onReadyChanged);
        viewModel.dialogLiveData.observe(this, this::showBottomSheet);
        viewModel.versionLiveData.observe(this, this::showVersion);
        viewModel.toastLiveData.observe(this, this::showMessage);
    }

    /**
     * The value is not read, so any emission, true or false, opens MainActivity.
     */
    private void onReadyChanged(Boolean ready) {
        openMainActivity();
    }

    /**
     * Adds the system-bar bottom inset to the padding captured before any callback, so repeated
     * inset passes do not stack. For example, a base of 16 with an inset of 48 gives 64 on every
     * pass, not 112 on the second one.
     */
    private static WindowInsets applyBottomInset(int initialPaddingBottom, View view, WindowInsets windowInsets) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), initialPaddingBottom + windowInsets.getInsets(WindowInsets.Type.systemBars()).bottom);
        return windowInsets;
    }

    private void openMainActivity() {
        Logger.log("openMainActivity() called");
        Intent startingIntent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK leaves MainActivity as the only activity in the task,
        // so Back cannot return to the splash.
        startingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startingIntent.putExtra("EXTRA_CLEAR_NAVIGATION_DATA", true);
        startActivity(startingIntent);
        finish();
    }

    /**
     * Only called with true, from showDialogOrContinue.
     */
    private void showNoticeDialog(Boolean isVisible) {
        if (isVisible) {
            HomeBottomSheetDialog.newInstance().show(getSupportFragmentManager(),
                    HomeBottomSheetDialog.class.getCanonicalName());
        }
    }

    private void showMessage(String errorMessage) {
        ToastUtils.show(this, errorMessage);
    }

    /**
     * The sheet is built from the forced-update model that SplashViewModel posts to
     * dialogLiveData.
     */
    private void showBottomSheet(UpdateAppModel dialogModel) {
        UpdateAppBottomSheetDialogFragment.FACTORY.create(dialogModel).show(getSupportFragmentManager());
    }

    /**
     * getReferrer exists from API 22 (LOLLIPOP_MR1); earlier devices pass a null referrer to
     * initialize.
     */
    private void continueStartup() {
        observeViewModel();
        Uri referrerUri = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            referrerUri = getReferrer();
        }
        viewModel.initialize(getIntent(), referrerUri);
    }

    // Replaces the context held by Samsung's emergency manager singleton with the application context.
    private void clearSamsungEmergencyContext() throws ClassNotFoundException,
            IllegalAccessException, NoSuchFieldException {
        // Reading sInstance with a null receiver works only because the field is static. If the
        // class or either field is missing, the checked exception goes to
        // disableSamsungEmergencyMode, which swallows it.
        Class<?> emergencyClass = Class.forName("com.samsung.android.emergencymode" +
                ".SemEmergencyManager");
        Field instance = emergencyClass.getDeclaredField("sInstance");
        instance.setAccessible(true);
        Object emergencyclassObject = instance.get(null);
        Field mContext = emergencyClass.getDeclaredField("mContext");
        mContext.setAccessible(true);
        // The application context lives for the whole process, so after this the singleton no
        // longer points at the activity being destroyed.
        mContext.set(emergencyclassObject, this.getApplicationContext());
    }

    /**
     * versionLiveData carries the messages that handleDeepLink posts, and the view is made visible
     * for each one.
     */
    private void showVersion(String versionString) {
        tvVersion.setVisibility(View.VISIBLE);
        tvVersion.setText(versionString);
    }

    private void setupWindowInsets() {
        // The inset is only applied by hand on API 35 (VANILLA_ICE_CREAM) and above. The padding
        // is read once here, before any callback, so it stays the base value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            int initialPaddingBottom = tvVersion.getPaddingBottom();
            tvVersion.setOnApplyWindowInsetsListener((view,
                                                      windowInsets) -> applyBottomInset(initialPaddingBottom, view,
                    windowInsets));
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The map init result comes first, and AndroidInjection.inject runs
        // before super.onCreate as that library requires. Content and binding follow, so tvVersion
        // exists before setupWindowInsets and any observer use it.
        skipStartup = !AppUtils.initMapbox(this);
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        setupWindowInsets();
        showDialogOrContinue();
        launcher.register();
    }

    @Override
    public boolean shouldShowSplashAd() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Only the reference is dropped; the dialog itself is not dismissed here.
        if (settingsDialog != null) {
            settingsDialog = null;
        }

        disableSamsungEmergencyMode();

        super.onDestroy();
    }
}
