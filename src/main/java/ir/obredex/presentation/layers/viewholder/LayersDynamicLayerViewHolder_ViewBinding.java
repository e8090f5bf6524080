/*
 * Connects LayersDynamicLayerViewHolder's annotated fields to its inflated row. The constructor
 * looks up three views by id and resolves four color resources into ints. unbind clears the view
 * references and may run only once.
 */
package ir.obredex.presentation.layers.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public class LayersDynamicLayerViewHolder_ViewBinding implements Unbinder {
  private LayersDynamicLayerViewHolder target;

  public LayersDynamicLayerViewHolder_ViewBinding(LayersDynamicLayerViewHolder target, View source
      ) {
    this.target = target;

    // A required lookup fails with an exception that names the quoted field if the id is missing
    // or the view has another type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.itemView, "field 'rootView'");
    // Colors are read once here and stored as plain ints, so the holder keeps these values for its
    // lifetime.
    Context context = source.getContext();
    target.colorNeo = ContextCompat.getColor(context, R.color.colorNeo);
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorWhite = ContextCompat.getColor(context, R.color.colorWhite);
    target.colorWhiteFive = ContextCompat.getColor(context, R.color.colorWhiteFive);
  }

  @Override
  public void unbind() {
    LayersDynamicLayerViewHolder target = this.target;
    // A second unbind finds target already null and throws. The color ints are left as they are
    // because primitives hold no view reference.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.rootView = null;
  }
}
