/*
 * Dagger member injector for PoiQuestionAnswerFragment; Builder, an AndroidInjector.Factory,
 * creates one injector for each fragment instance.
 */
package app.common.ui;

import app.poi.questionanswer2.PoiQuestionAnswerFragment;

import dagger.android.AndroidInjector;

public interface PoiQuestionAnswerFragmentInjector extends AndroidInjector<PoiQuestionAnswerFragment> {
    interface Builder extends AndroidInjector.Factory<PoiQuestionAnswerFragment> {}
}
