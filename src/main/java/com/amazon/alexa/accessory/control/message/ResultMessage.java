/*
 * Protobuf lite message holding a single enum field 1, state, stored as the raw ResultCode number.
 * The runtime drives parsing, merging and builder creation through dynamicMethod.
 * getSerializedSize and writeTo leave out field 1 whenever state equals the number of
 * ResultCode.SUCCESS. In this class, state is assigned only by parsing and by the visitor merge.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums.ResultCode;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ResultMessage extends GeneratedMessageLite<ResultMessage, ResultMessage.Builder> implements ResultMessageOrBuilder {
    private static final ResultMessage DEFAULT_INSTANCE = new ResultMessage();
    private static volatile Parser<ResultMessage> PARSER;
    /**
     * Raw enum number, kept as an int so numbers that ResultCode does not define survive a round
     * trip.
     */
    private int state;

    private ResultMessage() {
    }

    public static Parser<ResultMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z = true;
        boolean z2 = false;
        switch (methodToInvoke) {
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                ResultMessage other = (ResultMessage) arg1;
                // Zero is treated as unset on both sides, so a merge keeps this.state when
                // other.state is 0.
                boolean z3 = this.state != 0;
                int i = this.state;
                if (other.state == 0) {
                    z = false;
                }
                this.state = visitor.visitInt(z3, i, z, other.state);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Stops at tag 0 (end of input) or at an end-group tag. Tag 8 is field 1 as a
                // varint, and a later occurrence overwrites an earlier one.
                while (!z2) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            z2 = true;
                        } else if (tag == 8) {
                            this.state = input.readEnum();
                        } else {
                            // Unknown fields are skipped and not kept.
                            if (!input.skipField(tag)) {
                                z2 = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both kinds of failure leave as a RuntimeException carrying this partly
                        // parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked creation of the shared parser; because PARSER is volatile, the
                // second check sees a write made by another thread.
                if (PARSER == null) {
                    synchronized (ResultMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case NEW_MUTABLE_INSTANCE:
                return new ResultMessage();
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
        // Returns the cached size once it has been computed; -1 means not yet computed.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // If state equals the number of SUCCESS, the field is skipped and the size is 0. Otherwise
        // it is one tag byte plus the varint: 2 bytes for a non-SUCCESS state of 3, while a
        // negative number takes a 10-byte varint, 11 in total.
        if (this.state != ResultCode.SUCCESS.getNumber()) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.state);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same test as getSerializedSize, so the bytes written match the reported size.
        if (this.state != ResultCode.SUCCESS.getNumber()) {
            output.writeEnum(1, this.state);
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }


    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ResultMessage, Builder> implements ResultMessageOrBuilder {
        private Builder() {
            super(ResultMessage.DEFAULT_INSTANCE);
        }

        Builder(byte b) {
            this();
        }
    }
}
