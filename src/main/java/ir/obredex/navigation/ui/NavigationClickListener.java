/*
 * Handles every click on the attached view by asking the bottom sheet to recenter, which reaches
 * its sheet controller if one is set.
 */
package ir.obredex.navigation.ui;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {

  private NavigationBottomSheet bottomSheet;

  NavigationClickListener(NavigationBottomSheet bottomSheet) {
    this.bottomSheet = bottomSheet;
  }

  @Override
  public void onClick(View view) {
    bottomSheet.onRecenter();
  }
}
