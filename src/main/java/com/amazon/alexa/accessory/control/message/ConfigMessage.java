/*
 * Protobuf-lite wrapper around one nested ValueFlag message in field 1. The field is null when
 * unset, and then it is left out of the encoding entirely. Parsing fills payload_ from a
 * length-delimited field and merges each repeat into what was already read. getSerializedSize and
 * writeTo both skip the field when it is null, so the cached size matches the bytes written. The
 * static block freezes a default instance; parser() hands out a lazily created shared parser, and
 * newBuilder() returns a builder that copies the instance before setPayload replaces the field.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlMessages.ValueFlag;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessage.ConfigMessageBuilder> implements ConfigMessageOrBuilder {
    private static final ConfigMessage defaultInstance;
    private static volatile Parser<ConfigMessage> PARSER;
    /**
     * Null means field 1 is absent; setPayload rejects null, so the builder cannot clear it.
     */
    private ValueFlag payload_;

    private ConfigMessage() {
    }

    public static Parser<ConfigMessage> parser() {
        return ConfigMessage.defaultInstance.getParserForType();
    }

    public static ConfigMessageBuilder newBuilder() {
        return ConfigMessage.defaultInstance.toBuilder();
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
        ConfigMessage otherMessage;
        switch (methodToInvoke) {
            case IS_INITIALIZED:
                return ConfigMessage.defaultInstance;
            case VISIT:
                Visitor visitor = (Visitor) object;
                otherMessage = (ConfigMessage) object2;
                // Hands both nested payloads, either of which may be null, to the visitor to
                // combine.
                this.payload_ = (ValueFlag) visitor.visitMessage(this.payload_, otherMessage.payload_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(ConfigMessage.defaultInstance);
                        }
                    }
                }
                return PARSER;
            case NEW_BUILDER:
                return new ConfigMessageBuilder();
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage();
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) object;
                // Passed on to the nested parse so that extensions inside ValueFlag can be
                // resolved.
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) object2;
                boolean done = false;
                while (!done) {
                    try {
                        ValueFlag.ValueFlagBuilder payloadBuilder;
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
                            if (tag == 10) {
                                // If field 1 appeared earlier, its builder is kept so the new
                                // occurrence merges into it instead of replacing it; this is
                                // protobuf's rule for a singular message field seen more than
                                // once.
                                payloadBuilder = this.payload_ != null ? this.payload_.toBuilder() : null;
                                this.payload_ = (ValueFlag) codedInputStream.readMessage(ValueFlag.parser(), extensionRegistryLite);
                                if (payloadBuilder != null) {
                                    payloadBuilder.mergeFrom(this.payload_);
                                    // buildPartial skips the initialization check, so an
                                    // incomplete nested message can still be merged.
                                    this.payload_ = payloadBuilder.buildPartial();
                                }
                                continue;
                            }
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Failures become unchecked exceptions that hold what was parsed so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return ConfigMessage.defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return ConfigMessage.defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Returns ValueFlag's shared default when the field is unset, so callers never get null.
     */
    private ValueFlag getPayloadOrDefault() {
        if (this.payload_ == null) {
            return ValueFlag.getDefaultInstance();
        }
        return this.payload_;
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.payload_ != null) {
            // Counts one tag byte, the length varint and the nested body; a ValueFlag that encodes
            // to zero bytes still costs 2 bytes, the tag plus a zero length.
            size = 0 + CodedOutputStream.computeMessageSize(1, getPayloadOrDefault());
        }
        // Cached so later calls skip the computation; -1 is the not-yet-computed mark.
        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.payload_ != null) {
            codedOutputStream.writeMessage(1, getPayloadOrDefault());
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        defaultInstance = configMessage;
        configMessage.makeImmutable();
    }

    public static final class ConfigMessageBuilder extends Builder<ConfigMessage, ConfigMessageBuilder> implements ConfigMessageOrBuilder {
        private ConfigMessageBuilder() {
            super(ConfigMessage.defaultInstance);
        }

        public final ConfigMessageBuilder setPayload(ValueFlag valueFlag) {
            // The copy happens before the null check, so a null argument throws
            // NullPointerException after the builder has already copied its instance.
            copyOnWrite();
            if (valueFlag == null) {
                throw new NullPointerException();
            }
            ((ConfigMessage) this.instance).payload_ = valueFlag;
            return this;
        }
    }
}
