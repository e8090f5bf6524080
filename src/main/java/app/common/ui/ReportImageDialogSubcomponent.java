/*
 * Declares the Dagger Android injector for ReportImageDialogFragment and the factory type that
 * builds it.
 */
package app.common.ui;

import app.di3.ReportImageDialogFragment;

import dagger.android.AndroidInjector;

public interface ReportImageDialogSubcomponent extends AndroidInjector<ReportImageDialogFragment> {
  public interface Builder extends AndroidInjector.Factory<ReportImageDialogFragment> {
  }
}
