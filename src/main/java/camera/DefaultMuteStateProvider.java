package camera;

import app.camera.MuteStateProvider;

/**
 * The voice settings that navigation starts with when the screen gives none: full volume, not
 * muted.
 */
public class DefaultMuteStateProvider implements MuteStateProvider {
    private static final int FULL_VOLUME = 100;

    @Override
    public int getVoiceVolume() {
        return FULL_VOLUME;
    }

    @Override
    public boolean isMuted() {
        return false;
    }
}
