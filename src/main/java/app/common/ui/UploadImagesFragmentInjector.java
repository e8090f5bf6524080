/*
 * Dagger injector for UploadImagesFragment; its Builder factory creates an injector bound to each
 * fragment instance.
 */
package app.common.ui;

import ir.weldazo.upload.UploadImagesFragment;

import dagger.android.AndroidInjector;

public interface UploadImagesFragmentInjector extends AndroidInjector<UploadImagesFragment> {
    interface Builder extends AndroidInjector.Factory<UploadImagesFragment> {}
}
