package ir.obredex.presentation.routing.feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import ir.obredex.R;

/**
 * A row of the route feedback options: the option's title with a tick box. A tap on the row
 * hands its position to the listener, which toggles the option.
 */
public class FeedbackOptionViewHolder extends RecyclerView.ViewHolder {

    private final CheckBox checkBox;

    private FeedbackOptionViewHolder(CheckBox checkBox, FeedbackOptionsAdapter.OnOptionClickListener listener) {
        super(checkBox);
        this.checkBox = checkBox;
        checkBox.setOnClickListener(v -> {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onOptionClick(position);
            }
        });
    }

    /**
     * The compact (1) and the full (2) view types share one row layout.
     */
    static FeedbackOptionViewHolder create(ViewGroup parent, int viewType,
                                           FeedbackOptionsAdapter.OnOptionClickListener listener) {
        CheckBox view = (CheckBox) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feedback_option, parent, false);
        return new FeedbackOptionViewHolder(view, listener);
    }

    void bind(FeedbackOptionItem item) {
        checkBox.setText(item.getOption().getTitle());
        checkBox.setChecked(item.isSelected());
    }
}
