/*
 * Single-method callback that receives a boolean flag when a state changes.
 */
package ir.obredex.navigation.ui;

public interface NavigationStateCallback {
  void onStateChanged(boolean gemfireEnabled);
}
