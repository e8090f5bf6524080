/*
 * RecyclerView adapter that lists floor names with at most one highlighted row. setFloors replaces
 * the list and redraws every row, while setSelectedIndex redraws only the old and new selected
 * rows. The listener must be set before rows are created, since each view holder receives it once
 * at creation.
 */
package ir.obredex.presentation.indoor.floorchooser;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FloorChooserAdapter extends RecyclerView.Adapter<FloorChooserItemViewHolder> {
    private List<String> floors = new ArrayList<>();
    /**
     * -1 means no selection, so no position matches it in onBindViewHolder.
     */
    private int selectedIndex = -1;
    private FloorSelectListener listener;

    @Override
    public void onBindViewHolder(FloorChooserItemViewHolder holder, int position) {
        holder.bind(floors.get(position), selectedIndex == position);
    }

    @Override
    public FloorChooserItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FloorChooserItemViewHolder(parent, listener);
    }

    public void setFloors(List<String> floors) {
        this.floors.clear();
        // Copies into the adapter's own list, so later changes to the caller's list do not affect
        // it.
        this.floors.addAll(floors);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        int prevIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        notifyItemChanged(prevIndex);
        notifyItemChanged(this.selectedIndex);
    }

    public void setListener(FloorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return floors.size();
    }

    public interface FloorSelectListener {
        void onFloorSelected(int position);
    }
}
