/*
 * Wraps a single transport-type enum as field 1 of a protobuf-lite message. The stream parser
 * reads tag 8 into type_ and skips any other field. writeTo leaves the field out when it equals
 * TransportType.BLUETOOTH_LOW_ENERGY's number, and getSerializedSize applies the same test so both
 * agree. dynamicMethod serves each runtime request: new instances and builders, field merging,
 * stream parsing, and access to the shared default and the single lazily created parser.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums.TransportType;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ConnectionTypeMessage extends GeneratedMessageLite<ConnectionTypeMessage, ConnectionTypeMessage.ConnectionTypeMessageBuilder> implements ConnectionTypeMessageOrBuilder {
    /**
     * Shared immutable default; builders are seeded from it and the parser is built around it.
     */
    private static final ConnectionTypeMessage DEFAULT_INSTANCE = new ConnectionTypeMessage();
    /**
     * Null until the first GET_PARSER request, which fills it once under the class lock.
     */
    private static volatile Parser<ConnectionTypeMessage> PARSER = null;
    /**
     * Enum number kept as a plain int exactly as read, without checking it against TransportType.
     */
    private int type_;

    public static final class ConnectionTypeMessageBuilder extends Builder<ConnectionTypeMessage, ConnectionTypeMessageBuilder> implements ConnectionTypeMessageOrBuilder {
        private ConnectionTypeMessageBuilder() {
            super(ConnectionTypeMessage.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        boolean z = true;
        int i = 0;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConnectionTypeMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                ConnectionTypeMessage other = (ConnectionTypeMessage) arg2;
                // The merge treats a nonzero type as present on each side. For example,
                // this.type_=0 and other.type_=2 give visitInt(false, 0, true, 2).
                boolean z2 = this.type_ != 0;
                int i2 = this.type_;
                if (other.type_ == 0) {
                    z = false;
                }
                this.type_ = visitor.visitInt(z2, i2, z, other.type_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                while (i == 0) {
                    try {
                        // Tag 8 encodes field 1 as a varint (field number 1 shifted left 3, wire
                        // type 0). Tag 0 signals the end of the input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // Later occurrences of field 1 replace earlier ones, so the last
                                // value in the stream is kept.
                                this.type_ = input.readEnum();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        i = 1;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly merged message is attached to the exception before it is
                        // wrapped unchecked.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are converted to InvalidProtocolBufferException so the
                        // wrapped cause has one consistent type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking keeps later calls lock-free while making sure only one
                // parser is built.
                if (PARSER == null) {
                    synchronized (ConnectionTypeMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ConnectionTypeMessageBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Freezes the default during class initialization, before it can be handed out.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ConnectionTypeMessage() {
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Omitting the BLUETOOTH_LOW_ENERGY number keeps that value off the wire entirely.
        if (this.type_ != TransportType.BLUETOOTH_LOW_ENERGY.getNumber()) {
            output.writeEnum(1, this.type_);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // -1 means not yet computed. For example, type 1 costs one tag byte plus one value byte,
        // so the cached size is 2.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.type_ != TransportType.BLUETOOTH_LOW_ENERGY.getNumber()) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.type_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Parser<ConnectionTypeMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
