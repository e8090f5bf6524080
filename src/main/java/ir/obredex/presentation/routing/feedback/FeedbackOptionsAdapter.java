/*
 * Shows feedback options in a RecyclerView and binds each FeedbackOptionItem through
 * FeedbackOptionViewHolder, which gets the click listener when it is created. updateOptions
 * replaces the whole list and uses DiffUtil so that only changed rows are notified. The compact
 * flag is fixed at construction and picks a single view type for every row.
 */
package ir.obredex.presentation.routing.feedback;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackOptionsAdapter extends RecyclerView.Adapter<FeedbackOptionViewHolder> {

    /**
     * getItemViewType turns this into 1 when true and 2 when false, and that number reaches
     * FeedbackOptionViewHolder.create as viewType.
     */
    private final boolean compact;

    private List<FeedbackOptionItem> options = new ArrayList<>();

    private OnOptionClickListener listener;

    public FeedbackOptionsAdapter(boolean compact, OnOptionClickListener listener) {
        this.listener = listener;
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(FeedbackOptionViewHolder holder, int position) {
        FeedbackOptionItem option = options.get(position);
        holder.bind(option);
    }

    @Override
    public FeedbackOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FeedbackOptionViewHolder.create(parent, viewType, listener);
    }

    /**
     * The diff is calculated while options still holds the old items, because the callback reads
     * that list. The updates are dispatched only after the copy, so getItemCount already reports
     * the new size when the RecyclerView reacts. Passing false turns off move detection.
     */
    public void updateOptions(final List<FeedbackOptionItem> newOptions) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {

            @Override
            public int getOldListSize() {
                return options.size();
            }

            @Override
            public int getNewListSize() {
                return newOptions.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return options.get(oldItemPosition).equals(newOptions.get(newItemPosition)) &&
                        options.get(oldItemPosition).isSelected() == newOptions.get(newItemPosition).isSelected();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return options.get(oldItemPosition).equals(newOptions.get(newItemPosition));
            }
        }, false);

        options.clear();
        options.addAll(newOptions);

        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        return compact ? 1 : 2;
    }

    interface OnOptionClickListener {

        void onOptionClick(int position);
    }
}
