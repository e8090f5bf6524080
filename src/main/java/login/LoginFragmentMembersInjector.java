package login;

import androidx.lifecycle.ViewModelProvider;

public final class LoginFragmentMembersInjector {

    /**
     * Sets the view model factory that LoginFragment reads in onCreate.
     */
    public static void injectFactory(LoginFragment instance, ViewModelProvider.Factory factory) {
        instance.setFactory(factory);
    }
}
