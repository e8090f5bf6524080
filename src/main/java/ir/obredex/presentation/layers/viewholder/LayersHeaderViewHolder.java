/*
 * Renders a section title row in the layers list from a LayersHeaderItem. It has no click
 * handling, so bind ignores the listener it is given.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

import items.LayersHeaderItem;
import items.LayerItem;

import u8.BaseHolder;

public class LayersHeaderViewHolder extends BaseHolder {
    @BindView(R.id.tvTitle)
    TextView tvTitle;


    public LayersHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layers_header, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(LayerItem layerItem, final LayersAdapter.LayersListener listener) {
        // The adapter must send only LayersHeaderItem here, or this cast throws
        // ClassCastException.
        final LayersHeaderItem item = (LayersHeaderItem) layerItem;

        tvTitle.setText(item.getTitle());
    }
}
