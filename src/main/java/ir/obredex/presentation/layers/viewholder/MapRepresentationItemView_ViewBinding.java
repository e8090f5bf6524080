/*
 * Fills MapRepresentationItemView's four child views, two colors and the corner radius in pixels
 * from its inflated layout. unbind releases the four views and may run only once.
 */
package ir.obredex.presentation.layers.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class MapRepresentationItemView_ViewBinding implements Unbinder {
  private MapRepresentationItemView target;

  public MapRepresentationItemView_ViewBinding(MapRepresentationItemView target, View source
      ) {
    this.target = target;

    // rootView is looked up as a plain View with no type check. ivImage and tvName must be an
    // ImageView and a TextView, or the lookup fails naming the field.
    target.rootView = Utils.findRequiredView(source, R.id.itemView, "field 'rootView'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.selectedView = Utils.findRequiredView(source, R.id.selectedView, "field 'selectedView'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorStark = ContextCompat.getColor(context, R.color.colorStark);
    // getDimensionPixelSize converts the dimension resource to whole pixels for the current
    // display.
    target.radius = res.getDimensionPixelSize(R.dimen.map_representation_radius);
  }

  @Override
  public void unbind() {
    MapRepresentationItemView target = this.target;
    // A repeated unbind throws because target was nulled the first time. The ints and radius are
    // left untouched.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rootView = null;
    target.ivImage = null;
    target.selectedView = null;
    target.tvName = null;
  }
}
