/*
 * Protobuf-lite message with one boolean in field 1. The field is written only when it is true, so
 * a false flag and an empty message both encode as zero bytes. The static block builds a frozen
 * default instance, and both parser() and newBuilder() start from it. The parser is created lazily
 * under a class lock, and the builder copies the instance before setFlag changes it. dynamicMethod
 * is the entry point the protobuf runtime calls to parse, merge and create instances.
 * getSerializedSize and writeTo must agree on when field 1 is present.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class BoolMessage extends GeneratedMessageLite<BoolMessage, BoolMessage.BoolMessageBuilder> implements BoolMessageOrBuilder {
    private static final BoolMessage defaultInstance;
    private static volatile Parser<BoolMessage> PARSER;
    /**
     * Wire field 1; false is the default and is never serialized.
     */
    private boolean flag_;

    private BoolMessage() {
    }

    public static Parser<BoolMessage> parser() {
        return BoolMessage.defaultInstance.getParserForType();
    }

    public static BoolMessageBuilder newBuilder() {
        return BoolMessage.defaultInstance.toBuilder();
    }

    /**
     * Callback from the protobuf runtime: each MethodToInvoke case returns the object the library
     * expects, and any case not listed throws UnsupportedOperationException.
     */
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
        boolean done = false;
        BoolMessage otherMessage;
        switch (methodToInvoke) {
            case IS_INITIALIZED:
                return BoolMessage.defaultInstance;
            case VISIT:
                Visitor visitor = (Visitor) object;
                otherMessage = (BoolMessage) object2;
                // The flag's own value doubles as its presence bit, so during a merge a false in
                // the other message counts as unset.
                this.flag_ = visitor.visitBoolean(this.flag_, this.flag_, otherMessage.flag_, otherMessage.flag_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case GET_PARSER:
                // Double-checked locking: PARSER is volatile, so once one thread publishes the
                // parser, other threads see it without entering the synchronized block.
                if (PARSER == null) {
                    synchronized (BoolMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(BoolMessage.defaultInstance);
                        }
                    }
                }
                return PARSER;
            case NEW_BUILDER:
                return new BoolMessageBuilder();
            case NEW_MUTABLE_INSTANCE:
                return new BoolMessage();
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) object;
                // Reads tags until readTag returns 0 at end of input or skipField returns false on
                // an end-group tag; repeated field-1 entries overwrite each other, so the last one
                // wins.
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
                            if (tag == 8) {
                                this.flag_ = codedInputStream.readBool();
                                continue;
                            }
                            // Unknown fields are read past and dropped, not kept.
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Format and I/O errors leave as unchecked exceptions that carry the
                        // partly filled message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return BoolMessage.defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return BoolMessage.defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getSerializedSize() {
        // -1 marks a size not yet computed; after the first call the cached value is returned.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.flag_) {
            // For true this is one tag byte plus one value byte, giving 2.
            size = 0 + CodedOutputStream.computeBoolSize(1, this.flag_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.flag_) {
            codedOutputStream.writeBool(1, this.flag_);
        }
    }

    static {
        BoolMessage boolMessage = new BoolMessage();
        defaultInstance = boolMessage;
        boolMessage.makeImmutable();
    }

    public static final class BoolMessageBuilder extends Builder<BoolMessage, BoolMessageBuilder> implements BoolMessageOrBuilder {
        private BoolMessageBuilder() {
            super(BoolMessage.defaultInstance);
        }

        public final BoolMessageBuilder setFlag(boolean z) {
            // Copies the shared instance first, so messages already built from this builder stay
            // unchanged.
            copyOnWrite();
            ((BoolMessage) this.instance).flag_ = z;
            return this;
        }
    }
}
