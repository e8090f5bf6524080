/*
 * Finds the routes list, the restriction-settings button and the navigation toolbar stub in a
 * source view, and assigns them to a MapRoutesViewsHandler. It wires debounced clicks to the
 * handler's restriction dialog and my-location methods. unbind reverses this and may run only
 * once.
 */
package ir.obredex.presentation.routing;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class MapRoutesViewsHandler_ViewBinding implements Unbinder {
    private MapRoutesViewsHandler target;

    private View restrictionSettingsView;

    /**
     * Kept only so unbind can remove its listener, since the target holds no field for this view.
     */
    private View myLocationView;

    public MapRoutesViewsHandler_ViewBinding(final MapRoutesViewsHandler target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing from the source. The description string names the field or
        // method in that error.
        target.rvRoutes = Utils.findRequiredViewAsType(source, R.id.rv_routes, "field 'rvRoutes'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_restriction_settings, "field 'btnRestrictionSettings' and method 'openRestrictionSettingsDialog'");
        target.btnRestrictionSettings = view;
        restrictionSettingsView = view;
        // Debouncing ignores clicks that arrive in quick succession, so the dialog opens once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRestrictionSettingsDialog();
            }
        });
        target.stubNavigationToolbar = Utils.findRequiredViewAsType(source, R.id.stub_navigation_toolbar, "field 'stubNavigationToolbar'", ViewStub.class);
        view = Utils.findRequiredView(source, R.id.my_location_button, "method 'onMyLocationClicked'");
        myLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyLocationClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MapRoutesViewsHandler target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoutes = null;
        target.btnRestrictionSettings = null;
        target.stubNavigationToolbar = null;

        // Removing listeners drops the anonymous classes' references to the target.
        restrictionSettingsView.setOnClickListener(null);
        restrictionSettingsView = null;
        myLocationView.setOnClickListener(null);
        myLocationView = null;
    }
}
