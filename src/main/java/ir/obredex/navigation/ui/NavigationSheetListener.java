/*
 * Passes each expansion change straight to the NavigationBottomSheet given at construction,
 * calling setSheetExpanded with the same flag.
 */
package ir.obredex.navigation.ui;

import controls.ExpansionListener;

class NavigationSheetListener implements ExpansionListener {

  private StepProgress view;
  private NavigationBottomSheet presenter;

  NavigationSheetListener(StepProgress view, NavigationBottomSheet presenter) {
    this.view = view;
    this.presenter = presenter;
  }

  @Override
  public void onExpansionChanged(boolean expanded) {
    presenter.setSheetExpanded(expanded);
  }
}
