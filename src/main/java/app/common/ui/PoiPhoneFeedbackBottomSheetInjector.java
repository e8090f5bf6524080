/*
 * Dagger injector for PoiPhoneFeedbackBottomSheet; the nested Builder is the
 * AndroidInjector.Factory creating one injector per sheet instance.
 */
package app.common.ui;

import app.di.injectors.PoiPhoneFeedbackBottomSheet;

import dagger.android.AndroidInjector;

public interface PoiPhoneFeedbackBottomSheetInjector extends AndroidInjector<PoiPhoneFeedbackBottomSheet> {
    interface Builder extends AndroidInjector.Factory<PoiPhoneFeedbackBottomSheet> {}
}
