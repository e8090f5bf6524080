/*
 * Wraps the shapeable_image layout, a ConstraintLayout containing one ShapeableImageView, which is
 * exposed as ivPoiImage. inflate creates the layout and calls bind, which requires the image child
 * and throws if it is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import ir.obredex.R;

public final class ShapeableImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView ivPoiImage;

    private ShapeableImageBinding(ConstraintLayout rootView, ShapeableImageView image) {
        this.rootView = rootView;
        this.ivPoiImage = image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ShapeableImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.shapeable_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ShapeableImageBinding bind(View view) {
        // With one required child, the id is used directly rather than tracked in a variable. A
        // null result throws with the iv_poi_image resource name, and only after that is the root
        // cast to ConstraintLayout.
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_poi_image);
        if (shapeableImageView == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_poi_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ShapeableImageBinding((ConstraintLayout) view, shapeableImageView);
    }
}
