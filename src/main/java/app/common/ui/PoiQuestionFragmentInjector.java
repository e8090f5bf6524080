/*
 * Dagger injector for app.poi.question.PoiQuestionFragment; its Builder factory makes one injector
 * per fragment instance.
 */
package app.common.ui;

import app.poi.question.PoiQuestionFragment;

import dagger.android.AndroidInjector;

public interface PoiQuestionFragmentInjector extends AndroidInjector<PoiQuestionFragment> {
    interface Builder extends AndroidInjector.Factory<PoiQuestionFragment> {}
}
