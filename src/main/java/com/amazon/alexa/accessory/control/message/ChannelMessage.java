/*
 * Protobuf lite message with one enum field, channel, carried as field 1; the nested Channel enum
 * lists its known numbers. The lite runtime calls dynamicMethod for merging, stream parsing,
 * parser creation and builder creation. getSerializedSize and writeTo emit field 1 only when it
 * differs from the zero constant. One immutable DEFAULT_INSTANCE backs both the lazily created
 * parser and each Builder.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ChannelMessage extends GeneratedMessageLite<ChannelMessage, ChannelMessage.Builder> implements ChannelMessageOrBuilder {
    private static final ChannelMessage DEFAULT_INSTANCE = new ChannelMessage();
    private static volatile Parser<ChannelMessage> PARSER;
    /**
     * Raw wire number, kept as an int so a parsed number outside Channel is stored unchanged; 0 is
     * the unset value and is not written.
     */
    public int channel;

    public enum Channel implements Internal.EnumLite {
        BIXIN_BIXIN_ID(0),
        QUEREN_QUEREN_ID(1),
        QVXIAO_QVXIAO_ID(2),
        /**
         * forNumber maps -1 to null, not to this constant.
         */
        UNRECOGNIZED(-1);
        
        private static final Internal.EnumLiteMap<Channel> internalValueMap = new Internal.EnumLiteMap<Channel>() {
            @Override
            public final Channel findValueByNumber(int number) {
                return Channel.forNumber(number);
            }
        };
        private final int value;

        @Override
        public final int getNumber() {
            return this.value;
        }

        /**
         * Gives null, not UNRECOGNIZED, for any number other than 0, 1 or 2; for example, 5 gives
         * null, so callers must check the result.
         */
        public static Channel forNumber(int value) {
            switch (value) {
                case 0:
                    return BIXIN_BIXIN_ID;
                case 1:
                    return QUEREN_QUEREN_ID;
                case 2:
                    return QVXIAO_QVXIAO_ID;
                default:
                    return null;
            }
        }

        private Channel(int value2) {
            this.value = value2;
        }
    }

    private ChannelMessage() {
    }

    public static ChannelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ChannelMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z;
        boolean z2 = false;
        switch (methodToInvoke) {
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ChannelMessage other = (ChannelMessage) arg1;
                // The presence flags treat 0 as unset, so a merging visitor keeps this.channel
                // when other.channel is 0.
                boolean z3 = this.channel != 0;
                int i = this.channel;
                if (other.channel != 0) {
                    z = true;
                } else {
                    z = false;
                }
                this.channel = visitor.visitInt(z3, i, z, other.channel);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Runs until tag 0 (end of input) or an end-group tag that makes skipField return
                // false. Tag 8 is field 1 with varint wire type, and a repeated field 1 overwrites
                // the earlier value.
                while (!z2) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            z2 = true;
                        } else if (tag == 8) {
                            this.channel = input.readEnum();
                        } else {
                            // Unknown fields are skipped and dropped, so writeTo never writes them
                            // back.
                            if (!input.skipField(tag)) {
                                z2 = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave as unchecked exceptions with this partly filled
                        // message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the class, together with the volatile PARSER, keeps
                // concurrent first calls from creating two parsers.
                if (PARSER == null) {
                    synchronized (ChannelMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case NEW_MUTABLE_INSTANCE:
                return new ChannelMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call and cached afterwards, so the message
        // must not change once it has been sized.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // Field 1 is omitted at the zero constant. For channel 2 the size is one tag byte plus one
        // varint byte, 2 in total; for channel 0 it is 0.
        if (this.channel != Channel.BIXIN_BIXIN_ID.getNumber()) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.channel);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.channel != Channel.BIXIN_BIXIN_ID.getNumber()) {
            output.writeEnum(1, this.channel);
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }


    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ChannelMessage, Builder> implements ChannelMessageOrBuilder {
        private Builder() {
            super(ChannelMessage.DEFAULT_INSTANCE);
        }

        Builder(byte b) {
            this();
        }
    }
}
