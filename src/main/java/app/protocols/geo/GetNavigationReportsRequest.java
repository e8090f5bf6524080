package app.protocols.geo;

/**
 * Protobuf type {@code protocols.GetNavigationReportsRequest}
 */
public final class GetNavigationReportsRequest extends
    com.google.protobuf.GeneratedMessageLite<
        GetNavigationReportsRequest, GetNavigationReportsRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private GetNavigationReportsRequest() {
    stepRequests_ = emptyProtobufList();
    currentStepId_ = "";
  }
  /**
   * Protobuf type {@code protocols.GetNavigationReportsRequest.WayId}
   */
  public static final class WayId extends
      com.google.protobuf.GeneratedMessageLite<
          WayId, WayId.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private WayId() {
      wayId_ = "";
      direction_ = "";
    }
    public static final int WAY_ID_FIELD_NUMBER = 1;
    private java.lang.String wayId_;
    public java.lang.String getWayId() {
      return wayId_;
    }
    private void setWayId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      wayId_ = value;
    }

    public static final int DIRECTION_FIELD_NUMBER = 2;
    private java.lang.String direction_;
    public java.lang.String getDirection() {
      return direction_;
    }
    private void setDirection(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      direction_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.GetNavigationReportsRequest.WayId}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.protocols.geo.GetNavigationReportsRequest.WayId, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getWayId() {
        return instance.getWayId();
      }
      public Builder setWayId(
          java.lang.String value) {
        copyOnWrite();
        instance.setWayId(value);
        return this;
      }

      public java.lang.String getDirection() {
        return instance.getDirection();
      }
      public Builder setDirection(
          java.lang.String value) {
        copyOnWrite();
        instance.setDirection(value);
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
          return new app.protocols.geo.GetNavigationReportsRequest.WayId();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "wayId_",
              "direction_",
            };
            java.lang.String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsRequest.WayId> parser = PARSER;
          if (parser == null) {
            synchronized (app.protocols.geo.GetNavigationReportsRequest.WayId.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsRequest.WayId>(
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

    private static final app.protocols.geo.GetNavigationReportsRequest.WayId DEFAULT_INSTANCE;
    static {
      WayId defaultInstance = new WayId();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        WayId.class, defaultInstance);
    }

    public static app.protocols.geo.GetNavigationReportsRequest.WayId getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WayId> PARSER;
  }
  /**
   * Protobuf type {@code protocols.GetNavigationReportsRequest.StepRequest}
   */
  public static final class StepRequest extends
      com.google.protobuf.GeneratedMessageLite<
          StepRequest, StepRequest.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private StepRequest() {
      id_ = "";
      geometry_ = "";
      wayIdStrings_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
      wayIds_ = emptyProtobufList();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    public java.lang.String getId() {
      return id_;
    }
    private void setId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      id_ = value;
    }

    public static final int GEOMETRY_FIELD_NUMBER = 2;
    private java.lang.String geometry_;
    public java.lang.String getGeometry() {
      return geometry_;
    }
    private void setGeometry(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      geometry_ = value;
    }

    public static final int DISTANCE_FIELD_NUMBER = 3;
    private long distance_;
    public long getDistance() {
      return distance_;
    }
    private void setDistance(long value) {

      distance_ = value;
    }

    public static final int WAY_ID_STRINGS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> wayIdStrings_;
    public java.util.List<java.lang.String> getWayIdStringsList() {
      return wayIdStrings_;
    }
    public int getWayIdStringsCount() {
      return wayIdStrings_.size();
    }
    public java.lang.String getWayIdStrings(int index) {
      return wayIdStrings_.get(index);
    }
    private void ensureWayIdStringsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
          wayIdStrings_;  if (!tmp.isModifiable()) {
        wayIdStrings_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void addWayIdStrings(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();
  ensureWayIdStringsIsMutable();
      wayIdStrings_.add(value);
    }
    private void addAllWayIdStrings(
        java.lang.Iterable<java.lang.String> values) {
      ensureWayIdStringsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, wayIdStrings_);
    }

    public static final int WAY_IDS_FIELD_NUMBER = 5;
    private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsRequest.WayId> wayIds_;
    public java.util.List<app.protocols.geo.GetNavigationReportsRequest.WayId> getWayIdsList() {
      return wayIds_;
    }
    public int getWayIdsCount() {
      return wayIds_.size();
    }
    public app.protocols.geo.GetNavigationReportsRequest.WayId getWayIds(int index) {
      return wayIds_.get(index);
    }
    private void ensureWayIdsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsRequest.WayId> tmp = wayIds_;
      if (!tmp.isModifiable()) {
        wayIds_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void addWayIds(app.protocols.geo.GetNavigationReportsRequest.WayId value) {
      value.getClass();
  ensureWayIdsIsMutable();
      wayIds_.add(value);
    }
    private void addAllWayIds(
        java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsRequest.WayId> values) {
      ensureWayIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, wayIds_);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.GetNavigationReportsRequest.StepRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.protocols.geo.GetNavigationReportsRequest.StepRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getId() {
        return instance.getId();
      }
      public Builder setId(
          java.lang.String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }

      public java.lang.String getGeometry() {
        return instance.getGeometry();
      }
      public Builder setGeometry(
          java.lang.String value) {
        copyOnWrite();
        instance.setGeometry(value);
        return this;
      }

      public long getDistance() {
        return instance.getDistance();
      }
      public Builder setDistance(long value) {
        copyOnWrite();
        instance.setDistance(value);
        return this;
      }

      public java.util.List<java.lang.String>
          getWayIdStringsList() {
        return java.util.Collections.unmodifiableList(
            instance.getWayIdStringsList());
      }
      public int getWayIdStringsCount() {
        return instance.getWayIdStringsCount();
      }
      public java.lang.String getWayIdStrings(int index) {
        return instance.getWayIdStrings(index);
      }
      public Builder addWayIdStrings(
          java.lang.String value) {
        copyOnWrite();
        instance.addWayIdStrings(value);
        return this;
      }
      public Builder addAllWayIdStrings(
          java.lang.Iterable<java.lang.String> values) {
        copyOnWrite();
        instance.addAllWayIdStrings(values);
        return this;
      }

      public java.util.List<app.protocols.geo.GetNavigationReportsRequest.WayId> getWayIdsList() {
        return java.util.Collections.unmodifiableList(
            instance.getWayIdsList());
      }
      public int getWayIdsCount() {
        return instance.getWayIdsCount();
      }      public app.protocols.geo.GetNavigationReportsRequest.WayId getWayIds(int index) {
        return instance.getWayIds(index);
      }
      public Builder addWayIds(app.protocols.geo.GetNavigationReportsRequest.WayId value) {
        copyOnWrite();
        instance.addWayIds(value);
        return this;
      }
      public Builder addAllWayIds(
          java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsRequest.WayId> values) {
        copyOnWrite();
        instance.addAllWayIds(values);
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
          return new app.protocols.geo.GetNavigationReportsRequest.StepRequest();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "id_",
              "geometry_",
              "distance_",
              "wayIdStrings_",
              "wayIds_",
              app.protocols.geo.GetNavigationReportsRequest.WayId.class,
            };
            java.lang.String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0002\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0002\u0004\u021a\u0005\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsRequest.StepRequest> parser = PARSER;
          if (parser == null) {
            synchronized (app.protocols.geo.GetNavigationReportsRequest.StepRequest.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsRequest.StepRequest>(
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

    private static final app.protocols.geo.GetNavigationReportsRequest.StepRequest DEFAULT_INSTANCE;
    static {
      StepRequest defaultInstance = new StepRequest();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StepRequest.class, defaultInstance);
    }

    public static app.protocols.geo.GetNavigationReportsRequest.StepRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StepRequest> PARSER;
  }

  public static final int STEP_REQUESTS_FIELD_NUMBER = 1;
  private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsRequest.StepRequest> stepRequests_;
  public java.util.List<app.protocols.geo.GetNavigationReportsRequest.StepRequest> getStepRequestsList() {
    return stepRequests_;
  }
  public int getStepRequestsCount() {
    return stepRequests_.size();
  }
  public app.protocols.geo.GetNavigationReportsRequest.StepRequest getStepRequests(int index) {
    return stepRequests_.get(index);
  }
  private void ensureStepRequestsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsRequest.StepRequest> tmp = stepRequests_;
    if (!tmp.isModifiable()) {
      stepRequests_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addStepRequests(app.protocols.geo.GetNavigationReportsRequest.StepRequest value) {
    value.getClass();
  ensureStepRequestsIsMutable();
    stepRequests_.add(value);
  }
  private void addAllStepRequests(
      java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsRequest.StepRequest> values) {
    ensureStepRequestsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, stepRequests_);
  }

  public static final int CURRENT_WAY_ID_FIELD_NUMBER = 2;
  private app.protocols.geo.GetNavigationReportsRequest.WayId currentWayId_;
  public boolean hasCurrentWayId() {
    return currentWayId_ != null;
  }
  public app.protocols.geo.GetNavigationReportsRequest.WayId getCurrentWayId() {
    return currentWayId_ == null ? app.protocols.geo.GetNavigationReportsRequest.WayId.getDefaultInstance() : currentWayId_;
  }
  private void setCurrentWayId(app.protocols.geo.GetNavigationReportsRequest.WayId value) {
    value.getClass();
  currentWayId_ = value;

    }

  public static final int CURRENT_STEP_ID_FIELD_NUMBER = 3;
  private java.lang.String currentStepId_;
  public java.lang.String getCurrentStepId() {
    return currentStepId_;
  }
  private void setCurrentStepId(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    currentStepId_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.GetNavigationReportsRequest}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.GetNavigationReportsRequest, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public java.util.List<app.protocols.geo.GetNavigationReportsRequest.StepRequest> getStepRequestsList() {
      return java.util.Collections.unmodifiableList(
          instance.getStepRequestsList());
    }
    public int getStepRequestsCount() {
      return instance.getStepRequestsCount();
    }    public app.protocols.geo.GetNavigationReportsRequest.StepRequest getStepRequests(int index) {
      return instance.getStepRequests(index);
    }
    public Builder addStepRequests(app.protocols.geo.GetNavigationReportsRequest.StepRequest value) {
      copyOnWrite();
      instance.addStepRequests(value);
      return this;
    }
    public Builder addAllStepRequests(
        java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsRequest.StepRequest> values) {
      copyOnWrite();
      instance.addAllStepRequests(values);
      return this;
    }

    public boolean hasCurrentWayId() {
      return instance.hasCurrentWayId();
    }
    public app.protocols.geo.GetNavigationReportsRequest.WayId getCurrentWayId() {
      return instance.getCurrentWayId();
    }
    public Builder setCurrentWayId(app.protocols.geo.GetNavigationReportsRequest.WayId value) {
      copyOnWrite();
      instance.setCurrentWayId(value);
      return this;
      }

    public java.lang.String getCurrentStepId() {
      return instance.getCurrentStepId();
    }
    public Builder setCurrentStepId(
        java.lang.String value) {
      copyOnWrite();
      instance.setCurrentStepId(value);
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
        return new app.protocols.geo.GetNavigationReportsRequest();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "stepRequests_",
            app.protocols.geo.GetNavigationReportsRequest.StepRequest.class,
            "currentWayId_",
            "currentStepId_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u001b\u0002\t" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsRequest> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.GetNavigationReportsRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsRequest>(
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

  private static final app.protocols.geo.GetNavigationReportsRequest DEFAULT_INSTANCE;
  static {
    GetNavigationReportsRequest defaultInstance = new GetNavigationReportsRequest();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetNavigationReportsRequest.class, defaultInstance);
  }

  public static app.protocols.geo.GetNavigationReportsRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetNavigationReportsRequest> PARSER;
}
