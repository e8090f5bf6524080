/*
 * One-method contract for asking that favorite places be synced.
 */
package api;

public interface FavoritePlacesSync {
    void syncFavoritePlaces();
}
