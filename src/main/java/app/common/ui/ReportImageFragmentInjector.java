/*
 * Dagger injector for ReportImageFragment; its Builder factory yields an injector for each
 * fragment instance.
 */
package app.common.ui;

import app.review.report.ReportImageFragment;

import dagger.android.AndroidInjector;

public interface ReportImageFragmentInjector extends AndroidInjector<ReportImageFragment> {
    interface Builder extends AndroidInjector.Factory<ReportImageFragment> {}
}
