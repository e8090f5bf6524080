package ir.obredex.navigation.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * A piece of navigation screen state that the view model sets and the views observe.
 */
public class MutableState<T> extends MutableLiveData<T> {
}
