/*
 * Maps metric kinds to their wire numbers 0 to 3, plus UNRECOGNIZED for any other stored number.
 * Every lookup goes through forNumber: the deprecated valueOf, the value map and the verifier all
 * delegate to it, so a new constant needs a new case there. getNumber refuses UNRECOGNIZED, so it
 * can be read back from a message but never written into one.
 */
package app.protocols.performance;

/**
 * Protobuf enum {@code performance.MetricTypeProto}
 */
public enum MetricTypeProto
    implements com.google.protobuf.Internal.EnumLite {
  /**
   * <code>METRIC_TYPE_UNKNOWN = 0;</code>
   */
  METRIC_TYPE_UNKNOWN(0),
  /**
   * <code>DURATION = 1;</code>
   */
  DURATION(1),
  /**
   * <code>COUNTER = 2;</code>
   */
  COUNTER(2),
  /**
   * <code>GAUGE = 3;</code>
   */
  GAUGE(3),
  /**
   * Its -1 is never returned by forNumber; getMetricType on the metric message yields it when the
   * stored number is unknown, such as 7.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   * <code>METRIC_TYPE_UNKNOWN = 0;</code>
   */
  public static final int METRIC_TYPE_UNKNOWN_VALUE = 0;
  /**
   * <code>DURATION = 1;</code>
   */
  public static final int DURATION_VALUE = 1;
  /**
   * <code>COUNTER = 2;</code>
   */
  public static final int COUNTER_VALUE = 2;
  /**
   * <code>GAUGE = 3;</code>
   */
  public static final int GAUGE_VALUE = 3;


  @java.lang.Override
  public final int getNumber() {
    // setMetricType on the metric message calls getNumber, so passing UNRECOGNIZED throws here
    // rather than storing -1.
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
  public static MetricTypeProto valueOf(int value) {
    return forNumber(value);
  }

  public static MetricTypeProto forNumber(int value) {
    switch (value) {
      case 0: return METRIC_TYPE_UNKNOWN;
      case 1: return DURATION;
      case 2: return COUNTER;
      case 3: return GAUGE;
      // Unknown numbers give null rather than UNRECOGNIZED, so forNumber(4) is null and the
      // verifier reports 4 as out of range.
      default: return null;
    }
  }

  public static com.google.protobuf.Internal.EnumLiteMap<MetricTypeProto>
      internalGetValueMap() {
    return internalValueMap;
  }
  /**
   * The protobuf runtime uses this map to turn numbers into constants; it adds no rule of its own
   * beyond forNumber.
   */
  private static final com.google.protobuf.Internal.EnumLiteMap<
      MetricTypeProto> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<MetricTypeProto>() {
          @java.lang.Override
          public MetricTypeProto findValueByNumber(int number) {
            return MetricTypeProto.forNumber(number);
          }
        };

  public static com.google.protobuf.Internal.EnumVerifier 
      internalGetVerifier() {
    return MetricTypeProtoVerifier.INSTANCE;
  }

  private static final class MetricTypeProtoVerifier implements 
       com.google.protobuf.Internal.EnumVerifier { 
          static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new MetricTypeProtoVerifier();
          @java.lang.Override
          public boolean isInRange(int number) {
            // True exactly for 0, 1, 2 and 3.
            return MetricTypeProto.forNumber(number) != null;
          }
        };

  private final int value;

  private MetricTypeProto(int value) {
    this.value = value;
  }

}

