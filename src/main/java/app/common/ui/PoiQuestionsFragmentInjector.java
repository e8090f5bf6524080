/*
 * Dagger injector for PoiQuestionsFragment; the nested Builder factory creates one injector for
 * each fragment instance.
 */
package app.common.ui;

import poi.questions.PoiQuestionsFragment;

import dagger.android.AndroidInjector;

public interface PoiQuestionsFragmentInjector extends AndroidInjector<PoiQuestionsFragment> {
    interface Builder extends AndroidInjector.Factory<PoiQuestionsFragment> {}
}
