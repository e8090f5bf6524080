package app.store2;

import ir.obredex.domain.entity.SavedPlaceShortcutEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

import java.util.List;

/**
 * Read side of the saved places store: home and work, the other places and their categories,
 * the place being picked or opened, and the state of the saved places page.
 */
public interface SavedPlacesStore {
    SavedPlaceEntity getHomePlaceEntity();

    SavedPlaceEntity getWorkPlaceEntity();

    /**
     * The place picked on the map that is about to be saved.
     */
    SavedPlaceEntity getHomePlace();

    /**
     * The saved place that was opened.
     */
    SavedPlaceEntity getSavedPlaceEntity();

    SavedPlaceEntity findPlaceAt(double lat, double lng);

    SavedPlaceEntity findPlaceById(String poiId);

    List<SavedPlaceCategoryEntity> getCategories();

    /**
     * The places of the category being shown.
     */
    List<SavedPlaceEntity> getFavoritePlaces();

    /**
     * The category whose places are listed.
     */
    SavedPlaceCategoryEntity getSelectedCategory();

    List<SavedPlaceShortcutEntity> getShortcuts();

    SavedPlaceCategoryEntity getCurrentCategory();

    /**
     * The places whose categories are shown on the map.
     */
    List<SavedPlaceEntity> getCategorizedPlaces();

    List<SavedPlaceEntity> getPlaces();

    /**
     * The state of the saved places page, one of its 100x codes.
     */
    int getPlacesCount();

    /**
     * The saved places other than home and work.
     */
    default List<SavedPlaceEntity> getOtherPlaces() {
        return getPlaces();
    }
}
