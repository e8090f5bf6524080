/*
 * Describes one voice option with an id, version, language, name, descriptive text and three enum
 * traits: length, type and gender. Instances are built through the constructor and only read
 * afterwards, and getKey joins id and version into one string. Three nested mappers convert each
 * enum to an integer code and back, using 0 and 1 for the two known constants and -1 or null for
 * anything else. The class also exposes a prebuilt SQL insert for a voice_config table and an
 * initially empty shared key set.
 */
package app.model;

import ir.obredex.domain.entity.config.VoiceConfigEntity;

import java.util.Locale;
import java.util.Set;

public class VoiceConfig {

    /**
     * Starts empty and is a mutable set shared by every user of the class. Nothing in this class
     * adds to it.
     */
    public static final Set<String> VALID_KEYS = new androidx.collection.ArraySet<>();

    /**
     * Formatted once at class load. Locale.US keeps the %d values in ASCII digits whatever the
     * device locale, and the text values are placed between single quotes exactly as given.
     */
    public static final String INSERT_STATEMENT = String
            .format(Locale.US, "INSERT INTO voice_config VALUES (%d, %d,'%s','%s', %d, %d, %d, '%s')", 2, 20210419,
                    "فارسی", "", 0, 0, 1, "کامپیوتری");


    private int configId;

    private int version;

    private String language;

    private String voiceName;

    private VoiceConfigEntity.VoiceLength length;

    private VoiceConfigEntity.VoiceType type;

    private VoiceConfigEntity.VoiceGender gender;

    private String description;

    public VoiceConfig(int configId, int version, String language, String voiceName,
                       VoiceConfigEntity.VoiceLength length, VoiceConfigEntity.VoiceType type,
                       VoiceConfigEntity.VoiceGender gender, String description) {
        this.configId = configId;
        this.version = version;
        this.language = language;
        this.voiceName = voiceName;
        this.length = length;
        this.type = type;
        this.gender = gender;
        this.description = description;
    }

    /**
     * For configId 3 and version 7 this gives "3_7". The %s specifier formats the boxed ints with
     * toString, so the default locale does not change the digits.
     */
    public String getKey() {
        return String.format("%s_%s", configId, version);
    }

    public VoiceConfigEntity.VoiceGender getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public VoiceConfigEntity.VoiceLength getLength() {
        return length;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getDescription() {
        return description;
    }

    public VoiceConfigEntity.VoiceType getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public int getConfigId() {
        return configId;
    }

    /**
     * LONG maps to 0 and SHORT to 1. toCode gives -1 for null, and fromCode gives null for any
     * code but 0 or 1, so null survives a round trip.
     */
    public static class VoiceLengthMapper {

        public static int toCode(VoiceConfigEntity.VoiceLength voiceLength) {
            if (voiceLength == null) {
                return -1;
            }
            switch (voiceLength) {
                case LONG:
                    return 0;
                case SHORT:
                    return 1;
                default:
                    return -1;
            }
        }

        public static VoiceConfigEntity.VoiceLength fromCode(int code) {
            if (code == 0) {
                return VoiceConfigEntity.VoiceLength.LONG;
            } else if (code == 1) {
                return VoiceConfigEntity.VoiceLength.SHORT;
            }
            return null;
        }

    }

    /**
     * Follows the same scheme, with MACHINE as 0 and HUMAN as 1. toCode returns a boxed Integer
     * that is never null.
     */
    public static class VoiceTypeMapper {

        public static Integer toCode(VoiceConfigEntity.VoiceType voiceType) {
            if (voiceType == null) {
                return -1;
            }
            switch (voiceType) {
                case MACHINE:
                    return 0;
                case HUMAN:
                    return 1;
                default:
                    return -1;
            }
        }

        public static VoiceConfigEntity.VoiceType fromCode(int code) {
            if (code == 0) {
                return VoiceConfigEntity.VoiceType.MACHINE;
            } else if (code == 1) {
                return VoiceConfigEntity.VoiceType.HUMAN;
            }
            return null;
        }

    }

    /**
     * Follows the same scheme, with MALE as 0 and FEMALE as 1, and here too toCode never returns
     * null.
     */
    public static class VoiceGenderMapper {

        public static Integer toCode(VoiceConfigEntity.VoiceGender voiceGender) {
            if (voiceGender == null) {
                return -1;
            }
            switch (voiceGender) {
                case MALE:
                    return 0;
                case FEMALE:
                    return 1;
                default:
                    return -1;
            }
        }

        public static VoiceConfigEntity.VoiceGender fromCode(int code) {
            if (code == 0) {
                return VoiceConfigEntity.VoiceGender.MALE;
            } else if (code == 1) {
                return VoiceConfigEntity.VoiceGender.FEMALE;
            }
            return null;
        }

    }

}
