/*
 * Turns the wire numbers 0 and 1 into SHORT and LONG and back again, with UNRECOGNIZED covering
 * any other stored number. Every lookup goes through forNumber: valueOf, the value map and the
 * verifier all delegate to it, so adding a case there widens all of them. getNumber throws for
 * UNRECOGNIZED because -1 must never be written out.
 */
package appmeta;

/**
 * Protobuf enum {@code appmeta.VoiceLength}
 */
public enum VoiceLength
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>SHORT = 0;</code>
   */
  SHORT(0),
  /**
   * <code>LONG = 1;</code>
   */
  LONG(1),
  /**
   * VoiceMessage.getLength falls back to this constant when the stored length_ has no match, for
   * example 5.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>SHORT = 0;</code>
   */
  public static final int SHORT_VALUE = 0;
  /**
   * <code>LONG = 1;</code>
   */
  public static final int LONG_VALUE = 1;


  @java.lang.Override
  public final int getNumber() {
    // VoiceMessage.setLength(UNRECOGNIZED) fails here instead of storing -1.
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
  public static VoiceLength valueOf(int value) {
    return forNumber(value);
  }

  public static VoiceLength forNumber(int value) {
    switch (value) {
      case 0: return SHORT;
      case 1: return LONG;
      // Null marks an unknown number, and isInRange below turns that null into false.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<VoiceLength>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      VoiceLength> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<VoiceLength>() {
          @java.lang.Override
          public VoiceLength findValueByNumber(int number) {
            return VoiceLength.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return VoiceLengthVerifier.INSTANCE;
  }

  private static final class VoiceLengthVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new VoiceLengthVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // Only 0 and 1 count as in range, since forNumber returns null for every other number.
            return VoiceLength.forNumber(number) != null;
          }
        };

  private final int value;

  private VoiceLength(int value) {
    this.value = value;
  }

}

