/*
 * Renders a mixed list of LayerItem rows: headers, a map-type row and dynamic layer tiles. The
 * class of each item decides both its view type for onCreateViewHolder and its grid span for the
 * dialog's SpanSizeLookup. An item of any other class throws ViewTypeUndefined. New lists arrive
 * through setItems, which diffs them against the current list, and each holder gets the shared
 * listener when it is bound.
 */
package ir.obredex.presentation.layers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import ir.obredex.presentation.layers.viewholder.LayersDynamicLayerViewHolder;
import ir.obredex.presentation.layers.viewholder.LayersHeaderViewHolder;
import ir.obredex.presentation.layers.viewholder.LayersMapRepresentationsViewHolder;

import java.util.ArrayList;
import java.util.List;

import items.DynamicLayerItem;
import items.LayerItem;
import items.LayersHeaderItem;
import items.MapRepresentationItem;
import items.MapRepresentationsItem;

import u8.BaseHolder;
import holders.LayersSpacerViewHolder;

public class LayersAdapter extends RecyclerView.Adapter<BaseHolder> {

  private LayersAdapter.LayersListener listener;
  /**
   * Owned by the adapter. setItems copies the given list into it rather than keeping the caller's
   * list.
   */
  private List<LayerItem> items = new ArrayList();

  public interface LayersListener {

    void onLayerToggled(DynamicLayerItem dynamicLayerItem);

    void onMapRepresentationSelected(MapRepresentationItem mapRepresentationItem);
  }

  public static class ViewTypeUndefined extends IllegalStateException {
    ViewTypeUndefined() {
      super("View Type Undefined");
    }
  }

  /**
   * Spans assume the dialog's six-span grid: 6 fills a row and 2 places three tiles side by side.
   * Example: a header, the map-type row and five layers lay out as two full rows, then a row of
   * three tiles, then a row of two.
   */
  public int getSpanSize(int position) {
    if (this.items.get(position) instanceof LayersHeaderItem) {
      return 6;
    }
    if (this.items.get(position) instanceof MapRepresentationsItem) {
      this.items.get(position);
      return 6;
    }
    this.items.get(position);
    if (this.items.get(position) instanceof DynamicLayerItem) {
      this.items.get(position);
      return 2;
    }
    throw new ViewTypeUndefined();
  }

  @Override
  public void onBindViewHolder(BaseHolder baseHolder, int position) {
    // Each holder gets the listener here and reaches the dialog's callbacks through it.
    baseHolder.bind(this.items.get(position), this.listener);
  }

  @Override
  public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Codes 1 to 3 match what getItemViewType returns. An unknown code throws.
    switch (viewType) {
      case 1:
        return new LayersHeaderViewHolder(parent);
      case 2:
        return new LayersMapRepresentationsViewHolder(parent);
      case 3:
        return new LayersDynamicLayerViewHolder(parent);
      case 4:
        return new LayersSpacerViewHolder(parent);
      default:
        throw new ViewTypeUndefined();
    }
  }

  /**
   * calculateDiff runs before the list is replaced, because the callback reads this.items as the
   * old list. Updates are dispatched after the copy, so the positions they report refer to the new
   * contents.
   */
  void setItems(List<LayerItem> list) {
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new LayersDiffCallback(list, this.items));
    this.items.clear();
    this.items.addAll(list);
    diffResult.dispatchUpdatesTo(this);
  }

  void setListener(LayersAdapter.LayersListener layersListener) {
    this.listener = layersListener;
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public int getItemViewType(int position) {
    if ((this.items.get(position) instanceof LayersHeaderItem)) {
      return 1;
    }
    if ((this.items.get(position) instanceof MapRepresentationsItem)) {
      this.items.get(position);
      return 2;
    }
    this.items.get(position);
    if ((this.items.get(position) instanceof DynamicLayerItem)) {
      this.items.get(position);
      return 3;
    }
    this.items.get(position);
    throw new ViewTypeUndefined();
  }
}
