package appmeta;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class ReplacementConfigMessage extends GeneratedMessageLite<ReplacementConfigMessage, ReplacementConfigMessage.ReplacementConfigMessageBuilder> implements MessageLiteOrBuilder
{
    private static final ReplacementConfigMessage DEFAULT_INSTANCE;
    private static volatile Parser<ReplacementConfigMessage> PARSER;
    public static final int REPLACEMENTS_FIELD_NUMBER = 2;
    public static final int WHITELIST_FIELD_NUMBER = 1;
    private Internal.ProtobufList<ReplacementMessage> replacements_;
    private String whitelist_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ReplacementConfigMessage.class, DEFAULT_INSTANCE = new ReplacementConfigMessage());
    }

    private ReplacementConfigMessage() {
        this.whitelist_ = "";
        this.replacements_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static ReplacementConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public List<ReplacementMessage> getReplacementsList() {
        return this.replacements_;
    }

    public String getWhitelist() {
        return this.whitelist_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReplacementConfigMessage();
            }
            case NEW_BUILDER: {
                return new ReplacementConfigMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"whitelist_", "replacements_", ReplacementMessage.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002\u001b", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ReplacementConfigMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplacementConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ReplacementConfigMessage>(DEFAULT_INSTANCE);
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

    public static final class ReplacementConfigMessageBuilder extends GeneratedMessageLite.Builder<ReplacementConfigMessage, ReplacementConfigMessageBuilder> implements MessageLiteOrBuilder
    {
        private ReplacementConfigMessageBuilder() {
            super(ReplacementConfigMessage.DEFAULT_INSTANCE);
        }
    }

}
