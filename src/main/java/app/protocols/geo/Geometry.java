package app.protocols.geo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Geometry extends
    GeneratedMessageLite<Geometry,
        Geometry.Builder>
    implements
    MessageLiteOrBuilder {
  private Geometry() {
  }
  private int geometryCase_ = 0;
  private Object geometry_;
  public enum GeometryCase {
    POINT(1),
    POLYGON(2),
    GEOMETRY_NOT_SET(0);
    private final int value;
    private GeometryCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static GeometryCase valueOf(int value) {
      return forNumber(value);
    }

    public static GeometryCase forNumber(int value) {
      switch (value) {
        case 1: return POINT;
        case 2: return POLYGON;
        case 0: return GEOMETRY_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public GeometryCase
  getGeometryCase() {
    return GeometryCase.forNumber(
        geometryCase_);
  }

  public static final int POINT_FIELD_NUMBER = 1;
  /**
   * @return The point, or the default point when no point is set.
   */
  public app.protocols.geo.LatLng getPoint() {
    if (geometryCase_ == 1) {
       return (app.protocols.geo.LatLng) geometry_;
    }
    return app.protocols.geo.LatLng.getDefaultInstance();
  }

  public static final int POLYGON_FIELD_NUMBER = 2;
  /**
   * @return The polygon, or the default polygon when no polygon is set.
   */
  public app.protocols.geo.Polygon getPolygon() {
    if (geometryCase_ == 2) {
       return (app.protocols.geo.Polygon) geometry_;
    }
    return app.protocols.geo.Polygon.getDefaultInstance();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Geometry();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "geometry_",
            "geometryCase_",
            app.protocols.geo.LatLng.class,
            app.protocols.geo.Polygon.class,
          };
          String info =
              "\u0000\u0002\u0001\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001<\u0000\u0002" +
              "<\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Geometry> parser = PARSER;
        if (parser == null) {
          synchronized (Geometry.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Geometry>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final Geometry DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Geometry();
    GeneratedMessageLite.registerDefaultInstance(
      Geometry.class, DEFAULT_INSTANCE);
  }
  public static Geometry getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Geometry> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Geometry, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }
}
