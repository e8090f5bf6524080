/*
 * Shows one selectable dynamic layer row in the layers list. The constructor inflates the row
 * layout and binds views and colors through ButterKnife. bind fills the image and title from a
 * DynamicLayerItem and styles them by its selection flag. A click on the row reports the item to
 * the adapter's listener. The holder never changes selection itself; the row only reflects the
 * item's flag on the next bind.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

import items.DynamicLayerItem;
import items.LayerItem;

import u8.BaseHolder;

public class LayersDynamicLayerViewHolder extends BaseHolder {
    @BindColor(R.color.colorNeo)
    int colorNeo;
    @BindColor(R.color.colorPrimary)
    int colorPrimary;
    @BindColor(R.color.colorWhite)
    int colorWhite;
    @BindColor(R.color.colorWhiteFive)
    int colorWhiteFive;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.itemView)
    View rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    public LayersDynamicLayerViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layers_dynamic_layer, parent, false));
        // Binding has to follow super, because that is where itemView is set. Until this call the
        // annotated fields are null.
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bind(LayerItem layerItem, final LayersAdapter.LayersListener listener) {
        // The adapter must route only DynamicLayerItem instances to this holder. Any other
        // LayerItem makes this cast throw ClassCastException.
        final DynamicLayerItem item = (DynamicLayerItem) layerItem;

        Picasso.get().load(item.getImageUrl()).into(ivImage);
        tvTitle.setText(item.getTitle());

        // Both branches set the text color, background and tint. That way a recycled holder never
        // keeps the styling of the item it showed before.
        if (item.isSelected()) {
            tvTitle.setTextColor(colorPrimary);
            ivImage.setBackgroundResource(R.drawable.bg_layer_selected);
            ivImage.setColorFilter(colorWhite);
        } else {
            tvTitle.setTextColor(colorNeo);
            ivImage.setBackgroundResource(R.drawable.bg_layer_unselected);
            ivImage.setColorFilter(colorNeo);
        }

        // Every bind replaces the row's click listener, so a click reports the item from the
        // latest bind. The listener must be non-null, since dispatchLayerClick calls it without a
        // check.
        rootView.setOnClickListener(v -> LayersDynamicLayerViewHolder.this.dispatchLayerClick(listener, item, v));

    }
    private static void dispatchLayerClick(LayersAdapter.LayersListener listener, DynamicLayerItem item, View v) {
        listener.onLayerToggled(item);
    }
}
