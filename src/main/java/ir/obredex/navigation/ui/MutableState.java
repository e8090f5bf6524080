package ir.obredex.navigation.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * A piece of navigation screen state that the view model sets and the views observe.
 */
public class MutableState<T> extends MutableLiveData<T> {

  /**
   * Whether newState counts as a change from oldState; only changes reach the observers. By
   * default every value does.
   */
  public boolean isChanged(T oldState, T newState) {
    return true;
  }

  @Override
  public void setValue(T value) {
    if (isChanged(getValue(), value)) {
      super.setValue(value);
    }
  }
}
