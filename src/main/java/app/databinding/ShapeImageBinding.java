/*
 * Wraps a layout whose only view is a ShapeableImageView root. There are no children to look up
 * and no inflate method.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {
  private final ShapeableImageView rootView;

  /**
   * The same object as rootView.
   */
  public final ShapeableImageView ivImage;

  private ShapeImageBinding(ShapeableImageView rootView, ShapeableImageView imageView) {
    this.rootView = rootView;
    this.ivImage = imageView;
  }

  public static ShapeImageBinding bind(View view) {
    // A null view throws NullPointerException with the message rootView. Any other view is cast,
    // so a view that is not a ShapeableImageView raises ClassCastException.
    if (view != null) {
      ShapeableImageView shapeableImageView = (ShapeableImageView)view;
      return new ShapeImageBinding(shapeableImageView, shapeableImageView);
    } 
    throw new NullPointerException("rootView");
  }

  @Override
  public ShapeableImageView getRoot() {
    return this.rootView;
  }
}
