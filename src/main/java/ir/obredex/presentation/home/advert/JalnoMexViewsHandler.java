/*
 * The handler's views are bound in the constructor, and from then on it only reacts to LiveData,
 * using the activity as lifecycle owner. Bottom-sheet and routing changes are written into the
 * view model and each triggers updateAdvert. The view model answers through its advert LiveData,
 * which showAdvert renders. Taps, closes and impressions on the rendered banner are reported back
 * to the view model. The action LiveData opens the chosen link with an ACTION_VIEW intent.
 */
package ir.obredex.presentation.home.advert;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import app.core.NavigationDataSource;
import app.navigation.MainBottomSheetViewModel;
import app.util.BaladLogger;

import ir.obredex.boom.view.advert.ExpandableAdvertBanner;
import ir.obredex.domain.entity.home.advert.JalnoMexBannerEntity;
import ir.obredex.presentation.routing.MapRoutesViewModel;

import logging.Logger;

/**
 * Shows the advert that JalnoMexViewModel picks: an image banner in cvAdvertBanner or a button
 * banner in expandableAdvertBanner, never both. The bottom sheet's state and the routing status
 * are handed to the view model, which decides whether an advert shows at all.
 */
public class JalnoMexViewsHandler {
    /**
     * These fields are filled by ButterKnife.bind, which writes to fields directly. They are null
     * until the constructor's bind call.
     */
    FrameLayout overlayView;
    ExpandableAdvertBanner expandableAdvertBanner;
    ImageView ivAdvertBanner;
    ImageView ivAdvertBannerClose;
    MaterialCardView cvAdvertBanner;

    private final AppCompatActivity activity;
    private final JalnoMexViewModel viewModel;

    public JalnoMexViewsHandler(AppCompatActivity activity, View root, JalnoMexViewModel viewModel,
                                MainBottomSheetViewModel bottomSheetViewModel, MapRoutesViewModel routingViewModel,
                                BaladLogger logger, NavigationDataSource analyticsManager) {
        this.activity = activity;
        this.viewModel = viewModel;
        // Views are bound before the observers are added, because an observer can receive a value
        // as soon as it is registered on a started activity.
        ButterKnife.bind(this, root);

        // Each observer lives as long as the activity, and LiveData removes it when the activity
        // is destroyed.
        bottomSheetViewModel.getSheetState().observe(activity, this::onSheetStateChanged);
        routingViewModel.getRoutingStatus().observe(activity, this::onRoutingStatusChanged);
        viewModel.getLoading().observe(activity, this::showLoading);
        viewModel.getAdvert().observe(activity, this::showAdvert);
        viewModel.getAction().observe(activity, this::openAction);
    }

    private void onSheetStateChanged(Integer state) {
        // The new state is stored before updateAdvert, so the recomputation sees it. The same
        // order is kept for the routing status below.
        viewModel.setBottomSheetState(state);
        viewModel.updateAdvert();
    }

    private void onRoutingStatusChanged(Integer status) {
        viewModel.setNavigationStep(status);
        viewModel.updateAdvert();
    }

    private void showLoading(Boolean loading) {
        // A null value is treated as not loading and hides the overlay.
        overlayView.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }

    private void showAdvert(AdvertItem item) {
        // Both banners are hidden first, so switching from one kind to the other leaves only one
        // visible. A null or unknown item leaves both hidden.
        cvAdvertBanner.setVisibility(View.GONE);
        expandableAdvertBanner.setVisibility(View.GONE);
        if (item instanceof AdvertItem.BannerItem) {
            showBanner((AdvertItem.BannerItem) item);
        } else if (item instanceof AdvertItem.ButtonBannerItem) {
            showButtonBanner((AdvertItem.ButtonBannerItem) item);
        }
    }

    private void showBanner(AdvertItem.BannerItem item) {
        JalnoMexBannerEntity.Banner banner = item.getBannerEntity();
        cvAdvertBanner.setVisibility(View.VISIBLE);
        Glide.with(ivAdvertBanner).load(banner.getImage()).into(ivAdvertBanner);
        ivAdvertBanner.setOnClickListener(v -> {
            // A tap on the image reports two events, tapped then clicked, with the same id and
            // banner.
            viewModel.onBannerTapped(item.getId(), banner);
            viewModel.onBannerClicked(item.getId(), banner);
        });
        // The map-routes banner has its own slot in the store, so closing clears that one.
        ivAdvertBannerClose.setOnClickListener(v -> {
            // The close report is sent before the advert is cleared, for both the image banner and
            // the button banner.
            viewModel.onBannerClosedByUser();
            if (item instanceof AdvertItem.BannerItem.MapRoutes) {
                viewModel.onClearMapRoutesAdvert();
            } else {
                viewModel.onClearAdvert();
            }
        });
        // An impression is reported each time an item reaches this method, including a second
        // delivery of the same item.
        viewModel.onBannerImpression(item.getId(), banner);
    }

    private void showButtonBanner(AdvertItem.ButtonBannerItem item) {
        JalnoMexBannerEntity.ButtonBanner banner = item.getButtonBannerEntity();
        expandableAdvertBanner.setVisibility(View.VISIBLE);
        String text = banner.getText();
        // A null text is rendered as an empty string rather than passed to fromHtml; legacy mode
        // keeps the HTML block spacing.
        expandableAdvertBanner.setCollapsedText(HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        Glide.with(expandableAdvertBanner).load(banner.getIcon()).into(expandableAdvertBanner.getImageView());
        expandableAdvertBanner.setOnBannerClickListener(() -> {
            viewModel.onButtonBannerClicked(item.getId(), banner);
            // These listeners are Kotlin function types returning Unit, so the Java lambda must
            // return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        expandableAdvertBanner.setOnCloseClickListener(() -> {
            viewModel.onBannerClosedByUser();
            viewModel.onClearAdvert();
            return kotlin.Unit.INSTANCE;
        });
        viewModel.onBannerImpression(item.getId(), banner);
    }

    /**
     * The action's data is a link, a web page or one of the app's own deep links; the system picks
     * who opens it.
     */
    private void openAction(JalnoMexBannerEntity.Action action) {
        // A null action, or an action without data, opens nothing.
        if (action == null || action.getData() == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getData())));
        } catch (ActivityNotFoundException e) {
            Logger.e(e);
        }
    }
}
