package app.protocols.geo;

/**
 * Protobuf type {@code protocols.GetNavigationReportsResponse}
 */
public final class GetNavigationReportsResponse extends
    com.google.protobuf.GeneratedMessageLite<
        GetNavigationReportsResponse, GetNavigationReportsResponse.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  private GetNavigationReportsResponse() {
    stepReportsfeatureCollectionJson_ = "";
  }
  /**
   * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport}
   */
  public static final class StepReport extends
      com.google.protobuf.GeneratedMessageLite<
          StepReport, StepReport.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private StepReport() {
      clusterID_ = "";
      wayId_ = "";
      direction_ = "";
      slug_ = "";
    }
    /**
     * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport.Banner}
     */
    public static final class Banner extends
        com.google.protobuf.GeneratedMessageLite<
            Banner, Banner.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Banner() {
        text_ = "";
        icon_ = "";
        subtitle_ = "";
        buttons_ = emptyProtobufList();
      }
      /**
       * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport.Banner.Button}
       */
      public static final class Button extends
          com.google.protobuf.GeneratedMessageLite<
              Button, Button.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
        private Button() {
          text_ = "";
          action_ = "";
          icon_ = "";
          color_ = "";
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

        public static final int ACTION_FIELD_NUMBER = 2;
        private java.lang.String action_;
        public java.lang.String getAction() {
          return action_;
        }
        private void setAction(
            java.lang.String value) {
          java.lang.Class<?> valueClass = value.getClass();

          action_ = value;
        }

        public static final int ICON_FIELD_NUMBER = 3;
        private java.lang.String icon_;
        public java.lang.String getIcon() {
          return icon_;
        }
        private void setIcon(
            java.lang.String value) {
          java.lang.Class<?> valueClass = value.getClass();

          icon_ = value;
        }

        public static final int COLOR_FIELD_NUMBER = 4;
        private java.lang.String color_;
        public java.lang.String getColor() {
          return color_;
        }
        private void setColor(
            java.lang.String value) {
          java.lang.Class<?> valueClass = value.getClass();

          color_ = value;
        }

        public static Builder newBuilder() {
          return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport.Banner.Button}
         */
        public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
              app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button, Builder> implements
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

          public java.lang.String getAction() {
            return instance.getAction();
          }
          public Builder setAction(
              java.lang.String value) {
            copyOnWrite();
            instance.setAction(value);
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

          public java.lang.String getColor() {
            return instance.getColor();
          }
          public Builder setColor(
              java.lang.String value) {
            copyOnWrite();
            instance.setColor(value);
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
              return new app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button();
            }
            case NEW_BUILDER: {
              return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                  "text_",
                  "action_",
                  "icon_",
                  "color_",
                };
                java.lang.String info =
                    "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                    "\u0003\u0208\u0004\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            // fall through
            case GET_DEFAULT_INSTANCE: {
              return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
              com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> parser = PARSER;
              if (parser == null) {
                synchronized (app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser =
                        new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button>(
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

        private static final app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button DEFAULT_INSTANCE;
        static {
          Button defaultInstance = new Button();
          // New instances are implicitly immutable so no need to make
          // immutable.
          DEFAULT_INSTANCE = defaultInstance;
          com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            Button.class, defaultInstance);
        }

        public static app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Button> PARSER;
      }

      public static final int TIMEOUT_FIELD_NUMBER = 1;
      private long timeout_;
      public long getTimeout() {
        return timeout_;
      }
      private void setTimeout(long value) {

        timeout_ = value;
      }

      public static final int TEXT_FIELD_NUMBER = 2;
      private java.lang.String text_;
      public java.lang.String getText() {
        return text_;
      }
      private void setText(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        text_ = value;
      }

      public static final int ICON_FIELD_NUMBER = 3;
      private java.lang.String icon_;
      public java.lang.String getIcon() {
        return icon_;
      }
      private void setIcon(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        icon_ = value;
      }

      public static final int SUBTITLE_FIELD_NUMBER = 4;
      private java.lang.String subtitle_;
      public java.lang.String getSubtitle() {
        return subtitle_;
      }
      private void setSubtitle(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        subtitle_ = value;
      }

      public static final int BUTTONS_FIELD_NUMBER = 5;
      private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> buttons_;
      public java.util.List<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> getButtonsList() {
        return buttons_;
      }
      public int getButtonsCount() {
        return buttons_.size();
      }
      public app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button getButtons(int index) {
        return buttons_.get(index);
      }
      private void ensureButtonsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> tmp = buttons_;
        if (!tmp.isModifiable()) {
          buttons_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
      }
      private void addButtons(app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button value) {
        value.getClass();
  ensureButtonsIsMutable();
        buttons_.add(value);
      }
      private void addAllButtons(
          java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> values) {
        ensureButtonsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, buttons_);
      }

      public static final int DURATION_FIELD_NUMBER = 6;
      private long duration_;
      public long getDuration() {
        return duration_;
      }
      private void setDuration(long value) {

        duration_ = value;
      }

      public static final int DISMISSIBLE_FIELD_NUMBER = 7;
      private boolean dismissible_;
      public boolean getDismissible() {
        return dismissible_;
      }
      private void setDismissible(boolean value) {

        dismissible_ = value;
      }

      public static final int PERSISTENT_FIELD_NUMBER = 8;
      private boolean persistent_;
      public boolean getPersistent() {
        return persistent_;
      }
      private void setPersistent(boolean value) {

        persistent_ = value;
      }

      public static final int SHOW_IN_PROGRESS_FIELD_NUMBER = 9;
      private boolean showInProgress_;
      public boolean getShowInProgress() {
        return showInProgress_;
      }
      private void setShowInProgress(boolean value) {

        showInProgress_ = value;
      }

      public static final int QUESTION_DURATION_FIELD_NUMBER = 10;
      private long questionDuration_;
      public long getQuestionDuration() {
        return questionDuration_;
      }
      private void setQuestionDuration(long value) {

        questionDuration_ = value;
      }

      public static final int ASK_QUESTION_INSTANTLY_FIELD_NUMBER = 11;
      private boolean askQuestionInstantly_;
      public boolean getAskQuestionInstantly() {
        return askQuestionInstantly_;
      }
      private void setAskQuestionInstantly(boolean value) {

        askQuestionInstantly_ = value;
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }

      /**
       * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport.Banner}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public long getTimeout() {
          return instance.getTimeout();
        }
        public Builder setTimeout(long value) {
          copyOnWrite();
          instance.setTimeout(value);
          return this;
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

        public java.lang.String getIcon() {
          return instance.getIcon();
        }
        public Builder setIcon(
            java.lang.String value) {
          copyOnWrite();
          instance.setIcon(value);
          return this;
        }

        public java.lang.String getSubtitle() {
          return instance.getSubtitle();
        }
        public Builder setSubtitle(
            java.lang.String value) {
          copyOnWrite();
          instance.setSubtitle(value);
          return this;
        }

        public java.util.List<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> getButtonsList() {
          return java.util.Collections.unmodifiableList(
              instance.getButtonsList());
        }
        public int getButtonsCount() {
          return instance.getButtonsCount();
        }        public app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button getButtons(int index) {
          return instance.getButtons(index);
        }
        public Builder addButtons(app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button value) {
          copyOnWrite();
          instance.addButtons(value);
          return this;
        }
        public Builder addAllButtons(
            java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button> values) {
          copyOnWrite();
          instance.addAllButtons(values);
          return this;
        }

        public long getDuration() {
          return instance.getDuration();
        }
        public Builder setDuration(long value) {
          copyOnWrite();
          instance.setDuration(value);
          return this;
        }

        public boolean getDismissible() {
          return instance.getDismissible();
        }
        public Builder setDismissible(boolean value) {
          copyOnWrite();
          instance.setDismissible(value);
          return this;
        }

        public boolean getPersistent() {
          return instance.getPersistent();
        }
        public Builder setPersistent(boolean value) {
          copyOnWrite();
          instance.setPersistent(value);
          return this;
        }

        public boolean getShowInProgress() {
          return instance.getShowInProgress();
        }
        public Builder setShowInProgress(boolean value) {
          copyOnWrite();
          instance.setShowInProgress(value);
          return this;
        }

        public long getQuestionDuration() {
          return instance.getQuestionDuration();
        }
        public Builder setQuestionDuration(long value) {
          copyOnWrite();
          instance.setQuestionDuration(value);
          return this;
        }

        public boolean getAskQuestionInstantly() {
          return instance.getAskQuestionInstantly();
        }
        public Builder setAskQuestionInstantly(boolean value) {
          copyOnWrite();
          instance.setAskQuestionInstantly(value);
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
            return new app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "timeout_",
                "text_",
                "icon_",
                "subtitle_",
                "buttons_",
                app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.Button.class,
                "duration_",
                "dismissible_",
                "persistent_",
                "showInProgress_",
                "questionDuration_",
                "askQuestionInstantly_",
              };
              java.lang.String info =
                  "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0001\u0000\u0001\u0002\u0002\u0208\u0003\u0208" +
                  "\u0004\u0208\u0005\u001b\u0006\u0002\u0007\u0007\b\u0007\t\u0007\n\u0002\u000b\u0007";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          // fall through
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner> parser = PARSER;
            if (parser == null) {
              synchronized (app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner>(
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

      private static final app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner DEFAULT_INSTANCE;
      static {
        Banner defaultInstance = new Banner();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Banner.class, defaultInstance);
      }

      public static app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Banner> PARSER;
    }
    /**
     * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport.Voice}
     */
    public static final class Voice extends
        com.google.protobuf.GeneratedMessageLite<
            Voice, Voice.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Voice() {
        ssmlAnnouncement_ = "";
        offlineAnnouncements_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
        type_ = "";
      }
      public static final int SSML_ANNOUNCEMENT_FIELD_NUMBER = 1;
      private java.lang.String ssmlAnnouncement_;
      public java.lang.String getSsmlAnnouncement() {
        return ssmlAnnouncement_;
      }
      private void setSsmlAnnouncement(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        ssmlAnnouncement_ = value;
      }

      public static final int OFFLINE_ANNOUNCEMENTS_FIELD_NUMBER = 2;
      private com.google.protobuf.Internal.ProtobufList<java.lang.String> offlineAnnouncements_;
      public java.util.List<java.lang.String> getOfflineAnnouncementsList() {
        return offlineAnnouncements_;
      }
      public int getOfflineAnnouncementsCount() {
        return offlineAnnouncements_.size();
      }
      public java.lang.String getOfflineAnnouncements(int index) {
        return offlineAnnouncements_.get(index);
      }
      private void ensureOfflineAnnouncementsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
            offlineAnnouncements_;  if (!tmp.isModifiable()) {
          offlineAnnouncements_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
      }
      private void addOfflineAnnouncements(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  ensureOfflineAnnouncementsIsMutable();
        offlineAnnouncements_.add(value);
      }
      private void addAllOfflineAnnouncements(
          java.lang.Iterable<java.lang.String> values) {
        ensureOfflineAnnouncementsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, offlineAnnouncements_);
      }

      public static final int TYPE_FIELD_NUMBER = 3;
      private java.lang.String type_;
      public java.lang.String getType() {
        return type_;
      }
      private void setType(
          java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();

        type_ = value;
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }

      /**
       * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport.Voice}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public java.lang.String getSsmlAnnouncement() {
          return instance.getSsmlAnnouncement();
        }
        public Builder setSsmlAnnouncement(
            java.lang.String value) {
          copyOnWrite();
          instance.setSsmlAnnouncement(value);
          return this;
        }

        public java.util.List<java.lang.String>
            getOfflineAnnouncementsList() {
          return java.util.Collections.unmodifiableList(
              instance.getOfflineAnnouncementsList());
        }
        public int getOfflineAnnouncementsCount() {
          return instance.getOfflineAnnouncementsCount();
        }
        public java.lang.String getOfflineAnnouncements(int index) {
          return instance.getOfflineAnnouncements(index);
        }
        public Builder addOfflineAnnouncements(
            java.lang.String value) {
          copyOnWrite();
          instance.addOfflineAnnouncements(value);
          return this;
        }
        public Builder addAllOfflineAnnouncements(
            java.lang.Iterable<java.lang.String> values) {
          copyOnWrite();
          instance.addAllOfflineAnnouncements(values);
          return this;
        }

        public java.lang.String getType() {
          return instance.getType();
        }
        public Builder setType(
            java.lang.String value) {
          copyOnWrite();
          instance.setType(value);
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
            return new app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              java.lang.Object[] objects = new java.lang.Object[] {
                "ssmlAnnouncement_",
                "offlineAnnouncements_",
                "type_",
              };
              java.lang.String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u021a" +
                  "\u0003\u0208";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          // fall through
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice> parser = PARSER;
            if (parser == null) {
              synchronized (app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice>(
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

      private static final app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice DEFAULT_INSTANCE;
      static {
        Voice defaultInstance = new Voice();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Voice.class, defaultInstance);
      }

      public static app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Voice> PARSER;
    }

    public static final int CLUSTERID_FIELD_NUMBER = 1;
    private java.lang.String clusterID_;
    public java.lang.String getClusterID() {
      return clusterID_;
    }
    private void setClusterID(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      clusterID_ = value;
    }

    public static final int WAY_ID_FIELD_NUMBER = 2;
    private java.lang.String wayId_;
    public java.lang.String getWayId() {
      return wayId_;
    }
    private void setWayId(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      wayId_ = value;
    }

    public static final int DIRECTION_FIELD_NUMBER = 3;
    private java.lang.String direction_;
    public java.lang.String getDirection() {
      return direction_;
    }
    private void setDirection(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      direction_ = value;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private long timestamp_;
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {

      timestamp_ = value;
    }

    public static final int RANK_FIELD_NUMBER = 5;
    private int rank_;
    public int getRank() {
      return rank_;
    }
    private void setRank(int value) {

      rank_ = value;
    }

    public static final int BANNER_FIELD_NUMBER = 6;
    private app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner banner_;
    public boolean hasBanner() {
      return banner_ != null;
    }
    public app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner getBanner() {
      return banner_ == null ? app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner.getDefaultInstance() : banner_;
    }
    private void setBanner(app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner value) {
      value.getClass();
  banner_ = value;

      }

    public static final int VOICE_FIELD_NUMBER = 7;
    private app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice voice_;
    public boolean hasVoice() {
      return voice_ != null;
    }
    public app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice getVoice() {
      return voice_ == null ? app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice.getDefaultInstance() : voice_;
    }
    private void setVoice(app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice value) {
      value.getClass();
  voice_ = value;

      }

    public static final int LATITUDE_FIELD_NUMBER = 8;
    private double latitude_;
    public double getLatitude() {
      return latitude_;
    }
    private void setLatitude(double value) {

      latitude_ = value;
    }

    public static final int LONGITUDE_FIELD_NUMBER = 9;
    private double longitude_;
    public double getLongitude() {
      return longitude_;
    }
    private void setLongitude(double value) {

      longitude_ = value;
    }

    public static final int SLUG_FIELD_NUMBER = 10;
    private java.lang.String slug_;
    public java.lang.String getSlug() {
      return slug_;
    }
    private void setSlug(
        java.lang.String value) {
      java.lang.Class<?> valueClass = value.getClass();

      slug_ = value;
    }

    public static final int DISTANCE_ALONG_GEOMETRY_FIELD_NUMBER = 11;
    private int distanceAlongGeometry_;
    public int getDistanceAlongGeometry() {
      return distanceAlongGeometry_;
    }
    private void setDistanceAlongGeometry(int value) {

      distanceAlongGeometry_ = value;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReport}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.protocols.geo.GetNavigationReportsResponse.StepReport, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.lang.String getClusterID() {
        return instance.getClusterID();
      }
      public Builder setClusterID(
          java.lang.String value) {
        copyOnWrite();
        instance.setClusterID(value);
        return this;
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

      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
      }

      public int getRank() {
        return instance.getRank();
      }
      public Builder setRank(int value) {
        copyOnWrite();
        instance.setRank(value);
        return this;
      }

      public boolean hasBanner() {
        return instance.hasBanner();
      }
      public app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner getBanner() {
        return instance.getBanner();
      }
      public Builder setBanner(app.protocols.geo.GetNavigationReportsResponse.StepReport.Banner value) {
        copyOnWrite();
        instance.setBanner(value);
        return this;
        }

      public boolean hasVoice() {
        return instance.hasVoice();
      }
      public app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice getVoice() {
        return instance.getVoice();
      }
      public Builder setVoice(app.protocols.geo.GetNavigationReportsResponse.StepReport.Voice value) {
        copyOnWrite();
        instance.setVoice(value);
        return this;
        }

      public double getLatitude() {
        return instance.getLatitude();
      }
      public Builder setLatitude(double value) {
        copyOnWrite();
        instance.setLatitude(value);
        return this;
      }

      public double getLongitude() {
        return instance.getLongitude();
      }
      public Builder setLongitude(double value) {
        copyOnWrite();
        instance.setLongitude(value);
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

      public int getDistanceAlongGeometry() {
        return instance.getDistanceAlongGeometry();
      }
      public Builder setDistanceAlongGeometry(int value) {
        copyOnWrite();
        instance.setDistanceAlongGeometry(value);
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
          return new app.protocols.geo.GetNavigationReportsResponse.StepReport();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "clusterID_",
              "wayId_",
              "direction_",
              "timestamp_",
              "rank_",
              "banner_",
              "voice_",
              "latitude_",
              "longitude_",
              "slug_",
              "distanceAlongGeometry_",
            };
            java.lang.String info =
                "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                "\u0003\u0208\u0004\u0002\u0005\u0004\u0006\t\u0007\t\b\u0000\t\u0000\n\u0208\u000b" +
                "\u0004";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        // fall through
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsResponse.StepReport> parser = PARSER;
          if (parser == null) {
            synchronized (app.protocols.geo.GetNavigationReportsResponse.StepReport.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsResponse.StepReport>(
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

    private static final app.protocols.geo.GetNavigationReportsResponse.StepReport DEFAULT_INSTANCE;
    static {
      StepReport defaultInstance = new StepReport();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StepReport.class, defaultInstance);
    }

    public static app.protocols.geo.GetNavigationReportsResponse.StepReport getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StepReport> PARSER;
  }
  /**
   * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReports}
   */
  public static final class StepReports extends
      com.google.protobuf.GeneratedMessageLite<
          StepReports, StepReports.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private StepReports() {
      stepReports_ = emptyProtobufList();
    }
    public static final int STEP_REPORTS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsResponse.StepReport> stepReports_;
    public java.util.List<app.protocols.geo.GetNavigationReportsResponse.StepReport> getStepReportsList() {
      return stepReports_;
    }
    public int getStepReportsCount() {
      return stepReports_.size();
    }
    public app.protocols.geo.GetNavigationReportsResponse.StepReport getStepReports(int index) {
      return stepReports_.get(index);
    }
    private void ensureStepReportsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<app.protocols.geo.GetNavigationReportsResponse.StepReport> tmp = stepReports_;
      if (!tmp.isModifiable()) {
        stepReports_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void addStepReports(app.protocols.geo.GetNavigationReportsResponse.StepReport value) {
      value.getClass();
  ensureStepReportsIsMutable();
      stepReports_.add(value);
    }
    private void addAllStepReports(
        java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsResponse.StepReport> values) {
      ensureStepReportsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, stepReports_);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Protobuf type {@code protocols.GetNavigationReportsResponse.StepReports}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          app.protocols.geo.GetNavigationReportsResponse.StepReports, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      public java.util.List<app.protocols.geo.GetNavigationReportsResponse.StepReport> getStepReportsList() {
        return java.util.Collections.unmodifiableList(
            instance.getStepReportsList());
      }
      public int getStepReportsCount() {
        return instance.getStepReportsCount();
      }      public app.protocols.geo.GetNavigationReportsResponse.StepReport getStepReports(int index) {
        return instance.getStepReports(index);
      }
      public Builder addStepReports(app.protocols.geo.GetNavigationReportsResponse.StepReport value) {
        copyOnWrite();
        instance.addStepReports(value);
        return this;
      }
      public Builder addAllStepReports(
          java.lang.Iterable<? extends app.protocols.geo.GetNavigationReportsResponse.StepReport> values) {
        copyOnWrite();
        instance.addAllStepReports(values);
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
          return new app.protocols.geo.GetNavigationReportsResponse.StepReports();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "stepReports_",
              app.protocols.geo.GetNavigationReportsResponse.StepReport.class,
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
          com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsResponse.StepReports> parser = PARSER;
          if (parser == null) {
            synchronized (app.protocols.geo.GetNavigationReportsResponse.StepReports.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsResponse.StepReports>(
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

    private static final app.protocols.geo.GetNavigationReportsResponse.StepReports DEFAULT_INSTANCE;
    static {
      StepReports defaultInstance = new StepReports();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        StepReports.class, defaultInstance);
    }

    public static app.protocols.geo.GetNavigationReportsResponse.StepReports getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<StepReports> PARSER;
  }

  public static final int STEP_REPORTS_FIELD_NUMBER = 1;
  private static final class StepReportsDefaultEntryHolder {
    static final com.google.protobuf.MapEntryLite<
        java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports> defaultEntry =
            com.google.protobuf.MapEntryLite
            .<java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports>newDefaultInstance(
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                app.protocols.geo.GetNavigationReportsResponse.StepReports.getDefaultInstance());
  }
  private com.google.protobuf.MapFieldLite<
      java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports> stepReports_ =
          com.google.protobuf.MapFieldLite.emptyMapField();
  private com.google.protobuf.MapFieldLite<java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports>
  internalGetStepReports() {
    return stepReports_;
  }

  public int getStepReportsCount() {
    return internalGetStepReports().size();
  }
  /**
   * Use {@link #getStepReportsMap()} instead.
   */
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports> getStepReports() {
    return getStepReportsMap();
  }

  public java.util.Map<java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports> getStepReportsMap() {
    return java.util.Collections.unmodifiableMap(
        internalGetStepReports());
  }

  public static final int STEP_REPORTSFEATURE_COLLECTION_JSON_FIELD_NUMBER = 2;
  private java.lang.String stepReportsfeatureCollectionJson_;
  public java.lang.String getStepReportsfeatureCollectionJson() {
    return stepReportsfeatureCollectionJson_;
  }
  private void setStepReportsfeatureCollectionJson(
      java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    stepReportsfeatureCollectionJson_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  /**
   * Protobuf type {@code protocols.GetNavigationReportsResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        app.protocols.geo.GetNavigationReportsResponse, Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public int getStepReportsCount() {
      return instance.getStepReportsMap().size();
    }
    /**
     * Use {@link #getStepReportsMap()} instead.
     */
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports> getStepReports() {
      return getStepReportsMap();
    }
    public java.util.Map<java.lang.String, app.protocols.geo.GetNavigationReportsResponse.StepReports> getStepReportsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getStepReportsMap());
    }

    public java.lang.String getStepReportsfeatureCollectionJson() {
      return instance.getStepReportsfeatureCollectionJson();
    }
    public Builder setStepReportsfeatureCollectionJson(
        java.lang.String value) {
      copyOnWrite();
      instance.setStepReportsfeatureCollectionJson(value);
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
        return new app.protocols.geo.GetNavigationReportsResponse();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "stepReports_",
            StepReportsDefaultEntryHolder.defaultEntry,
            "stepReportsfeatureCollectionJson_",
          };
          java.lang.String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u00012\u0002\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<app.protocols.geo.GetNavigationReportsResponse> parser = PARSER;
        if (parser == null) {
          synchronized (app.protocols.geo.GetNavigationReportsResponse.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<app.protocols.geo.GetNavigationReportsResponse>(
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

  private static final app.protocols.geo.GetNavigationReportsResponse DEFAULT_INSTANCE;
  static {
    GetNavigationReportsResponse defaultInstance = new GetNavigationReportsResponse();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      GetNavigationReportsResponse.class, defaultInstance);
  }

  public static app.protocols.geo.GetNavigationReportsResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<GetNavigationReportsResponse> PARSER;
}
