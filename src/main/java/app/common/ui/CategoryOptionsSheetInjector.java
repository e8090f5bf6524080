/*
 * Dagger injector for CategoryOptionsSheet; its Builder factory creates one injector for each
 * sheet instance.
 */
package app.common.ui;

import app.favorites.CategoryOptionsSheet;

import dagger.android.AndroidInjector;

public interface CategoryOptionsSheetInjector extends AndroidInjector<CategoryOptionsSheet> {
    interface Builder extends AndroidInjector.Factory<CategoryOptionsSheet> {}
}
