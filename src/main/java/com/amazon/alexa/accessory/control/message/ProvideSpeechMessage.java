/*
 * Protobuf lite message wrapping one nested UInt32Setting as field 1, named payload. Builders come
 * from newBuilder, which starts from DEFAULT_INSTANCE, and setPayload stores the setting; parsing,
 * merging and parser creation run through dynamicMethod. Presence depends on whether payload is
 * null, not on its value, so getSerializedSize and writeTo skip field 1 only when no payload was
 * set or parsed.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlMessages.UInt32Setting;
import com.amazon.alexa.accessory.control.ControlMessages.UInt32Setting.UInt32SettingBuilder;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ProvideSpeechMessage extends GeneratedMessageLite<ProvideSpeechMessage, ProvideSpeechMessage.Builder> implements ProvideSpeechMessageOrBuilder {
    private static final ProvideSpeechMessage DEFAULT_INSTANCE = new ProvideSpeechMessage();
    private static volatile Parser<ProvideSpeechMessage> PARSER;
    /**
     * Null until set or parsed; getPayload substitutes the UInt32Setting default instance for
     * reads.
     */
    private UInt32Setting payload;

    private ProvideSpeechMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<ProvideSpeechMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z = false;
        switch (methodToInvoke) {
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                // Leaves the handling of a null payload on either side to the visitor's message
                // merge.
                this.payload = visitor.visitMessage(this.payload, ((ProvideSpeechMessage) arg1).payload);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!z) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            z = true;
                        } else if (tag == 10) {
                            // Tag 10 is field 1 with length-delimited wire type. If a payload
                            // already exists, the newly read one is merged into a copy of it, so a
                            // field repeated in the input combines with the earlier value instead
                            // of replacing it, and fields set later win.
                            UInt32SettingBuilder subBuilder = null;
                            if (this.payload != null) {
                                subBuilder = this.payload.toBuilder();
                            }
                            // Reads the nested message with the same extension registry that was
                            // passed to this merge.
                            this.payload = input.readMessage(UInt32Setting.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.payload);
                                this.payload = subBuilder.buildPartial();
                            }
                        } else {
                            // Any other field is skipped and discarded; a false result marks an
                            // end-group tag and stops the loop.
                            if (!input.skipField(tag)) {
                                z = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // I/O failures become InvalidProtocolBufferException with this partial
                        // message attached, then are wrapped unchecked.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // One shared parser, created once under the class lock.
                if (PARSER == null) {
                    synchronized (ProvideSpeechMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case NEW_MUTABLE_INSTANCE:
                return new ProvideSpeechMessage();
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
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (this.payload != null) {
            // Counts the tag, the length prefix and the nested bytes. A payload whose own size is
            // 2 gives 1 + 1 + 2 = 4, and an empty but non-null payload still costs 2.
            size2 = 0 + CodedOutputStream.computeMessageSize(1, getPayload());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.payload != null) {
            // Written whenever payload is non-null, even when it equals the default, which matches
            // the size computed above.
            output.writeMessage(1, getPayload());
        }
    }

    private UInt32Setting getPayload() {
        if (this.payload == null) {
            return UInt32Setting.getDefaultInstance();
        }
        return this.payload;
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }


    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ProvideSpeechMessage, Builder> implements ProvideSpeechMessageOrBuilder {
        private Builder() {
            super(ProvideSpeechMessage.DEFAULT_INSTANCE);
        }

        Builder(byte b) {
            this();
        }

        /**
         * copyOnWrite runs first so the builder edits its own copy of the message; a null value is
         * then rejected with NullPointerException.
         */
        public final Builder setPayload(UInt32Setting value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            this.instance.payload = value;
            return this;
        }
    }
}
