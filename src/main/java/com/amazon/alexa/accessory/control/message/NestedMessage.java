/*
 * Protobuf-lite message that carries one nested ValueChoice in field 1, with null meaning the
 * field is absent. Stream parsing reads each length-delimited occurrence of field 1 and merges
 * repeats into the value already held. getSerializedSize and writeTo both emit the field only when
 * it is non-null, so the cached size matches the bytes written. The static block freezes a default
 * instance, and the lazily created parser and the builder are both based on it.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlMessages.ValueChoice;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class NestedMessage extends GeneratedMessageLite<NestedMessage, NestedMessage.NestedMessageBuilder> implements NestedMessageOrBuilder {
    private static final NestedMessage defaultInstance;
    private static volatile Parser<NestedMessage> PARSER;
    /**
     * Null until field 1 is parsed or merged in; absent fields are not written.
     */
    private ValueChoice payload_;

    private NestedMessage() {
    }

    public static Parser<NestedMessage> parser() {
        return NestedMessage.defaultInstance.getParserForType();
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
        NestedMessage otherMessage;
        switch (methodToInvoke) {
            case IS_INITIALIZED:
                return NestedMessage.defaultInstance;
            case VISIT:
                Visitor visitor = (Visitor) object;
                otherMessage = (NestedMessage) object2;
                // The visitor combines the two nested payloads, and either side may be null.
                this.payload_ = (ValueChoice) visitor.visitMessage(this.payload_, otherMessage.payload_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (NestedMessage.class) {
                        if (PARSER == null) {
                            // Created at most once: the volatile PARSER and the recheck under the
                            // class lock keep threads from publishing separate parsers.
                            PARSER = new DefaultInstanceBasedParser(NestedMessage.defaultInstance);
                        }
                    }
                }
                return PARSER;
            case NEW_BUILDER:
                return new NestedMessageBuilder();
            case NEW_MUTABLE_INSTANCE:
                return new NestedMessage();
            case GET_DEFAULT_INSTANCE:
                return NestedMessage.defaultInstance;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) object;
                // Forwarded to the nested read so that extensions of ValueChoice are recognised.
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) object2;
                boolean done = false;
                while (!done) {
                    try {
                        ValueChoice.ValueChoiceBuilder payloadBuilder;
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2).
                            if (tag == 10) {
                                // Keeps a builder of any payload read earlier so the next
                                // occurrence is merged into it rather than overwriting it.
                                payloadBuilder = this.payload_ != null ? this.payload_.toBuilder() : null;
                                this.payload_ = (ValueChoice) codedInputStream.readMessage(ValueChoice.parser(), extensionRegistryLite);
                                if (payloadBuilder != null) {
                                    payloadBuilder.mergeFrom(this.payload_);
                                    // buildPartial does not enforce initialization, so partial
                                    // nested data survives the merge.
                                    this.payload_ = payloadBuilder.buildPartial();
                                }
                                continue;
                            }
                            // Unknown fields are skipped and not retained; a false result, on an
                            // end-group tag, ends the loop.
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors become unchecked exceptions carrying this partly filled
                        // instance.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return NestedMessage.defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Substitutes ValueChoice's shared default for a missing payload so callers never receive
     * null.
     */
    private ValueChoice getPayloadOrDefault() {
        if (this.payload_ == null) {
            return ValueChoice.getDefaultInstance();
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
            // One tag byte, the length varint and the nested bytes; for a nested body of 5 bytes
            // this gives 1 + 1 + 5 = 7.
            size = 0 + CodedOutputStream.computeMessageSize(1, getPayloadOrDefault());
        }
        // Stored so later calls return immediately; -1 means not yet computed.
        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Same null test as the size method, so the bytes written match the reported size.
        if (this.payload_ != null) {
            codedOutputStream.writeMessage(1, getPayloadOrDefault());
        }
    }

    static {
        NestedMessage nestedMessage = new NestedMessage();
        defaultInstance = nestedMessage;
        nestedMessage.makeImmutable();
    }

    public static final class NestedMessageBuilder extends Builder<NestedMessage, NestedMessageBuilder> implements NestedMessageOrBuilder {
        private NestedMessageBuilder() {
            super(NestedMessage.defaultInstance);
        }
    }
}
