/*
 * Binds four NavigationActivity view fields to views found by id in source, and clears them in
 * unbind. A lookup throws when an id is missing or has the wrong class, and a second unbind throws
 * because target is already null.
 */
package ir.weldazo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import ir.obredex.navigation.ui.NavigationView;
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView;

import butterknife.internal.Utils;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.navigationPicInPicView = Utils.findRequiredViewAsType(source, R.id.navigationPicInPicView, "field 'navigationPicInPicView'", NavigationPicInPicView.class);
    target.rootFrame = Utils.findRequiredViewAsType(source, R.id.rContentFrameRoot, "field 'rootFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means any later unbind fails instead of touching the activity again.
    this.target = null;

    // Nulling these releases the activity's references into the view hierarchy; the list matches
    // the constructor's.
    target.loading = null;
    target.navigationView = null;
    target.navigationPicInPicView = null;
    target.rootFrame = null;
  }
}
