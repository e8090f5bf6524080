package protocols;

/**
 * Protobuf type {@code protocols.Option}
 */
public final class Option extends
    com.google.protobuf.GeneratedMessageLite<
        Option, Option.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private Option() {
    placeholder_ = "";
  }
  /**
   * Protobuf type {@code protocols.Option.KeyboardOption}
   */
  public static final class KeyboardOption extends
      com.google.protobuf.GeneratedMessageLite<
          KeyboardOption, KeyboardOption.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private KeyboardOption() {
    }
    public static final int ENABLED_FIELD_NUMBER = 1;
    private boolean enabled_;
    public boolean getEnabled() {
      return enabled_;
    }
    private void setEnabled(boolean value) {

      enabled_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.Option.KeyboardOption}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.Option.KeyboardOption, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public boolean getEnabled() {
        return instance.getEnabled();
      }
      public Builder setEnabled(boolean value) {
        copyOnWrite();
        instance.setEnabled(value);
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
          return new protocols.Option.KeyboardOption();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "enabled_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<protocols.Option.KeyboardOption> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.Option.KeyboardOption.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.Option.KeyboardOption>(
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

    private static final protocols.Option.KeyboardOption DEFAULT_INSTANCE;
    static {
      KeyboardOption defaultInstance = new KeyboardOption();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        KeyboardOption.class, defaultInstance);
    }

    public static protocols.Option.KeyboardOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<KeyboardOption> PARSER;
  }
  /**
   * Protobuf type {@code protocols.Option.PoiListOption}
   */
  public static final class PoiListOption extends
      com.google.protobuf.GeneratedMessageLite<
          PoiListOption, PoiListOption.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private PoiListOption() {
      poiList_ = emptyProtobufList();
    }
    public static final int POI_LIST_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<protocols.PoiPreview> poiList_;
    public java.util.List<protocols.PoiPreview> getPoiListList() {
      return poiList_;
    }
    public int getPoiListCount() {
      return poiList_.size();
    }
    public protocols.PoiPreview getPoiList(int index) {
      return poiList_.get(index);
    }
    private void ensurePoiListIsMutable() {
      com.google.protobuf.Internal.ProtobufList<protocols.PoiPreview> tmp = poiList_;
      if (!tmp.isModifiable()) {
        poiList_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void addPoiList(protocols.PoiPreview value) {
      value.getClass();
  ensurePoiListIsMutable();
      poiList_.add(value);
    }
    private void addAllPoiList(
        java.lang.Iterable<? extends protocols.PoiPreview> values) {
      ensurePoiListIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, poiList_);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.Option.PoiListOption}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.Option.PoiListOption, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<protocols.PoiPreview> getPoiListList() {
        return java.util.Collections.unmodifiableList(
            instance.getPoiListList());
      }
      public int getPoiListCount() {
        return instance.getPoiListCount();
      }      public protocols.PoiPreview getPoiList(int index) {
        return instance.getPoiList(index);
      }
      public Builder addPoiList(protocols.PoiPreview value) {
        copyOnWrite();
        instance.addPoiList(value);
        return this;
      }
      public Builder addAllPoiList(
          java.lang.Iterable<? extends protocols.PoiPreview> values) {
        copyOnWrite();
        instance.addAllPoiList(values);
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
          return new protocols.Option.PoiListOption();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "poiList_",
              protocols.PoiPreview.class,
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
          com.google.protobuf.Parser<protocols.Option.PoiListOption> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.Option.PoiListOption.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.Option.PoiListOption>(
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

    private static final protocols.Option.PoiListOption DEFAULT_INSTANCE;
    static {
      PoiListOption defaultInstance = new PoiListOption();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PoiListOption.class, defaultInstance);
    }

    public static protocols.Option.PoiListOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PoiListOption> PARSER;
  }
  /**
   * Protobuf type {@code protocols.Option.TextSuggestion}
   */
  public static final class TextSuggestion extends
      com.google.protobuf.GeneratedMessageLite<
          TextSuggestion, TextSuggestion.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private TextSuggestion() {
      text_ = "";
    }
    public static final int TEXT_FIELD_NUMBER = 1;
    private java.lang.String text_;
    public java.lang.String getText() {
      return text_;
    }
    private void setText(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      text_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.Option.TextSuggestion}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.Option.TextSuggestion, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getText() {
        return instance.getText();
      }
      public Builder setText(
          java.lang.String value) {
        copyOnWrite();
        instance.setText(value);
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
          return new protocols.Option.TextSuggestion();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "text_",
            };
            java.lang.String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<protocols.Option.TextSuggestion> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.Option.TextSuggestion.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.Option.TextSuggestion>(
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

    private static final protocols.Option.TextSuggestion DEFAULT_INSTANCE;
    static {
      TextSuggestion defaultInstance = new TextSuggestion();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TextSuggestion.class, defaultInstance);
    }

    public static protocols.Option.TextSuggestion getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TextSuggestion> PARSER;
  }
  /**
   * Protobuf type {@code protocols.Option.TextSuggestionOption}
   */
  public static final class TextSuggestionOption extends
      com.google.protobuf.GeneratedMessageLite<
          TextSuggestionOption, TextSuggestionOption.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private TextSuggestionOption() {
      textSuggestion_ = emptyProtobufList();
    }
    public static final int TEXT_SUGGESTION_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<protocols.Option.TextSuggestion> textSuggestion_;
    public java.util.List<protocols.Option.TextSuggestion> getTextSuggestionList() {
      return textSuggestion_;
    }
    public int getTextSuggestionCount() {
      return textSuggestion_.size();
    }
    public protocols.Option.TextSuggestion getTextSuggestion(int index) {
      return textSuggestion_.get(index);
    }
    private void ensureTextSuggestionIsMutable() {
      com.google.protobuf.Internal.ProtobufList<protocols.Option.TextSuggestion> tmp = textSuggestion_;
      if (!tmp.isModifiable()) {
        textSuggestion_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void addTextSuggestion(protocols.Option.TextSuggestion value) {
      value.getClass();
  ensureTextSuggestionIsMutable();
      textSuggestion_.add(value);
    }
    private void addAllTextSuggestion(
        java.lang.Iterable<? extends protocols.Option.TextSuggestion> values) {
      ensureTextSuggestionIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, textSuggestion_);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.Option.TextSuggestionOption}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          protocols.Option.TextSuggestionOption, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<protocols.Option.TextSuggestion> getTextSuggestionList() {
        return java.util.Collections.unmodifiableList(
            instance.getTextSuggestionList());
      }
      public int getTextSuggestionCount() {
        return instance.getTextSuggestionCount();
      }      public protocols.Option.TextSuggestion getTextSuggestion(int index) {
        return instance.getTextSuggestion(index);
      }
      public Builder addTextSuggestion(protocols.Option.TextSuggestion value) {
        copyOnWrite();
        instance.addTextSuggestion(value);
        return this;
      }
      public Builder addAllTextSuggestion(
          java.lang.Iterable<? extends protocols.Option.TextSuggestion> values) {
        copyOnWrite();
        instance.addAllTextSuggestion(values);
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
          return new protocols.Option.TextSuggestionOption();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "textSuggestion_",
              protocols.Option.TextSuggestion.class,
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
          com.google.protobuf.Parser<protocols.Option.TextSuggestionOption> parser = PARSER;
          if (parser == null) {
            synchronized (protocols.Option.TextSuggestionOption.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<protocols.Option.TextSuggestionOption>(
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

    private static final protocols.Option.TextSuggestionOption DEFAULT_INSTANCE;
    static {
      TextSuggestionOption defaultInstance = new TextSuggestionOption();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        TextSuggestionOption.class, defaultInstance);
    }

    public static protocols.Option.TextSuggestionOption getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TextSuggestionOption> PARSER;
  }

  private int optionCase_ = 0;
  private java.lang.Object option_;
  public enum OptionCase {
    KEYBOARD_OPTION(1),
    POI_LIST_OPTION(2),
    TEXT_SUGGESTION_OPTION(3),
    OPTION_NOT_SET(0);
    private final int value;
    private OptionCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static OptionCase valueOf(int value) {
      return forNumber(value);
    }

    public static OptionCase forNumber(int value) {
      switch (value) {
        case 1: return KEYBOARD_OPTION;
        case 2: return POI_LIST_OPTION;
        case 3: return TEXT_SUGGESTION_OPTION;
        case 0: return OPTION_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public OptionCase
  getOptionCase() {
    return OptionCase.forNumber(
        optionCase_);
  }

  public static final int KEYBOARD_OPTION_FIELD_NUMBER = 1;
  public boolean hasKeyboardOption() {
    return optionCase_ == 1;
  }
  public protocols.Option.KeyboardOption getKeyboardOption() {
    if (optionCase_ == 1) {
       return (protocols.Option.KeyboardOption) option_;
    }
    return protocols.Option.KeyboardOption.getDefaultInstance();
  }
  private void setKeyboardOption(protocols.Option.KeyboardOption value) {
    value.getClass();
  option_ = value;
    optionCase_ = 1;
  }

  public static final int POI_LIST_OPTION_FIELD_NUMBER = 2;
  public boolean hasPoiListOption() {
    return optionCase_ == 2;
  }
  public protocols.Option.PoiListOption getPoiListOption() {
    if (optionCase_ == 2) {
       return (protocols.Option.PoiListOption) option_;
    }
    return protocols.Option.PoiListOption.getDefaultInstance();
  }
  private void setPoiListOption(protocols.Option.PoiListOption value) {
    value.getClass();
  option_ = value;
    optionCase_ = 2;
  }

  public static final int TEXT_SUGGESTION_OPTION_FIELD_NUMBER = 3;
  public boolean hasTextSuggestionOption() {
    return optionCase_ == 3;
  }
  public protocols.Option.TextSuggestionOption getTextSuggestionOption() {
    if (optionCase_ == 3) {
       return (protocols.Option.TextSuggestionOption) option_;
    }
    return protocols.Option.TextSuggestionOption.getDefaultInstance();
  }
  private void setTextSuggestionOption(protocols.Option.TextSuggestionOption value) {
    value.getClass();
  option_ = value;
    optionCase_ = 3;
  }

  public static final int PLACEHOLDER_FIELD_NUMBER = 4;
  private java.lang.String placeholder_;
  public java.lang.String getPlaceholder() {
    return placeholder_;
  }
  private void setPlaceholder(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    placeholder_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.Option}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        protocols.Option, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public OptionCase
        getOptionCase() {
      return instance.getOptionCase();
    }

    public boolean hasKeyboardOption() {
      return instance.hasKeyboardOption();
    }
    public protocols.Option.KeyboardOption getKeyboardOption() {
      return instance.getKeyboardOption();
    }
    public Builder setKeyboardOption(protocols.Option.KeyboardOption value) {
      copyOnWrite();
      instance.setKeyboardOption(value);
      return this;
    }

    public boolean hasPoiListOption() {
      return instance.hasPoiListOption();
    }
    public protocols.Option.PoiListOption getPoiListOption() {
      return instance.getPoiListOption();
    }
    public Builder setPoiListOption(protocols.Option.PoiListOption value) {
      copyOnWrite();
      instance.setPoiListOption(value);
      return this;
    }

    public boolean hasTextSuggestionOption() {
      return instance.hasTextSuggestionOption();
    }
    public protocols.Option.TextSuggestionOption getTextSuggestionOption() {
      return instance.getTextSuggestionOption();
    }
    public Builder setTextSuggestionOption(protocols.Option.TextSuggestionOption value) {
      copyOnWrite();
      instance.setTextSuggestionOption(value);
      return this;
    }

    public java.lang.String getPlaceholder() {
      return instance.getPlaceholder();
    }
    public Builder setPlaceholder(
        java.lang.String value) {
      copyOnWrite();
      instance.setPlaceholder(value);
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
        return new protocols.Option();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "option_",
            "optionCase_",
            protocols.Option.KeyboardOption.class,
            protocols.Option.PoiListOption.class,
            protocols.Option.TextSuggestionOption.class,
            "placeholder_",
          };
          java.lang.String info =
              "\u0000\u0004\u0001\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001<\u0000\u0002<" +
              "\u0000\u0003<\u0000\u0004\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<protocols.Option> parser = PARSER;
        if (parser == null) {
          synchronized (protocols.Option.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<protocols.Option>(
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

  private static final protocols.Option DEFAULT_INSTANCE;
  static {
    Option defaultInstance = new Option();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      Option.class, defaultInstance);
  }

  public static protocols.Option getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<Option> PARSER;
}
