/*
 * Thin facade over GeneralPreferences and a StyleAssetLoader: its getters and setters forward
 * straight to preference accessors under different names, its open methods hand out style asset
 * streams, and syncPlaces pushes saved places to a SavedPlacesListener. The only logic is in
 * syncPlaces, which uses the loaded flag kept in preferences to decide whether to clear the
 * listener's places first. Pairs such as setSortMode and getCacheSize, setViewMode and getVersion,
 * or setFilter and getAuthToken read and write the same preference, so a value set through one is
 * read back through the other.
 */
package app.assets;

import app.preferences.GeneralPreferences;

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SavedPlacesStore {

  private final SavedPlacesListener placesCache;
  private final StyleAssetLoader fileCache;
  private GeneralPreferences preferences;

  public SavedPlacesStore(
    GeneralPreferences preferences,
    SavedPlacesListener placesCache,
    StyleAssetLoader fileCache) {
    this.preferences = preferences;
    this.placesCache = placesCache;
    this.fileCache = fileCache;
  }

  public void setSortMode(int sortMode) {
    preferences.setStyleForceVersion(sortMode);
  }

  public void setViewMode(int viewMode) {
    preferences.setTilesForceVersion(viewMode);
  }

  public void setZoomLevel(int zoomLevel) {
    preferences.setLatestVoiceVersion(zoomLevel);
  }

  public void setSyncEnabled(boolean syncEnabled) {
    preferences.setNewStyleUpdated(syncEnabled);
  }

  /**
   * On a call where isLoaded() is false, existing places are cleared and the flag is set, so later
   * calls only show the new list; setLoaded(false) makes the next call clear again. The same list
   * instance that was passed in is returned.
   */
  public List<SavedPlaceEntity> syncPlaces(List<SavedPlaceEntity> data) {
    if (!isLoaded()) {
      placesCache.clearSavedPlaces();
      setLoaded(true);
    }
    placesCache.showSavedPlaces(data);
    return data;
  }

  public long getLastUpdateTime() {
    return preferences.getLastAppReviewPromptTime();
  }

  public String getAuthToken() {
    return preferences.getLatestAdId();
  }

  public int getCacheSize() {
    return preferences.getStyleForceVersion();
  }

  public int getVersion() {
    return preferences.getTilesForceVersion();
  }

  /**
   * The stream comes straight from the loader; an IOException propagates, and the stream is not
   * closed here, so the caller must close it.
   */
  public InputStream openCacheStream() throws IOException {
    return fileCache.openDayStyle();
  }

  public InputStream openTempStream() throws IOException {
    return fileCache.openNightStyle();
  }

  public boolean isReady() {
    return preferences.isNeedToShowSavedPlaceOnBoarding();
  }

  public InputStream openBackupStream() throws IOException {
    return fileCache.openPreviewStyle();
  }

  public String getLocale() {
    return preferences.getSupportChatId();
  }

  public long getExpiryTime() {
    return preferences.getDateUpdatePopupLastSeen();
  }

  public boolean isEnabled() {
    return preferences.isContributeTabSeen();
  }

  public boolean isLoaded() {
    return preferences.isDynamicShortcutsCleaned();
  }

  public boolean isPending() {
    return preferences.isFcmTokenSent();
  }

  public boolean isDirty() {
    return preferences.isNewStyleUpdated();
  }

  public boolean isPremium() {
    return preferences.isSavedPlaceMigrationChecked();
  }

  public void setCenter(double zoom, double lat, double lon) {
    preferences.setCameraPosition(zoom, lat, lon);
  }

  public void setTimestamp(long timestamp) {
    preferences.setLastAppReviewPromptTime(timestamp);
  }

  public void setIndex(int index) {
    preferences.setMigrationManagerVersion(index);
  }

  public void setCompact(boolean temp) {
    preferences.setNeedToShowSavedPlaceOnBoarding(temp);
  }

  public void setEnabledFlag(boolean flag) {
    preferences.setSavedPlaceMigrationChecked(flag);
  }

  public void setTitle(String title) {
    preferences.setSupportChatId(title);
  }

  public void setDuration(long duration) {
    preferences.setDateUpdatePopupLastSeen(duration);
  }

  /**
   * Takes no argument: it marks the contribute-tab preference as seen, and isEnabled reads that
   * preference back.
   */
  public void clear() {
    preferences.setContributeTabSeen();
  }

  public void setLoaded(boolean loaded) {
    preferences.setDynamicShortcutsCleaned(loaded);
  }

  public void setDirty(boolean dirty) {
    preferences.setFcmTokenSent(dirty);
  }

  public void setFilter(String filter) {
    preferences.setLatestAdId(filter);
  }
}
