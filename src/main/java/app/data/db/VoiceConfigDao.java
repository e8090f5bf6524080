/*
 * Declares voice configuration storage: bulk insert, clearing, lookup by id, listing, and
 * replacing the whole set.
 */
package app.data.db;

import io.reactivex.Single;

import app.model.VoiceConfig;

import java.util.List;

public interface VoiceConfigDao {

    long[] insertAll(List<VoiceConfig> entities);

    void deleteAll();

    Single<VoiceConfig> getById(int voiceId);

    Single<List<VoiceConfig>> getAll();

    boolean replaceAll(List<VoiceConfig> entities);
}
