/*
 * Maps client platforms to their wire numbers 0 to 2, with UNRECOGNIZED standing for any other
 * stored number. forNumber does every lookup, and the deprecated valueOf, the value map and the
 * verifier delegate to it. getOs in the logs message turns a null lookup into UNRECOGNIZED, while
 * setOs calls getNumber, so UNRECOGNIZED can be read but not set.
 */
package app.protocols.performance;

/**
 * Protobuf enum {@code performance.Platform}
 */
public enum Platform
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>PLATFORM_UNKNOWN = 0;</code>
   */
  PLATFORM_UNKNOWN(0),
  /**
   * <code>ANDROID = 1;</code>
   */
  ANDROID(1),
  /**
   * <code>IOS = 2;</code>
   */
  IOS(2),
  /**
   * Holds -1, a number forNumber never maps, so it can't round-trip.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>PLATFORM_UNKNOWN = 0;</code>
   */
  public static final int PLATFORM_UNKNOWN_VALUE = 0;
  /**
   * <code>ANDROID = 1;</code>
   */
  public static final int ANDROID_VALUE = 1;
  /**
   * <code>IOS = 2;</code>
   */
  public static final int IOS_VALUE = 2;


  @java.lang.Override
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      // Throwing keeps -1 out of a message's os field.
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
  public static Platform valueOf(int value) {
    return forNumber(value);
  }

  public static Platform forNumber(int value) {
    switch (value) {
      case 0: return PLATFORM_UNKNOWN;
      case 1: return ANDROID;
      case 2: return IOS;
      // For example, forNumber(3) is null, so isInRange(3) is false.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<Platform>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      Platform> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<Platform>() {
          @java.lang.Override
          public Platform findValueByNumber(int number) {
            return Platform.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return PlatformVerifier.INSTANCE;
  }

  private static final class PlatformVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new PlatformVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            return Platform.forNumber(number) != null;
          }
        };

  private final int value;

  private Platform(int value) {
    this.value = value;
  }

}

