package app.protocols.geo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public final class Polygon extends
    GeneratedMessageLite<Polygon,
        Polygon.Builder>
    implements
    MessageLiteOrBuilder {
  private Polygon() {
  }
  public static final int EXTERIOR_FIELD_NUMBER = 1;
  private Ring exterior_;
  /**
   * @return The exterior ring, or the default ring when none is set.
   */
  public Ring getExterior() {
    return exterior_ == null ? app.protocols.geo.Ring.getDefaultInstance() : exterior_;
  }
  private void setExterior(Ring value) {
    value.getClass();
  exterior_ = value;
    }

  public static final int HOLES_FIELD_NUMBER = 2;
  private Internal.ProtobufList<Ring> holes_ = GeneratedMessageLite.emptyProtobufList();
  public List<Ring> getHolesList() {
    return holes_;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Polygon();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "exterior_",
            "holes_",
            Ring.class,
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\t\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<Polygon> parser = PARSER;
        if (parser == null) {
          synchronized (Polygon.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Polygon>(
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


  private static final Polygon DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Polygon();
    GeneratedMessageLite.registerDefaultInstance(
      Polygon.class, DEFAULT_INSTANCE);
  }
  public static Polygon getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Polygon> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Polygon, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setExterior(Ring value) {
      copyOnWrite();
      instance.setExterior(value);
      return this;
    }
  }

}
