/*
 * Maps the wire numbers 0 and 1 to enum constants and back, and uses UNRECOGNIZED for any other
 * number found in stored data. forNumber is the single lookup: valueOf, the value map and the
 * verifier all call it, so editing its switch changes all three at once. getNumber refuses
 * UNRECOGNIZED because its -1 is not a real wire number.
 */
package appmeta;

/**
 * Protobuf enum {@code appmeta.VoiceGender}
 */
public enum VoiceGender
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>MALE = 0;</code>
   */
  MALE(0),
  /**
   * <code>FEMALE = 1;</code>
   */
  FEMALE(1),
  /**
   * VoiceMessage.getGender returns this constant when forNumber gives null for the stored number,
   * so callers see a constant instead of null.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>MALE = 0;</code>
   */
  public static final int MALE_VALUE = 0;
  /**
   * <code>FEMALE = 1;</code>
   */
  public static final int FEMALE_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // Stops -1 being written as if it were a real value; for example,
    // VoiceMessage.setGender(UNRECOGNIZED) throws here.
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
  public static VoiceGender valueOf(int value) {
    return forNumber(value);
  }

  public static VoiceGender forNumber(int value) {
    switch (value) {
      case 0: return MALE;
      case 1: return FEMALE;
      // Unknown numbers give null rather than UNRECOGNIZED, so forNumber(2) or forNumber(-1)
      // returns null and both the verifier and getGender depend on that.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<VoiceGender>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      VoiceGender> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<VoiceGender>() {
          @java.lang.Override
          public VoiceGender findValueByNumber(int number) {
            return VoiceGender.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return VoiceGenderVerifier.INSTANCE;
  }

  private static final class VoiceGenderVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new VoiceGenderVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Only 0 and 1 pass; any other number, -1 included, fails because forNumber returns
            // null for it.
            return VoiceGender.forNumber(number) != null;
          }
        };

  private final int value;

  private VoiceGender(int value) {
    this.value = value;
  }

}

