package app.core;

/**
 * The POI repository under the name that the review, image and question screens are handed it by:
 * the same calls as PoiRepository, served by the same implementation.
 */
public interface ContributionViewModel extends PoiRepository {
}
