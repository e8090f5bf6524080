package ir.obredex.presentation.indoor.floorchooser;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ir.obredex.R;

/**
 * One floor name in the floor chooser; the selected floor gets the marker background. A click
 * reports the holder's position to the listener, if there is one.
 */
public class FloorChooserItemViewHolder extends RecyclerView.ViewHolder {
    View root;
    TextView tvItem;
    int selectedBgColor;

    private final FloorChooserAdapter.FloorSelectListener listener;

    public FloorChooserItemViewHolder(ViewGroup parent, FloorChooserAdapter.FloorSelectListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_floor_chooser, parent, false));
        this.listener = listener;
        ButterKnife.bind(this, itemView);
        root.setOnClickListener(this::onItemClicked);
    }

    void bind(String floor, boolean selected) {
        tvItem.setText(floor);
        root.setBackgroundColor(selected ? selectedBgColor : Color.TRANSPARENT);
    }

    private void onItemClicked(View view) {
        int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onFloorSelected(position);
        }
    }
}
