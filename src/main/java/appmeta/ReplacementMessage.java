package appmeta;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ReplacementMessage extends GeneratedMessageLite<ReplacementMessage, ReplacementMessage.ReplacementMessageBuilder> implements MessageLiteOrBuilder
{
    public static final int FIND_FIELD_NUMBER = 1;
    private static final ReplacementMessage DEFAULT_INSTANCE;
    private static volatile Parser<ReplacementMessage> PARSER;
    public static final int REPLACE_FIELD_NUMBER = 2;
    private String find_;
    private String replace_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ReplacementMessage.class, DEFAULT_INSTANCE = new ReplacementMessage());
    }

    private ReplacementMessage() {
        this.find_ = "";
        this.replace_ = "";
    }

    public String getFind() {
        return this.find_;
    }

    public String getReplace() {
        return this.replace_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReplacementMessage();
            }
            case NEW_BUILDER: {
                return new ReplacementMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"find_", "replace_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ReplacementMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplacementMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReplacementMessage>(DEFAULT_INSTANCE);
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

    public static final class ReplacementMessageBuilder extends GeneratedMessageLite.Builder<ReplacementMessage, ReplacementMessageBuilder> implements MessageLiteOrBuilder
    {
        private ReplacementMessageBuilder() {
            super(ReplacementMessage.DEFAULT_INSTANCE);
        }
    }

}
