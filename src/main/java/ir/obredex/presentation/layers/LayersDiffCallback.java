/*
 * Tells DiffUtil how to compare two LayerItem lists. Two rows are the same item when their ids are
 * equal, and unchanged when equals holds.
 */
package ir.obredex.presentation.layers;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import items.LayerItem;

public class LayersDiffCallback extends DiffUtil.Callback {

  List<LayerItem> newList;
  List<LayerItem> oldList;

  public LayersDiffCallback(List<LayerItem> newList, List<LayerItem> oldList) {
    this.newList = newList;
    this.oldList = oldList;
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
  }

  /**
   * Matching by id lets a layer whose visibility flag changed be reported as an update in place,
   * not as a remove followed by an insert.
   */
  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    LayerItem oldItem = this.oldList.get(oldItemPosition);
    LayerItem newItem = this.newList.get(newItemPosition);
    return oldItem.getId().equals(newItem.getId());
  }

  @Override
  public int getNewListSize() {
    return this.newList.size();
  }

  @Override
  public int getOldListSize() {
    return this.oldList.size();
  }
}
