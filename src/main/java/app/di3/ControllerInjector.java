/*
 * Gives a PoiImagesFragment its pager image adapter by writing the fragment's field directly,
 * replacing any earlier value.
 */
package app.di3;

import app.adapter.PagerImageAdapter;

public final class ControllerInjector {
    public static void injectDelegate(PoiImagesFragment paramPoiImagesFragment, PagerImageAdapter paramPagerImageAdapter) {
        paramPoiImagesFragment.pagerImageAdapter = paramPagerImageAdapter;
    }
}
