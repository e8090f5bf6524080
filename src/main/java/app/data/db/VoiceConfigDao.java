package app.data.db;

import O2.s_2;

import app.model.VoiceConfig;

import java.util.List;

public interface VoiceConfigDao {

    long[] insertAll(List<VoiceConfig> entities);

    void deleteAll();

    s_2<VoiceConfig> getById(int voiceId);

    s_2<List<VoiceConfig>> getAll();

    /**
     * Clears voice_config before inserting, so configs missing from entities are dropped.
     */
    boolean replaceAll(List<VoiceConfig> entities);
}
