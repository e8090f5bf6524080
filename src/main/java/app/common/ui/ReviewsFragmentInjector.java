/*
 * Dagger member injector for ReviewsFragment; Builder creates one injector per fragment instance.
 */
package app.common.ui;

import app.poi.reviews.ReviewsFragment;

import dagger.android.AndroidInjector;

public interface ReviewsFragmentInjector extends AndroidInjector<ReviewsFragment> {
    interface Builder extends AndroidInjector.Factory<ReviewsFragment> {}
}
