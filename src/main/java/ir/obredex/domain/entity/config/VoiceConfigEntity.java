/*
 * Describes one downloadable voice package that Gson builds from JSON. The id and version identify
 * the package, and the rest of the fields describe it. Equality, hashing and the directory name
 * all use only id and version.
 */
package ir.obredex.domain.entity.config;

import com.google.gson.annotations.SerializedName;

public class VoiceConfigEntity {

  @SerializedName("version")
  private final int version;
  @SerializedName("language")
  private final String language;
  @SerializedName("link")
  private final String link;
  @SerializedName("id")
  private final int id;
  @SerializedName("length")
  private final VoiceLength length;
  @SerializedName("type")
  private final VoiceType type;
  @SerializedName("gender")
  private final VoiceGender gender;
  @SerializedName("name")
  private final String name;
  private final String filePath;

  public VoiceConfigEntity(int version, String language, String link, int id,
    VoiceLength length, VoiceType type, VoiceGender gender, String name, String filePath) {
    this.version = version;
    this.language = language;
    this.link = link;
    this.id = id;
    this.length = length;
    this.type = type;
    this.gender = gender;
    this.name = name;
    this.filePath = filePath;
  }

  /**
   * Two entries count as equal when id and version match, even if link, name or filePath differ.
   * The instanceof check also accepts subclasses.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof VoiceConfigEntity)) {
      return false;
    }
    VoiceConfigEntity other = (VoiceConfigEntity) o;
    return this.version == other.version && this.id == other.id;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, which keeps hashing consistent with it. For example, id
    // 3 and version 2 give 31*3+2 = 95. Large ids wrap around in int arithmetic without breaking
    // that consistency.
    return 31 * id + version;
  }

  /**
   * Joins id and version with an underscore. For example, id 3 and version 2 give "3_2", so each
   * version of a voice gets its own directory.
   */
  public String getDirectoryName() {
    return String.format("%s_%s", id, version);
  }

  public String getFilePath() {
    return filePath;
  }

  public VoiceGender getGender() {
    return gender;
  }

  public int getId() {
    return id;
  }

  public String getLanguage() {
    return language;
  }

  public VoiceLength getLength() {
    return length;
  }

  public String getLink() {
    return link;
  }

  public String getName() {
    return name;
  }

  public VoiceType getType() {
    return type;
  }

  public int getVersion() {
    return version;
  }

  @Override
  public String toString() {
    return "VoiceConfigEntity{" +
      "version=" + version +
      ", language='" + language + '\'' +
      ", link='" + link + '\'' +
      ", id=" + id +
      ", length=" + length +
      ", type=" + type +
      ", gender=" + gender +
      ", name='" + name + '\'' +
      ", filePath='" + filePath + '\'' +
      '}';
  }

  /**
   * The lowercase JSON strings "long" and "short" map to these constants. The type and gender
   * enums below map their strings the same way.
   */
  public enum VoiceLength {
    @SerializedName("long")
    LONG, @SerializedName("short")
    SHORT,
  }

  public enum VoiceType {
    @SerializedName("machine")
    MACHINE, @SerializedName("human")
    HUMAN,
  }

  public enum VoiceGender {
    @SerializedName("male")
    MALE, @SerializedName("female")
    FEMALE,
  }
}
