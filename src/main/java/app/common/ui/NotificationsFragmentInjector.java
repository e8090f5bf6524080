/*
 * Dagger injector for NotificationsFragment; its Builder factory creates an injector for each
 * fragment instance.
 */
package app.common.ui;

import app.ui.notifications.NotificationsFragment;

import dagger.android.AndroidInjector;

public interface NotificationsFragmentInjector extends AndroidInjector<NotificationsFragment> {
    interface Builder extends AndroidInjector.Factory<NotificationsFragment> {}
}
