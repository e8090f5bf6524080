/*
 * One-method contract for pushing locally pending settings changes.
 */
package api;

public interface PendingSettingsSync {
    void syncPendingSettings();
}
