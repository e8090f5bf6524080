package ir.obredex.presentation.layers;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import items.LayerItem;

public class LayersDiffCallback extends DiffUtil.Callback {

  List<LayerItem> newList;
  List<LayerItem> oldList;

  /**
   * Arguments come in this order: new list first, then old.
   */
  public LayersDiffCallback(List<LayerItem> newList, List<LayerItem> oldList) {
    this.newList = newList;
    this.oldList = oldList;
  }

  @Override
  public boolean areContentsTheSame(int i, int i2) {
    return this.oldList.get(i).equals(this.newList.get(i2));
  }

  /**
   * Identity is the id alone, so a changed item with the same id is updated in place rather than
   * replaced.
   */
  @Override
  public boolean areItemsTheSame(int i, int i2) {
    LayerItem layerItem = this.oldList.get(i);
    LayerItem layerItem2 = this.newList.get(i2);
    return layerItem.getId().equals(layerItem2.getId());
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
