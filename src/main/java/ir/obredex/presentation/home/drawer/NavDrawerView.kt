/*
 * A navigation drawer view that connects menu rows to analytics events, drawer closing and
 * RoutingViewModel actions. bind must run before any other call, since it sets the lateinit drawer
 * layout, device info and analytics fields and subscribes to profileState, appConfig and
 * snapshotsEnabled to refresh the header, footer and snapshots row. Click handlers live in the
 * companion object and get the view passed in explicitly. Most of them record an event, close the
 * drawer and then call the view model, an AppUtils helper or start an activity. The drawer is
 * always addressed on the Gravity.RIGHT side.
 */
package ir.obredex.presentation.home.drawer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LifecycleOwner
import app.analytics.DeviceInfo
import app.core.NavigationDataSource
import app.databinding.NavDrawerBinding
import app.dialog.SheetDialog
import app.livelocation.LiveLocationFragment
import app.main.AppUtils
import app.mapui.MultiClickListener
import app.navigation.AppNavigationActionCreator
import app.theme.hide
import app.theme.setVisible
import app.theme.show
import com.google.android.material.snackbar.Snackbar
import snackbar.AppSnackbar
import app.ui.toast.ToastUtils
import app.util.BaladLogger
import com.squareup.picasso.Picasso
import ir.obredex.BuildConfig
import ir.obredex.R
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.presentation.routing.RoutingViewModel
import ir.obredex.presentation.settings.screen.SettingsActivity
import ir.obredex.presentation.snapshots.SnapshotsActivity
import navigation.drawer.NavigationDrawerHeaderModel

class NavDrawerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = NavDrawerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These lateinit fields are assigned only in bind, so isDrawerOpen, openDrawer, closeDrawer or
     * messengerText throw UninitializedPropertyAccessException if they run first.
     */
    lateinit var drawerLayout: DrawerLayout
    lateinit var deviceInfo: DeviceInfo
    lateinit var analyticsManager: NavigationDataSource

    /**
     * Each call adds another DrawerListener, more click listeners and more LiveData observers, and
     * nothing here removes earlier ones.
     */
    fun bind(
        homeViewModel: RoutingViewModel,
        lifecycleOwner: LifecycleOwner,
        appNavigationActor: AppNavigationActionCreator,
        analyticsManager: NavigationDataSource,
        drawerLayout: DrawerLayout,
        deviceInfo: DeviceInfo
    ) {

        this.drawerLayout = drawerLayout
        this.deviceInfo = deviceInfo
        this.analyticsManager = analyticsManager

        // LiveData delivers the current profile state once the owner is started, and then every
        // later change, each one redrawing the header through bindDrawerModel.
        homeViewModel.profileState.observe(lifecycleOwner) { drawerModel -> bindDrawerModel(drawerModel) }
        binding.itemsLayout.setOnClickListener { onRecentsClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.navItem7.setOnClickListener { onSettingsClick(analyticsManager, this@NavDrawerView, it) }
        binding.navItem9.setOnClickListener { onDriveClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        // The long-click handler returns true, which consumes the gesture, so a long press copies
        // device info without also firing the regular click on the same row.
        binding.navItem9.setOnLongClickListener { onDeviceInfoLongClick(analyticsManager, this@NavDrawerView, it) }
        binding.navItem5.setOnClickListener { onShareClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.navItem6.setOnClickListener { onNavigateClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.navItem8.setOnClickListener { onContactClick(analyticsManager, this@NavDrawerView, it) }
        binding.navItem3.setOnClickListener { onRateClick(analyticsManager, this@NavDrawerView, it) }

        binding.footerLayout.setOnClickListener { onLiveLocationClick(this@NavDrawerView, homeViewModel, it) }

        binding.text1.setOnClickListener { onSavedPlacesClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.text7.setOnClickListener { onClearHistoryClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.text2.setOnClickListener { onDashboardClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.tvCarServices.setOnClickListener { onHelpClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.text8.setOnClickListener { onFeedbackClick(analyticsManager, this@NavDrawerView, homeViewModel, it) }
        binding.text4.setOnClickListener { onAboutClick(analyticsManager, this@NavDrawerView, it) }
        binding.text9.setOnClickListener { onTermsClick(analyticsManager, this@NavDrawerView, it) }
        binding.text11.setOnClickListener { onPrivacyClick(analyticsManager, this@NavDrawerView, it) }
        binding.tvSnapshots.setOnClickListener { onSnapshotsClick(analyticsManager, this@NavDrawerView, it) }

        // repeated clicks on the header toggle snapshots
        binding.headerLayout.setOnClickListener(MultiClickListener {
            // A null value counts as off. For example, with nothing posted yet, onState is false,
            // setKeepScreenOn(true) is called and the "enabled" toast is shown.
            val onState = homeViewModel.snapshotsEnabled.value ?: false

            homeViewModel.setKeepScreenOn(!onState)
            val msgResId =
                if (!onState) R.string.text_enabled_snapshots_via_click else R.string.text_disabled_snapshots
            ToastUtils.showStyledToast(
                context,
                context.getString(msgResId),
                duration =
                Toast.LENGTH_SHORT
            )
        })

        // Only on legacy tablets do these two rows become visible and get listeners. Their
        // handlers do not close the drawer.
        if (AppUtils.isLegacyTablet()) {
            binding.navItemDesignSystem.let {
                it.show()
                it.setOnClickListener { onDesignSystemClick(analyticsManager, this@NavDrawerView, it) }
            }
            binding.navItemBugReport.let {
                it.show()
                it.setOnClickListener { onBugReportClick(analyticsManager, this@NavDrawerView, it) }
            }
        }

        // A null config hides both the footer card and the car services row (see onConfigChanged).
        homeViewModel.appConfig.observe(lifecycleOwner) { onConfigChanged(this@NavDrawerView, it) }
        homeViewModel.snapshotsEnabled.observe(lifecycleOwner) {
            binding.tvSnapshots.setVisible(it)
        }

        // Only the opened and closed callbacks are used, both just to record analytics.
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                analyticsManager.trackDrawerClosed()
            }

            override fun onDrawerOpened(drawerView: View) {
                analyticsManager.trackDrawerOpened()
            }
        })
    }

    private fun onDownloadClick(view: NavDrawerView, entity: AppConfigEntity, it: View) {
        analyticsManager.trackDownloadClick()
        try {
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // intent. That case falls through to the snackbar on the root view.
            view.context.startActivity(view.buildViewIntent(entity))
        } catch (ex: Exception) {
            AppSnackbar.make(rootView, Snackbar.LENGTH_LONG)
                .setText(R.string.text_failed_to_open_app_gallery).show()
        }
    }

    private fun buildViewIntent(entity: AppConfigEntity): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(entity.intentUrl)
        // With a package set, the intent can be resolved only by that app, so opening fails (and
        // shows the snackbar) if it is not installed. With an empty package, any handler of the
        // URI may open it.
        if (entity.intentPackage != "")
            intent.setPackage(entity.intentPackage)

        return intent
    }

    /**
     * A non-null config shows the card with the build's version name, and toggles the download
     * button by isUpdateAvailable. Each call with an update re-binds the listener to the latest
     * config.
     */
    private fun bindFooter(appConfig: AppConfigEntity?) {
        if (appConfig == null) {
            binding.cvFooter.hide(false)
            return
        }
        binding.cvFooter.show()

        binding.text13.text = BuildConfig.VERSION_NAME

        if (appConfig.isUpdateAvailable) {
            binding.text12.text = context.getString(R.string.text_update_available)
            binding.btnDownload.show()
            binding.btnDownload.setOnClickListener { onDownloadClick(this, appConfig, it) }
        } else {
            binding.text12.text = context.getString(R.string.text_no_update_available)
            binding.btnDownload.hide(false)
        }
    }

    private fun showLiveLocationSheet(homeViewModel: RoutingViewModel) {
        val locationEnabled = homeViewModel.checkLocationEnabled()

        // The event is recorded before the location check, so it is logged even when the sheet is
        // not shown.
        analyticsManager.trackLiveLocationShown(locationEnabled, homeViewModel.lastLatLng)

        if (!locationEnabled)
            return

        // Only a context that is itself an AppCompatActivity passes this check. A wrapped context
        // goes to the logger branch and no sheet appears.
        val activity = if (context is AppCompatActivity) context as AppCompatActivity
        else null

        if (activity != null) {
            // The sheet is shown right away, and startNavigationFromLocation runs 500 ms later on
            // the main thread. The posted task is never cancelled, so it runs even if the sheet
            // has been dismissed by then.
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    startLiveLocation(homeViewModel)
                }, 500
            )
            LiveLocationFragment().show(
                activity.supportFragmentManager,
                "LiveLocationBottomSheet"
            )
        } else {
            BaladLogger.instance.report(Throwable("Not an appCompatActivity context!"))
        }
    }

    private fun startLiveLocation(homeViewModel: RoutingViewModel) {
        homeViewModel.startNavigationFromLocation()
    }

    /**
     * Rebuilt on every read from the version name, the SDK level and the device's public id. It
     * needs deviceInfo from bind.
     */
    private val messengerText: String
        get() = context.getString(
            R.string.text_messenger_device_information,
            BuildConfig.VERSION_NAME,
            Build.VERSION.SDK_INT,
            deviceInfo.getPublicUniqueId()
        )

    /**
     * Shared by the drive row and the dialog's negative button; it only asks the view model to
     * reload saved places.
     */
    private fun clearRoute(homeViewModel: RoutingViewModel) {
        homeViewModel.reloadSavedPlaces()
    }

    private fun bindDrawerModel(model: NavigationDrawerHeaderModel) {
        binding.text6.text = model.title

        if (model.isLoggedIn) {
            // Only a logged-in profile with an image URL loads a remote picture, which Picasso
            // does asynchronously into the header icon. Every other case uses the local emoji
            // drawable.
            if (model.imageUrl != null) {
                Picasso.get().load(model.imageUrl).into(binding.iconImage)
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_emoji_action)
            }
            binding.materialButton.text = context.getString(R.string.label_logout)
        } else {
            binding.iconImage.setImageResource(R.drawable.ic_emoji_action)
            binding.materialButton.text = context.getString(R.string.sign_in_menu_item)
        }
    }

    /**
     * Being nested in the class, these handlers can reach private members of the passed view such
     * as binding, clearRoute and messengerText.
     */
    companion object {

        private fun onRecentsClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackRecentsClick()
            view.closeDrawer()
            homeViewModel.onReviewRequested()
        }

        private fun onShareClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackShareClick()
            view.closeDrawer()
            homeViewModel.stopLocationUpdates()
        }

        private fun onNavigateClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackNavigateClick()
            view.closeDrawer()
            view.showConfirmDialog(view.context, homeViewModel)
        }

        private fun onContactClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackContactClick()
            view.closeDrawer()
            AppUtils.shareAppLink(view.context)
        }

        private fun onRateClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackRateClick()
            view.closeDrawer()
            AppUtils.openInstagram(view.context)
        }

        private fun onSavedPlacesClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackSavedPlacesClick()
            view.closeDrawer()
            homeViewModel.onLocationRequired()
        }

        private fun onClearHistoryClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackClearHistoryClick()
            view.closeDrawer()
            homeViewModel.setPendingLongPress(null)
        }

        private fun onDashboardClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackDashboardClick()
            view.closeDrawer()
            homeViewModel.requestDashboardLogin()
        }

        private fun onHelpClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackHelpClick()
            view.closeDrawer()
            homeViewModel.requestCarServicesLogin()
        }

        private fun onFeedbackClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackFeedbackClick()
            view.closeDrawer()
            homeViewModel.onContibute()
        }

        private fun onAboutClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackAboutClick()
            view.closeDrawer()
            // The cast requires the view's context to be an Activity, or it throws
            // ClassCastException. The terms, privacy and bug report handlers rely on the same
            // cast.
            AppUtils.openFaq(view.context as Activity)
        }

        private fun onTermsClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackTermsClick()
            view.closeDrawer()
            AppUtils.openPrivacyPolicy(view.context as Activity)
        }

        private fun onPrivacyClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackPrivacyClick()
            view.closeDrawer()
            AppUtils.openTerms(view.context as Activity)
        }

        private fun onSnapshotsClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackSnapshotsClick()
            view.closeDrawer()
            view.context.startActivity(Intent(view.context, SnapshotsActivity::class.java))
        }

        private fun onDesignSystemClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackDesignSystemClick()
            val intent = Intent()
            // The target activity is named explicitly by package and class. startActivity throws
            // ActivityNotFoundException if that component cannot be resolved.
            intent.setClassName("com.baladmaps", "ir.obredex.presentation.DesignSystemActivity")
            view.context.startActivity(intent)
        }

        private fun onSettingsClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackSettingsClick()
            view.closeDrawer()
            view.context.startActivity(
                SettingsActivity.createWithDestinations(view.context)
            )
        }

        private fun onBugReportClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ) {
            analyticsManager.trackBugReportClick()
            AppUtils.shareLogs(view.context as Activity)
        }

        private fun onDriveClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            analyticsManager.trackDriveClick()
            view.closeDrawer()
            view.clearRoute(homeViewModel)
        }

        private fun onDeviceInfoLongClick(
            analyticsManager: NavigationDataSource,
            view: NavDrawerView, it: View
        ): Boolean {
            analyticsManager.trackDeviceInfoCopy()
            AppUtils.copyToClipboard(view.context, view.messengerText)
            view.closeDrawer()
            ToastUtils.showStyledToast(
                view.context,
                message = view.context.getString(R.string.device_info_copied),
                duration =
                Toast.LENGTH_SHORT
            )
            // Returning true marks the long click as handled.
            return true
        }

        private fun onConfigChanged(view: NavDrawerView, appConfig: AppConfigEntity?): Unit {
            view.bindFooter(appConfig)
            // With a null config the Elvis operator gives false, so the car services row is hidden
            // along with the footer.
            view.binding.tvCarServices.setVisible(appConfig?.shouldDisplayCarServices() ?: false)
        }

        private fun onLiveLocationClick(
            view: NavDrawerView,
            homeViewModel: RoutingViewModel, it: View
        ) {
            view.closeDrawer()
            view.showLiveLocationSheet(homeViewModel)
        }
    }

    /**
     * Each button dismisses the sheet first, then records its event. Positive resets the route
     * state, negative reloads saved places through clearRoute, and neutral only dismisses. The
     * analytics field comes from bind.
     */
    private fun showConfirmDialog(context: Context, homeViewModel: RoutingViewModel) {
        SheetDialog.FACTORY.createCancelable(context)
            .setTitleResId(R.string.text_list_reset_all_route_item)
            .setMessageResId(R.string.text_list_reset_all_route_details)
            .setPositiveButtonRes(R.string.label_clear_small) { sheetDialog ->
                sheetDialog.dismiss()
                analyticsManager.trackClearConfirm()
                homeViewModel.resetRouteState()
            }
            .setNegativeButtonRes(R.string.label_reset) { sheetDialog ->
                sheetDialog.dismiss()
                analyticsManager.trackResetConfirm()
                clearRoute(homeViewModel)
            }
            .setNeutralButton { sheetDialog ->
                sheetDialog.dismiss()
                analyticsManager.trackDismissDialog()
            }.show()
    }

    fun isDrawerOpen(): Boolean {
        // Gravity.RIGHT is absolute, so the drawer stays on the right side even in a right-to-left
        // layout.
        return drawerLayout.isDrawerOpen(Gravity.RIGHT)
    }

    fun lockDrawer() {
        // Locked closed, the drawer closes if it is open, and the user cannot swipe it open until
        // unlockDrawer runs.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    fun openDrawer() {
        // A drawer not laid out yet (just inflated) has width 0 and would slide to the closed
        // position: it opens without the slide, and the next layout places it open.
        drawerLayout.openDrawer(Gravity.RIGHT, isLaidOut)
    }

    fun unlockDrawer() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun closeDrawer() {
        // Passing false closes the drawer without animation, so it is already shut when the
        // calling click handler goes on to start an activity or show a sheet.
        drawerLayout.closeDrawer(Gravity.RIGHT, false)
    }
}
