package holders;

import android.view.ViewGroup;
import android.widget.Space;

import ir.obredex.presentation.layers.LayersAdapter;

import items.LayerItem;

import u8.BaseHolder;

/**
 * An empty full-width gap between sections of the map layers list; it shows nothing and takes no
 * clicks.
 */
public class LayersSpacerViewHolder extends BaseHolder {

    public LayersSpacerViewHolder(ViewGroup parent) {
        super(new Space(parent.getContext()));
    }

    @Override
    public void bind(LayerItem layerItem, LayersAdapter.LayersListener listener) {
    }
}
