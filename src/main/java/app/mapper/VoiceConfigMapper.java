/*
 * Converts voice configurations between the VoiceConfig model and VoiceConfigEntity, either one
 * item at a time or as a list. The list methods call the single-item methods for each element and
 * return new ArrayLists in input order. toModel drops the entity's text, while toEntity and
 * copyWithText take the text as an argument.
 */
package app.mapper;

import ir.obredex.domain.entity.config.VoiceConfigEntity;

import app.model.VoiceConfig;

import java.util.ArrayList;
import java.util.List;

public class VoiceConfigMapper {

  /**
   * Package-private constructor: only code in app.mapper, such as its Dagger factory, can create
   * instances.
   */
  VoiceConfigMapper() {}

  /**
   * An empty list yields an empty list, and a null list throws NullPointerException at the
   * for-each.
   */
  public List<VoiceConfig> toModelList(List<VoiceConfigEntity> entityList) {
    List<VoiceConfig> voiceConfigList = new ArrayList<>();
    for (VoiceConfigEntity entity : entityList) {
      voiceConfigList.add(toModel(entity));
    }
    return voiceConfigList;
  }

  public VoiceConfig toModel(VoiceConfigEntity entity) {
    return new VoiceConfig(
        entity.getId(),
        entity.getVersion(),
        entity.getLanguage(),
        entity.getLink(),
        entity.getLength(),
        entity.getType(),
        entity.getGender(),
        entity.getName());
  }

  /**
   * The entity's version comes from the version argument, not from the model; toEntityList passes
   * the model's own version.
   */
  public VoiceConfigEntity toEntity(VoiceConfig voiceConfig, int version, String text) {
    return new VoiceConfigEntity(
        version,
        voiceConfig.getLanguage(),
        voiceConfig.getVoiceName(),
        voiceConfig.getConfigId(),
        voiceConfig.getLength(),
        voiceConfig.getType(),
        voiceConfig.getGender(),
        voiceConfig.getDescription(),
        text);
  }

  public List<VoiceConfigEntity> toEntityList(List<VoiceConfig> voiceConfigs) {
    List<VoiceConfigEntity> entityList = new ArrayList<>();
    for (VoiceConfig voiceConfig : voiceConfigs) {
      entityList.add(toEntity(voiceConfig, voiceConfig.getVersion(), ""));
    }
    return entityList;
  }

  /**
   * Builds a new entity that keeps every field of the given one in the same constructor position
   * and replaces only the text; the given entity is not modified.
   */
  public VoiceConfigEntity copyWithText(VoiceConfigEntity entity, String text) {
    return new VoiceConfigEntity(
        entity.getVersion(),
        entity.getLanguage(),
        entity.getLink(),
        entity.getId(),
        entity.getLength(),
        entity.getType(),
        entity.getGender(),
        entity.getName(),
        text);
  }
}
