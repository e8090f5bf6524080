/*
 * Dagger injector for GalleryFragment; the Builder factory creates an injector for each fragment
 * instance.
 */
package app.common.ui;

import gallery.GalleryFragment;

import dagger.android.AndroidInjector;

public interface GalleryFragmentInjector extends AndroidInjector<GalleryFragment> {
    interface Builder extends AndroidInjector.Factory<GalleryFragment> {}
}
