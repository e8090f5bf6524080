/*
 * Lists delete cause strings as tappable rows, and each tap reports that row's cause to a single
 * OnCauseSelectedListener. setCauses replaces the whole list and redraws every row. Each
 * CauseViewHolder keeps the cause it was last bound to and reports that cause when clicked.
 */
package ir.obredex.presentation.poi.editdelete.delete;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.obredex.R;

import java.util.ArrayList;
import java.util.List;

public class PoiDeleteCauseAdapter extends RecyclerView.Adapter<PoiDeleteCauseAdapter.CauseViewHolder> {

  private OnCauseSelectedListener listener;
  private List<String> causes = new ArrayList<>();

  public PoiDeleteCauseAdapter(OnCauseSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(CauseViewHolder holder, int position) {
    holder.bind(causes.get(position));
  }

  @NonNull @Override public CauseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CauseViewHolder(parent, listener);
  }

  public void setCauses(List<String> causes) {
    // The entries are copied into the adapter's own list, so later changes to the caller's list
    // don't show until setCauses runs again.
    this.causes.clear();
    this.causes.addAll(causes);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return causes.size();
  }

  static class CauseViewHolder extends RecyclerView.ViewHolder {

    private String cause;
    /**
     * This initializer runs after the super constructor has set itemView, so the lookup finds the
     * text view in the inflated row.
     */
    private TextView causeText = itemView.findViewById(R.id.causeText);

    public CauseViewHolder(@NonNull ViewGroup parent, OnCauseSelectedListener listener) {
      super(LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_delete_cause, parent, false));
      itemView.setOnClickListener(v -> onItemClicked(listener, v));
    }

    private void onItemClicked(OnCauseSelectedListener listener, View v) {
      // The cause is read at click time, so a recycled holder reports whatever cause was bound to
      // it last.
      listener.onCauseSelected(cause);
    }

    public void bind(String cause) {
      this.cause = cause;
      causeText.setText(cause);
    }
  }

  public interface OnCauseSelectedListener {

    void onCauseSelected(String cause);
  }
}
