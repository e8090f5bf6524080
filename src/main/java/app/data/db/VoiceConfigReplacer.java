package app.data.db;

import java.util.List;

import app.model.VoiceConfig;

/**
 * Deletes before inserting, so no row absent from entities survives.
 */
public final class VoiceConfigReplacer {
   // Clears the table and inserts the given configs; called inside replaceAll's transaction
   public static boolean deleteAndInsert(final VoiceConfigDao self, List<VoiceConfig> entities) {
      self.deleteAll();
      self.insertAll(entities);
      return true;
   }
}
