/*
 * Shows a list of alert entries in a RecyclerView, using ListAdapter's DiffUtil support so that
 * only changed rows are rebound. setAlerts submits a copy of the list, and the diff callback
 * decides row identity by name and icon resource. Each bound row sends its clicks to the
 * AlertListener supplied at construction.
 */
package ir.obredex.presentation.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.common.ui.CacheKey;

import ir.obredex.R;

import decoration.IndexCheck;

import java.util.ArrayList;
import java.util.List;

public class AlertsAdapter extends ListAdapter<CacheKey, AlertsAdapter.AlertViewHolder> implements IndexCheck {

    private final AlertListener listener;

    public AlertsAdapter(AlertListener listener) {
        super(new AlertDiffCallback());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AlertViewHolder holder, int position) {
        // Reads from getCurrentList, the list that ListAdapter last committed after diffing.
        holder.bindAlert(getCurrentList().get(position), listener);
    }

    @Override
    public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    public void setAlerts(List<CacheKey> alerts) {
        // Submits a copy because ListAdapter skips diffing when the same list instance is
        // submitted again, so changes made to a reused list would otherwise not appear.
        submitList(new ArrayList<>(alerts));
    }

    interface AlertListener {
        void onAlertDismissed(CacheKey alert);
        void onAlertAction(CacheKey alert);
    }

    static class AlertViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon) ImageView ivIcon;
        @BindView(R.id.tvMessage) TextView tvMessage;
        @BindView(R.id.btnClose) View btnClose;

        AlertViewHolder(ViewGroup context) {
            super(LayoutInflater.from(context.getContext()).inflate(R.layout.item_alert, context, false));
            ButterKnife.bind(this, itemView);
        }

        private static void dispatchClose(AlertListener listener, CacheKey alert, View v) {
            listener.onAlertDismissed(alert);
        }

        private static void dispatchAction(AlertListener listener, CacheKey alert, View v) {
            listener.onAlertAction(alert);
        }

        /**
         * Clears the icon when the entry has no resource id, so that a recycled row does not keep
         * the previous alert's icon. The click listeners are set again on every bind so that they
         * capture the current alert.
         */
        void bindAlert(CacheKey alert, AlertListener listener) {
            tvMessage.setText(alert.getName());
            if (alert.getVersion() != null) {
                ivIcon.setImageResource(alert.getVersion());
            } else {
                ivIcon.setImageDrawable(null);
            }

            itemView.setOnClickListener((v) -> dispatchClose(listener, alert, v));
            btnClose.setOnClickListener((v) -> dispatchAction(listener, alert, v));
        }
    }

    static class AlertDiffCallback extends DiffUtil.ItemCallback<CacheKey> {
        @Override
        public boolean areItemsTheSame(CacheKey oldItem, CacheKey newItem) {
            // Two entries count as the same row when their names are equal and their versions are
            // both null or equal. For example, two entries with the same name, one with version 5
            // and one with a null version, are different rows. The name must not be null.
            return oldItem.getName().equals(newItem.getName())
                    && (oldItem.getVersion() == null && newItem.getVersion() == null
                    || (oldItem.getVersion() != null && oldItem.getVersion().equals(newItem.getVersion())));
        }

        @Override
        public boolean areContentsTheSame(CacheKey oldItem, CacheKey newItem) {
            // Relies on CacheKey's equals to decide whether a matching row needs rebinding.
            return oldItem.equals(newItem);
        }
    }

    @Override
    public IndexCheckResult checkIndex(int position) {
        // Every position reports Start.
        return IndexCheckResult.Start;
    }
}
