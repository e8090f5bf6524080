package appmeta;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VoiceInstructionMessage extends GeneratedMessageLite<VoiceInstructionMessage, VoiceInstructionMessage.VoiceInstructionMessageBuilder> implements MessageLiteOrBuilder
{
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VOICEINSTRUCTIONTYPE_FIELD_NUMBER = 2;
    private static final VoiceInstructionMessage DEFAULT_INSTANCE;
    private static volatile Parser<VoiceInstructionMessage> PARSER;
    private String name_;
    private String voiceInstructionType_;

    static {
        GeneratedMessageLite.registerDefaultInstance(VoiceInstructionMessage.class, DEFAULT_INSTANCE = new VoiceInstructionMessage());
    }

    private VoiceInstructionMessage() {
        this.name_ = "";
        this.voiceInstructionType_ = "";
    }

    public String getVoiceInstructionType() {
        return this.voiceInstructionType_;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new VoiceInstructionMessage();
            }
            case NEW_BUILDER: {
                return new VoiceInstructionMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"name_", "voiceInstructionType_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<VoiceInstructionMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (VoiceInstructionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<VoiceInstructionMessage>(DEFAULT_INSTANCE);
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

    public String getName() {
        return this.name_;
    }

    public static final class VoiceInstructionMessageBuilder extends GeneratedMessageLite.Builder<VoiceInstructionMessage, VoiceInstructionMessageBuilder> implements MessageLiteOrBuilder
    {
        private VoiceInstructionMessageBuilder() {
            super(VoiceInstructionMessage.DEFAULT_INSTANCE);
        }
    }

}
