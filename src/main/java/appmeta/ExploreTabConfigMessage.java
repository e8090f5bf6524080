package appmeta;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ExploreTabConfigMessage extends GeneratedMessageLite<ExploreTabConfigMessage, ExploreTabConfigMessage.ExploreTabConfigMessageBuilder> implements MessageLiteOrBuilder
{
    public static final int EXPLORETABENABLED_FIELD_NUMBER = 1;
    private static final ExploreTabConfigMessage DEFAULT_INSTANCE;
    private static volatile Parser<ExploreTabConfigMessage> PARSER;
    private boolean exploreTabEnabled_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ExploreTabConfigMessage.class, DEFAULT_INSTANCE = new ExploreTabConfigMessage());
    }

    private ExploreTabConfigMessage() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ExploreTabConfigMessage();
            }
            case NEW_BUILDER: {
                return new ExploreTabConfigMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"exploreTabEnabled_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ExploreTabConfigMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ExploreTabConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ExploreTabConfigMessage>(DEFAULT_INSTANCE);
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
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static final class ExploreTabConfigMessageBuilder extends GeneratedMessageLite.Builder<ExploreTabConfigMessage, ExploreTabConfigMessageBuilder> implements MessageLiteOrBuilder
    {
        private ExploreTabConfigMessageBuilder() {
            super(ExploreTabConfigMessage.DEFAULT_INSTANCE);
        }
    }

}
