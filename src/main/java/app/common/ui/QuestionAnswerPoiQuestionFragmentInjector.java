/*
 * Dagger injector for app.poi.questionanswer.PoiQuestionFragment; its Builder, an
 * AndroidInjector.Factory, makes one injector per fragment instance.
 */
package app.common.ui;

import app.poi.questionanswer.PoiQuestionFragment;

import dagger.android.AndroidInjector;

public interface QuestionAnswerPoiQuestionFragmentInjector extends AndroidInjector<PoiQuestionFragment> {
    interface Builder extends AndroidInjector.Factory<PoiQuestionFragment> {}
}
