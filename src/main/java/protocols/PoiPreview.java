package protocols;

/**
 * Protobuf type {@code protocols.PoiPreview}
 */
public final class PoiPreview extends
    com.google.protobuf.GeneratedMessageLite<
        PoiPreview, PoiPreview.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private PoiPreview() {
    id_ = "";
    name_ = "";
    category_ = "";
    images_ = emptyProtobufList();
    address_ = "";
    area_ = "";
    traits_ = emptyProtobufList();
  }
  /**
   * Protobuf type {@code protocols.PoiPreview.WorkingHours}
   */
  public static final class WorkingHours extends
      com.google.protobuf.GeneratedMessageLite<
          WorkingHours, WorkingHours.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private WorkingHours() {
      status_ = "";
      statusDescription_ = "";
      note_ = "";
    }
    public static final int STATUS_FIELD_NUMBER = 1;
    private java.lang.String status_;
    public java.lang.String getStatus() {
      return status_;
    }
    private void setStatus(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      status_ = value;
    }

    public static final int STATUS_DESCRIPTION_FIELD_NUMBER = 2;
    private java.lang.String statusDescription_;
    public java.lang.String getStatusDescription() {
      return statusDescription_;
    }
    private void setStatusDescription(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      statusDescription_ = value;
    }

    public static final int NOTE_FIELD_NUMBER = 3;
    private java.lang.String note_;
    public java.lang.String getNote() {
      return note_;
    }
    private void setNote(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      note_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.PoiPreview.WorkingHours}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.PoiPreview.WorkingHours, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getStatus() {
        return instance.getStatus();
      }
      public Builder setStatus(
          java.lang.String value) {
        copyOnWrite();
        instance.setStatus(value);
        return this;
      }

      public java.lang.String getStatusDescription() {
        return instance.getStatusDescription();
      }
      public Builder setStatusDescription(
          java.lang.String value) {
        copyOnWrite();
        instance.setStatusDescription(value);
        return this;
      }

      public java.lang.String getNote() {
        return instance.getNote();
      }
      public Builder setNote(
          java.lang.String value) {
        copyOnWrite();
        instance.setNote(value);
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
          return new protocols.PoiPreview.WorkingHours();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "status_",
              "statusDescription_",
              "note_",
            };
            java.lang.String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<protocols.PoiPreview.WorkingHours> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.PoiPreview.WorkingHours.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.PoiPreview.WorkingHours>(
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

    private static final protocols.PoiPreview.WorkingHours DEFAULT_INSTANCE;
    static {
      WorkingHours defaultInstance = new WorkingHours();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        WorkingHours.class, defaultInstance);
    }

    public static protocols.PoiPreview.WorkingHours getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WorkingHours> PARSER;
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

  public static final int NAME_FIELD_NUMBER = 2;
  private java.lang.String name_;
  public java.lang.String getName() {
    return name_;
  }
  private void setName(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    name_ = value;
  }

  public static final int CATEGORY_FIELD_NUMBER = 3;
  private java.lang.String category_;
  public java.lang.String getCategory() {
    return category_;
  }
  private void setCategory(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    category_ = value;
  }

  public static final int IMAGES_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<protocols.PoiImage> images_;
  public java.util.List<protocols.PoiImage> getImagesList() {
    return images_;
  }
  public int getImagesCount() {
    return images_.size();
  }
  public protocols.PoiImage getImages(int index) {
    return images_.get(index);
  }
  private void ensureImagesIsMutable() {
    com.google.protobuf.Internal.ProtobufList<protocols.PoiImage> tmp = images_;
    if (!tmp.isModifiable()) {
      images_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addImages(protocols.PoiImage value) {
    value.getClass();
  ensureImagesIsMutable();
    images_.add(value);
  }
  private void addAllImages(
      java.lang.Iterable<? extends protocols.PoiImage> values) {
    ensureImagesIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, images_);
  }

  public static final int ADDRESS_FIELD_NUMBER = 5;
  private java.lang.String address_;
  public java.lang.String getAddress() {
    return address_;
  }
  private void setAddress(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    address_ = value;
  }

  public static final int AREA_FIELD_NUMBER = 6;
  private java.lang.String area_;
  public java.lang.String getArea() {
    return area_;
  }
  private void setArea(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    area_ = value;
  }

  public static final int STRUCTURED_GEOMETRY_FIELD_NUMBER = 7;
  private app.protocols.geo.Geometry structuredGeometry_;
  public boolean hasStructuredGeometry() {
    return structuredGeometry_ != null;
  }
  public app.protocols.geo.Geometry getStructuredGeometry() {
    return structuredGeometry_ == null ? app.protocols.geo.Geometry.getDefaultInstance() : structuredGeometry_;
  }
  private void setStructuredGeometry(app.protocols.geo.Geometry value) {
    value.getClass();
  structuredGeometry_ = value;

    }

  public static final int PRIORITY_FIELD_NUMBER = 8;
  private int priority_;
  public int getPriority() {
    return priority_;
  }
  private void setPriority(int value) {

    priority_ = value;
  }

  public static final int RATING_FIELD_NUMBER = 9;
  private float rating_;
  public float getRating() {
    return rating_;
  }
  private void setRating(float value) {

    rating_ = value;
  }

  public static final int WORKING_HOURS_FIELD_NUMBER = 10;
  private protocols.PoiPreview.WorkingHours workingHours_;
  public boolean hasWorkingHours() {
    return workingHours_ != null;
  }
  public protocols.PoiPreview.WorkingHours getWorkingHours() {
    return workingHours_ == null ? protocols.PoiPreview.WorkingHours.getDefaultInstance() : workingHours_;
  }
  private void setWorkingHours(protocols.PoiPreview.WorkingHours value) {
    value.getClass();
  workingHours_ = value;

    }

  public static final int TRAITS_FIELD_NUMBER = 11;
  private com.google.protobuf.Internal.ProtobufList<protocols.PoiTrait> traits_;
  public java.util.List<protocols.PoiTrait> getTraitsList() {
    return traits_;
  }
  public int getTraitsCount() {
    return traits_.size();
  }
  public protocols.PoiTrait getTraits(int index) {
    return traits_.get(index);
  }
  private void ensureTraitsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<protocols.PoiTrait> tmp = traits_;
    if (!tmp.isModifiable()) {
      traits_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void addTraits(protocols.PoiTrait value) {
    value.getClass();
  ensureTraitsIsMutable();
    traits_.add(value);
  }
  private void addAllTraits(
      java.lang.Iterable<? extends protocols.PoiTrait> values) {
    ensureTraitsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, traits_);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.PoiPreview}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        protocols.PoiPreview, Builder> implements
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

    public java.lang.String getName() {
      return instance.getName();
    }
    public Builder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public java.lang.String getCategory() {
      return instance.getCategory();
    }
    public Builder setCategory(
        java.lang.String value) {
      copyOnWrite();
      instance.setCategory(value);
      return this;
    }

    public java.util.List<protocols.PoiImage> getImagesList() {
      return java.util.Collections.unmodifiableList(
          instance.getImagesList());
    }
    public int getImagesCount() {
      return instance.getImagesCount();
    }    public protocols.PoiImage getImages(int index) {
      return instance.getImages(index);
    }
    public Builder addImages(protocols.PoiImage value) {
      copyOnWrite();
      instance.addImages(value);
      return this;
    }
    public Builder addAllImages(
        java.lang.Iterable<? extends protocols.PoiImage> values) {
      copyOnWrite();
      instance.addAllImages(values);
      return this;
    }

    public java.lang.String getAddress() {
      return instance.getAddress();
    }
    public Builder setAddress(
        java.lang.String value) {
      copyOnWrite();
      instance.setAddress(value);
      return this;
    }

    public java.lang.String getArea() {
      return instance.getArea();
    }
    public Builder setArea(
        java.lang.String value) {
      copyOnWrite();
      instance.setArea(value);
      return this;
    }

    public boolean hasStructuredGeometry() {
      return instance.hasStructuredGeometry();
    }
    public app.protocols.geo.Geometry getStructuredGeometry() {
      return instance.getStructuredGeometry();
    }
    public Builder setStructuredGeometry(app.protocols.geo.Geometry value) {
      copyOnWrite();
      instance.setStructuredGeometry(value);
      return this;
      }

    public int getPriority() {
      return instance.getPriority();
    }
    public Builder setPriority(int value) {
      copyOnWrite();
      instance.setPriority(value);
      return this;
    }

    public float getRating() {
      return instance.getRating();
    }
    public Builder setRating(float value) {
      copyOnWrite();
      instance.setRating(value);
      return this;
    }

    public boolean hasWorkingHours() {
      return instance.hasWorkingHours();
    }
    public protocols.PoiPreview.WorkingHours getWorkingHours() {
      return instance.getWorkingHours();
    }
    public Builder setWorkingHours(protocols.PoiPreview.WorkingHours value) {
      copyOnWrite();
      instance.setWorkingHours(value);
      return this;
      }

    public java.util.List<protocols.PoiTrait> getTraitsList() {
      return java.util.Collections.unmodifiableList(
          instance.getTraitsList());
    }
    public int getTraitsCount() {
      return instance.getTraitsCount();
    }    public protocols.PoiTrait getTraits(int index) {
      return instance.getTraits(index);
    }
    public Builder addTraits(protocols.PoiTrait value) {
      copyOnWrite();
      instance.addTraits(value);
      return this;
    }
    public Builder addAllTraits(
        java.lang.Iterable<? extends protocols.PoiTrait> values) {
      copyOnWrite();
      instance.addAllTraits(values);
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
        return new protocols.PoiPreview();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "name_",
            "category_",
            "images_",
            protocols.PoiImage.class,
            "address_",
            "area_",
            "structuredGeometry_",
            "priority_",
            "rating_",
            "workingHours_",
            "traits_",
            protocols.PoiTrait.class,
          };
          java.lang.String info =
              "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0002\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u001b\u0005\u0208\u0006\u0208\u0007\t\b\u0004\t\u0001\n\t\u000b" +
              "\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<protocols.PoiPreview> parser = PARSER;
        if (parser == null) {
          synchronized (protocols.PoiPreview.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<protocols.PoiPreview>(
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

  private static final protocols.PoiPreview DEFAULT_INSTANCE;
  static {
    PoiPreview defaultInstance = new PoiPreview();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      PoiPreview.class, defaultInstance);
  }

  public static protocols.PoiPreview getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PoiPreview> PARSER;
}
