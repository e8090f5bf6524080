/*
 * Declares the member injector for MapFeedbackActivity, together with a nested factory type that
 * adds no methods of its own.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.presentation.feedback.MapFeedbackActivity;

public interface MapFeedbackActivitySubcomponent extends
    AndroidInjector<MapFeedbackActivity> {
  interface Builder extends AndroidInjector.Factory<MapFeedbackActivity> {

  }
}
