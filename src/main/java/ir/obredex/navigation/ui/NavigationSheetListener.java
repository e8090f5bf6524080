package ir.obredex.navigation.ui;

import callback.SummaryListener;

/**
 * Forwards sheet expansion changes to NavigationBottomSheet unchanged.
 */
class NavigationSheetListener implements SummaryListener {

  private StepProgress view;
  private NavigationBottomSheet presenter;

  NavigationSheetListener(StepProgress view, NavigationBottomSheet presenter) {
    this.view = view;
    this.presenter = presenter;
  }

  @Override
  public void onExpandedChanged(boolean expanded) {
    presenter.setSheetExpanded(expanded);
  }
}
