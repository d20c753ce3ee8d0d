/*
 * Holds one optional UInt32Setting submessage as field 1 of a protobuf-lite message. A builder
 * sets it through setConfig. The stream parser reads tag 10 and merges repeated occurrences into
 * one value. writeTo and getSerializedSize include the field only when config_ is non-null, while
 * getConfig returns UInt32Setting's default when it is absent, so readers never receive null.
 * dynamicMethod dispatches the runtime's requests for creation, merging, parsing and the shared
 * default and parser.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlMessages.UInt32Setting;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class DeviceConfigMessage extends GeneratedMessageLite<DeviceConfigMessage, DeviceConfigMessage.DeviceConfigMessageBuilder> implements DeviceConfigMessageOrBuilder {
    private static final DeviceConfigMessage DEFAULT_INSTANCE = new DeviceConfigMessage();
    private static volatile Parser<DeviceConfigMessage> PARSER = null;
    /**
     * Null means the field is absent; that is distinct from holding a default-valued setting.
     */
    private UInt32Setting config_;

    public static final class DeviceConfigMessageBuilder extends Builder<DeviceConfigMessage, DeviceConfigMessageBuilder> implements DeviceConfigMessageOrBuilder {
        private DeviceConfigMessageBuilder() {
            super(DeviceConfigMessage.DEFAULT_INSTANCE);
        }

        public final DeviceConfigMessageBuilder setConfig(UInt32Setting value) {
            // copyOnWrite gives the builder its own instance before the assignment, so the default
            // prototype the builder started from stays unchanged.
            copyOnWrite();
            if (value == null) {
                // A null value is rejected with NullPointerException and cannot be stored.
                throw new NullPointerException();
            }
            this.instance.config_ = value;
            return this;
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        int i = 0;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceConfigMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                DeviceConfigMessage other = (DeviceConfigMessage) arg2;
                // visitMessage receives both submessages, either of which may be null, and its
                // result becomes this message's config_.
                this.config_ = visitor.visitMessage(this.config_, other.config_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                // Passed through to the nested parse so extensions inside UInt32Setting can be
                // recognized.
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                while (i == 0) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with length-delimited wire type (1<<3 | 2).
                            if (tag == 10) {
                                com.amazon.alexa.accessory.control.ControlMessages.UInt32Setting.UInt32SettingBuilder subBuilder = null;
                                // If a value was already read, its builder is captured first so
                                // the new occurrence can be merged over it.
                                if (this.config_ != null) {
                                    subBuilder = this.config_.toBuilder();
                                }
                                // The next occurrence is parsed as a standalone UInt32Setting,
                                // length prefix included.
                                this.config_ = input.readMessage(UInt32Setting.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    // The new value is merged over the copy of the old one, so a
                                    // repeated field 1 combines field by field instead of
                                    // replacing the whole submessage.
                                    subBuilder.mergeFrom(this.config_);
                                    this.config_ = subBuilder.buildPartial();
                                }
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Reached at end of input (tag 0) or when skipField refuses a tag; it ends
                        // the loop.
                        i = 1;
                    } catch (InvalidProtocolBufferException e) {
                        // Nested parse failures are also rethrown here, carrying this partly
                        // filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Only the first thread to find the field null builds the parser; the volatile
                    // field makes it visible to the rest.
                    synchronized (DeviceConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new DeviceConfigMessageBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private DeviceConfigMessage() {
    }

    public static DeviceConfigMessageBuilder newBuilder() {
        // Returns a builder seeded from the empty default, so config is absent until setConfig is
        // called.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static DeviceConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // An absent config writes nothing. A present config is written even when every one of its
        // own fields is default.
        if (this.config_ != null) {
            output.writeMessage(1, getConfig());
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.config_ != null) {
            // Tag byte, plus a varint length, plus the submessage size. For example, a 4-byte
            // setting gives 1 + 1 + 4 = 6.
            size = 0 + CodedOutputStream.computeMessageSize(1, getConfig());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final UInt32Setting getConfig() {
        // Falls back to the shared UInt32Setting default so callers need no null check; only
        // config_ itself tells whether the field was set.
        if (this.config_ == null) {
            return UInt32Setting.getDefaultInstance();
        }
        return this.config_;
    }

    public static Parser<DeviceConfigMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
