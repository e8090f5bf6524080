/*
 * Maps the wire numbers 0 and 1 to HUMAN and MACHINE for the protobuf lite runtime, and
 * UNRECOGNIZED stands for any other number. forNumber is the one lookup: valueOf, the value map
 * and the verifier all go through it, so a new constant needs its case there.
 */
package appmeta;

/**
 * Protobuf enum {@code appmeta.VoiceType}
 */
public enum VoiceType
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>HUMAN = 0;</code>
   */
  HUMAN(0),
  /**
   * <code>MACHINE = 1;</code>
   */
  MACHINE(1),
  /**
   * Stands for a number that no constant matches. It carries -1 only as a marker, and getNumber
   * refuses it.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>HUMAN = 0;</code>
   */
  public static final int HUMAN_VALUE = 0;
  /**
   * <code>MACHINE = 1;</code>
   */
  public static final int MACHINE_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // -1 is not a wire number of this enum, so it is refused rather than returned.
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The number of the enum to look for.
   * @return The enum associated with the given number.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static VoiceType valueOf(int value) {
    return forNumber(value);
  }

  /**
   * Returns null for every number but 0 and 1, including -1, so it never yields UNRECOGNIZED. For
   * example, forNumber(5) is null.
   */
  public static VoiceType forNumber(int value) {
    switch (value) {
      case 0: return HUMAN;
      case 1: return MACHINE;
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<VoiceType>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      VoiceType> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<VoiceType>() {
          @java.lang.Override
          public VoiceType findValueByNumber(int number) {
            return VoiceType.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return VoiceTypeVerifier.INSTANCE;
  }

  private static final class VoiceTypeVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new VoiceTypeVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True only for 0 and 1, the numbers that forNumber resolves.
            return VoiceType.forNumber(number) != null;
          }
        };

  private final int value;

  private VoiceType(int value) {
    this.value = value;
  }

}

