/*
 * Click listener that collapses the StepProgress given at construction, whatever view was clicked.
 */
package ir.obredex.navigation.ui;

import android.view.View;

/**
 * Collapses the {@link StepProgress} when clicked.
 */
class CollapseClickListener implements View.OnClickListener {

  private StepProgress view;

  CollapseClickListener(StepProgress view) {
    this.view = view;
  }

  @Override
  public void onClick(View view) {
    // The clicked view argument is ignored.
    this.view.setExpanded(false);
  }
}
