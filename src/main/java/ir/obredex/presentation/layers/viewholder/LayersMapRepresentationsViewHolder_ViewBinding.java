/*
 * Looks up the two MapRepresentationItemView children by id for LayersMapRepresentationsViewHolder
 * and clears both on unbind.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.View;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class LayersMapRepresentationsViewHolder_ViewBinding implements Unbinder {
  private LayersMapRepresentationsViewHolder target;

  public LayersMapRepresentationsViewHolder_ViewBinding(
      LayersMapRepresentationsViewHolder target, View source) {
    this.target = target;

    // The view with this id must be a MapRepresentationItemView. Otherwise the lookup fails with
    // an exception naming the field.
    target.satelliteMapRepresentation = Utils.findRequiredViewAsType(source, R.id.satelliteMapRepresentation, "field 'satelliteMapRepresentation'", MapRepresentationItemView.class);
    target.normalMapRepresentation = Utils.findRequiredViewAsType(source, R.id.normalMapRepresentation, "field 'normalMapRepresentation'", MapRepresentationItemView.class);
  }

  @Override
  public void unbind() {
    LayersMapRepresentationsViewHolder target = this.target;
    // Once target is nulled, a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.satelliteMapRepresentation = null;
    target.normalMapRepresentation = null;
  }
}
