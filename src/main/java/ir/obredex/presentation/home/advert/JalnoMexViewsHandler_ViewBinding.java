/*
 * Butter Knife pairs this binding with JalnoMexViewsHandler. The constructor must run before the
 * handler touches any advert view, and unbind may be called only once.
 */
package ir.obredex.presentation.home.advert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import ir.obredex.R;
import ir.obredex.boom.view.advert.ExpandableAdvertBanner;

import butterknife.internal.Utils;

/**
 * Fills the five advert view fields of JalnoMexViewsHandler from source by id. Unbind sets them
 * back to null.
 */
public final class JalnoMexViewsHandler_ViewBinding implements Unbinder {
  private JalnoMexViewsHandler target;

  /**
   * Every lookup is required. If source lacks one of the ids or holds a view of another type,
   * Butter Knife throws with the quoted field name in its message, so the layout must contain all
   * five.
   */
  public JalnoMexViewsHandler_ViewBinding(JalnoMexViewsHandler target, View source) {
    this.target = target;

    target.overlayView = Utils.findRequiredViewAsType(source, R.id.overlayView, "field 'overlayView'", FrameLayout.class);
    target.expandableAdvertBanner = Utils.findRequiredViewAsType(source, R.id.expandableAdvertBanner, "field 'expandableAdvertBanner'", ExpandableAdvertBanner.class);
    target.ivAdvertBanner = Utils.findRequiredViewAsType(source, R.id.ivAdvertBanner, "field 'ivAdvertBanner'", ImageView.class);
    target.ivAdvertBannerClose = Utils.findRequiredViewAsType(source, R.id.ivAdvertBannerClose, "field 'ivAdvertBannerClose'", ImageView.class);
    target.cvAdvertBanner = Utils.findRequiredViewAsType(source, R.id.cvAdvertBanner, "field 'cvAdvertBanner'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    JalnoMexViewsHandler target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are nulled, so this binding keeps no reference to the
    // handler afterwards.
    this.target = null;

    target.overlayView = null;
    target.expandableAdvertBanner = null;
    target.ivAdvertBanner = null;
    target.ivAdvertBannerClose = null;
    target.cvAdvertBanner = null;
  }
}
