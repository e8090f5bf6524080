package ir.obredex.navigation.ui;

import text.TextListener;

/**
 * Forwards text updates to the {@link StepProgress}.
 */
class NavigationTextListener implements TextListener {

  private final StepProgress view;

  NavigationTextListener(StepProgress view) {
    this.view = view;
  }

  /**
   * Passes every update straight to the view, with no filtering and no null check.
   */
  @Override
  public void onTextChanged(String textUpdate) {
    view.setText(textUpdate);
  }
}
