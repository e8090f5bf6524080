/*
 * Dagger member injector for SupportChatFragment; Builder, an AndroidInjector.Factory, yields one
 * injector per fragment instance.
 */
package app.common.ui;

import support.chat.SupportChatFragment;

import dagger.android.AndroidInjector;

public interface SupportChatFragmentInjector extends AndroidInjector<SupportChatFragment> {
    interface Builder extends AndroidInjector.Factory<SupportChatFragment> {}
}
