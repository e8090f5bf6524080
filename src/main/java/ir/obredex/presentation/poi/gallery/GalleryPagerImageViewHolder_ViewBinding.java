/*
 * Binds the ivImage field of a GalleryPagerImageViewHolder to the ImageView with id ivImage in the
 * given view, and unbind clears it.
 */
package ir.obredex.presentation.poi.gallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public final class GalleryPagerImageViewHolder_ViewBinding implements Unbinder {

  private GalleryPagerImageViewHolder target;

  public GalleryPagerImageViewHolder_ViewBinding(GalleryPagerImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryPagerImageViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
