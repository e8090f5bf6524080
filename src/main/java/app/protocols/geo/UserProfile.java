package app.protocols.geo;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UserProfile extends
    GeneratedMessageLite<UserProfile,
        UserProfile.Builder>
    implements
    MessageLiteOrBuilder {
  private UserProfile() {
  }
  public static final int ID_FIELD_NUMBER = 1;
  private String id_ = "";
  /**
   * @return The id.
   */
  public String getId() {
    return id_;
  }

  public static final int FULL_NAME_FIELD_NUMBER = 2;
  private String fullName_ = "";
  /**
   * @return The fullName.
   */
  public String getFullName() {
    return fullName_;
  }

  public static final int IMAGE_URL_FIELD_NUMBER = 3;
  private String imageUrl_ = "";
  /**
   * @return The imageUrl.
   */
  public String getImageUrl() {
    return imageUrl_;
  }

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new UserProfile();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "id_",
            "fullName_",
            "imageUrl_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<UserProfile> parser = PARSER;
        if (parser == null) {
          synchronized (UserProfile.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<UserProfile>(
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


  private static final UserProfile DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UserProfile();
    GeneratedMessageLite.registerDefaultInstance(
      UserProfile.class, DEFAULT_INSTANCE);
  }
  public static UserProfile getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<UserProfile> PARSER;

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        UserProfile, Builder> implements
      MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

  }

}
