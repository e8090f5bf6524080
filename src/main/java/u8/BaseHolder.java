package u8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.obredex.presentation.layers.LayersAdapter;

import items.LayerItem;

/**
 * A row of the map layers list: the adapter hands each holder its item and the sheet's listener
 * on every bind.
 */
public abstract class BaseHolder extends RecyclerView.ViewHolder {

    protected BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(LayerItem layerItem, LayersAdapter.LayersListener listener);
}
