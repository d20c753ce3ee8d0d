/*
 * Carries one enum result code as field 1 of a protobuf-lite message. Parsing reads tag 8 into
 * code_ and skips every other field. Serializing writes code_ only when it differs from
 * ResultCode.SUCCESS's number, so that value costs zero bytes on the wire. dynamicMethod is the
 * single entry the lite runtime uses to create, merge and parse instances and to get the shared
 * default and its lazily built parser.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums.ResultCode;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CompleteSetup extends GeneratedMessageLite<CompleteSetup, CompleteSetup.ResultMessageBuilder> implements CompleteSetupOrBuilder {
    /**
     * Frozen prototype shared by builders and the parser; it must never be mutated.
     */
    private static final CompleteSetup DEFAULT_INSTANCE = new CompleteSetup();
    /**
     * Built on first use under the class lock; volatile so the unlocked check sees a finished
     * parser.
     */
    private static volatile Parser<CompleteSetup> PARSER = null;
    /**
     * Raw enum number as decoded; it is held as an int, so a number that matches no ResultCode
     * constant is kept unchanged.
     */
    private int code_;

    public static final class ResultMessageBuilder extends Builder<CompleteSetup, ResultMessageBuilder> implements CompleteSetupOrBuilder {
        private ResultMessageBuilder() {
            super(CompleteSetup.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        boolean z = true;
        int i = 0;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CompleteSetup();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                CompleteSetup other = (CompleteSetup) arg2;
                // Each side counts as set when its code is nonzero, and the visitor picks the
                // result from those flags. For example, merging other.code_=3 into this.code_=0
                // calls visitInt(false, 0, true, 3).
                boolean z2 = this.code_ != 0;
                int i2 = this.code_;
                if (other.code_ == 0) {
                    z = false;
                }
                this.code_ = visitor.visitInt(z2, i2, z, other.code_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                while (i == 0) {
                    try {
                        // Tag 8 is field 1 with varint wire type (1<<3 | 0). A tag of 0 means end
                        // of input.
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                // If field 1 appears more than once, each read overwrites the
                                // last, so the final occurrence wins.
                                this.code_ = input.readEnum();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // i is the loop's done flag. It is set when input ends or skipField
                        // refuses a tag, such as an end-group marker.
                        i = 1;
                    } catch (InvalidProtocolBufferException e) {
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
                    synchronized (CompleteSetup.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ResultMessageBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private CompleteSetup() {
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // getSerializedSize uses this same test, so the cached size always matches the bytes
        // written here.
        if (this.code_ != ResultCode.SUCCESS.getNumber()) {
            output.writeEnum(1, this.code_);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Cached after the first call. For example, code 3 needs one tag byte and one varint byte,
        // so the size is 2.
        size = 0;
        if (this.code_ != ResultCode.SUCCESS.getNumber()) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.code_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Parser<CompleteSetup> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
