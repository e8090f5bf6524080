package app.protocols.geo;

/**
 * Protobuf type {@code protocols.GetReportPanelResponse}
 */
public final class GetReportPanelResponse extends
    com.google.protobuf.GeneratedMessageLite<
        GetReportPanelResponse, GetReportPanelResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private GetReportPanelResponse() {
    items_ = emptyProtobufList();
  }
  /**
   * Protobuf type {@code protocols.GetReportPanelResponse.Item}
   */
  public static final class Item extends
      com.google.protobuf.GeneratedMessageLite<
          Item, Item.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Item() {
      title_ = "";
      icon_ = "";
      slug_ = "";
    }
    public static final int TITLE_FIELD_NUMBER = 1;
    private java.lang.String title_;
    public java.lang.String getTitle() {
      return title_;
    }
    private void setTitle(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      title_ = value;
    }

    public static final int ICON_FIELD_NUMBER = 2;
    private java.lang.String icon_;
    public java.lang.String getIcon() {
      return icon_;
    }
    private void setIcon(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      icon_ = value;
    }

    public static final int SLUG_FIELD_NUMBER = 3;
    private java.lang.String slug_;
    public java.lang.String getSlug() {
      return slug_;
    }
    private void setSlug(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      slug_ = value;
    }

    public static final int POSITION_FIELD_NUMBER = 4;
    private int position_;
    public int getPosition() {
      return position_;
    }
    private void setPosition(int value) {

      position_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.GetReportPanelResponse.Item}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.protocols.geo.GetReportPanelResponse.Item, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getTitle() {
        return instance.getTitle();
      }
      public Builder setTitle(
          java.lang.String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }

      public java.lang.String getIcon() {
        return instance.getIcon();
      }
      public Builder setIcon(
          java.lang.String value) {
        copyOnWrite();
        instance.setIcon(value);
        return this;
      }

      public java.lang.String getSlug() {
        return instance.getSlug();
      }
      public Builder setSlug(
          java.lang.String value) {
        copyOnWrite();
        instance.setSlug(value);
        return this;
      }

      public int getPosition() {
        return instance.getPosition();
      }
      public Builder setPosition(int value) {
        copyOnWrite();
        instance.setPosition(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new app.protocols.geo.GetReportPanelResponse.Item();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "title_",
              "icon_",
              "slug_",
              "position_",
            };
            java.lang.String info =
                "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208\u0004\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.protocols.geo.GetReportPanelResponse.Item> parser = PARSER;
          if (parser == null) {
            synchronized (app.protocols.geo.GetReportPanelResponse.Item.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.protocols.geo.GetReportPanelResponse.Item>(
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

    private static final app.protocols.geo.GetReportPanelResponse.Item DEFAULT_INSTANCE;
    static {
      Item defaultInstance = new Item();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Item.class, defaultInstance);
    }

    public static app.protocols.geo.GetReportPanelResponse.Item getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Item> PARSER;
  }

  public static final int ITEMS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetReportPanelResponse.Item> items_;
  public java.util.List<app.protocols.geo.GetReportPanelResponse.Item> getItemsList() {
    return items_;
  }
  public int getItemsCount() {
    return items_.size();
  }
  public app.protocols.geo.GetReportPanelResponse.Item getItems(int index) {
    return items_.get(index);
  }
  private void ensureItemsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetReportPanelResponse.Item> tmp = items_;
    if (!tmp.isModifiable()) {
      items_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addItems(app.protocols.geo.GetReportPanelResponse.Item value) {
    value.getClass();
  ensureItemsIsMutable();
    items_.add(value);
  }
  private void addAllItems(
      java.lang.Iterable<? extends app.protocols.geo.GetReportPanelResponse.Item> values) {
    ensureItemsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, items_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.GetReportPanelResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.GetReportPanelResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.util.List<app.protocols.geo.GetReportPanelResponse.Item> getItemsList() {
      return java.util.Collections.unmodifiableList(
          instance.getItemsList());
    }
    public int getItemsCount() {
      return instance.getItemsCount();
    }    public app.protocols.geo.GetReportPanelResponse.Item getItems(int index) {
      return instance.getItems(index);
    }
    public Builder addItems(app.protocols.geo.GetReportPanelResponse.Item value) {
      copyOnWrite();
      instance.addItems(value);
      return this;
    }
    public Builder addAllItems(
        java.lang.Iterable<? extends app.protocols.geo.GetReportPanelResponse.Item> values) {
      copyOnWrite();
      instance.addAllItems(values);
      return this;
    }

  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new app.protocols.geo.GetReportPanelResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "items_",
            app.protocols.geo.GetReportPanelResponse.Item.class,
          };
          java.lang.String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.GetReportPanelResponse> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.GetReportPanelResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.GetReportPanelResponse>(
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

  private static final app.protocols.geo.GetReportPanelResponse DEFAULT_INSTANCE;
  static {
    GetReportPanelResponse defaultInstance = new GetReportPanelResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetReportPanelResponse.class, defaultInstance);
  }

  public static app.protocols.geo.GetReportPanelResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetReportPanelResponse> PARSER;
}
