package app.voice;

import app.preferences.GeneralPreferences;

/**
 * Holds the navigation voice that the user picked. A selection that comes with the remote settings
 * is applied here straight to the local preferences, where the voice repository reads it.
 */
public class VoiceManager {

    private final GeneralPreferences preferences;

    public VoiceManager(GeneralPreferences preferences) {
        this.preferences = preferences;
    }

    public void setSelectedVoiceId(int voiceId) {
        preferences.setSelectedVoiceId(voiceId);
    }
}
