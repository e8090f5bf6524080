/*
 * Shows the satellite and normal map styles side by side as one list row. bind takes a
 * MapRepresentationsItem and passes each child item to its own MapRepresentationItemView for
 * drawing. It also installs click handlers that report the tapped child through
 * onMapRepresentationSelected. Each handler sends the child captured at that bind, and a later
 * bind replaces both handlers.
 */
package ir.obredex.presentation.layers.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.presentation.layers.LayersAdapter;

import items.MapRepresentationItem;
import items.LayerItem;
import items.MapRepresentationsItem;

import u8.BaseHolder;

public class LayersMapRepresentationsViewHolder extends BaseHolder {

    @BindView(R.id.satelliteMapRepresentation)
    MapRepresentationItemView satelliteMapRepresentation;
    @BindView(R.id.normalMapRepresentation)
    MapRepresentationItemView normalMapRepresentation;

    public LayersMapRepresentationsViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layers_map_representations, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Skips the call when the listener is null, so the row can be bound without one.
     */
    private static void onSatelliteClicked(LayersAdapter.LayersListener listener, MapRepresentationItem item, View v) {
        if (listener != null) {
            listener.onMapRepresentationSelected(item);
        }
    }

    private static void onNormalClicked(LayersAdapter.LayersListener listener, MapRepresentationItem item, View v) {
        if (listener != null) {
            listener.onMapRepresentationSelected(item);
        }
    }

    @Override
    public void bind(LayerItem layerItem, final LayersAdapter.LayersListener listener) {
        // The adapter must route only MapRepresentationsItem here, or this cast throws
        // ClassCastException.
        MapRepresentationsItem item = (MapRepresentationsItem) layerItem;

        MapRepresentationItem satelliteItem = item.getSatellite();
        satelliteMapRepresentation.bindRepresentation(satelliteItem);
        // This setOnClickListener is MapRepresentationItemView's override, which attaches the
        // handler to its inner rootView rather than to the frame.
        satelliteMapRepresentation.setOnClickListener(v -> LayersMapRepresentationsViewHolder.onSatelliteClicked(listener, satelliteItem, v));

        // This is kept in its own local so each lambda captures the child from this bind. The
        // satellite click therefore never reports the normal item, and the normal click never
        // reports the satellite item.
        MapRepresentationItem normalItem = item.getNormal();
        normalMapRepresentation.bindRepresentation(normalItem);
        normalMapRepresentation.setOnClickListener(v -> LayersMapRepresentationsViewHolder.onNormalClicked(listener, normalItem, v));
    }
}
