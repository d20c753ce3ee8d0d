/*
 * Defines an empty protobuf-lite message with no fields. It serializes to zero bytes, and parsing
 * it reads and discards every field until the input ends or an end-group tag appears. The lite
 * runtime routes each per-instance operation through dynamicMethod. That method creates instances
 * and builders, returns one shared frozen default, and lazily builds a single parser from that
 * default.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class AckMessage extends GeneratedMessageLite<AckMessage, AckMessage.AckMessageBuilder> implements AckMessageOrBuilder {
    /**
     * Shared empty instance. The static block freezes it, and every builder and the parser start
     * from it.
     */
    private static final AckMessage DEFAULT_INSTANCE = new AckMessage();
    /**
     * Created on the first GET_PARSER request. It is volatile so the double-checked locking below
     * hands other threads a fully built parser.
     */
    private static volatile Parser<AckMessage> PARSER;

    public static final class AckMessageBuilder extends Builder<AckMessage, AckMessageBuilder> implements AckMessageOrBuilder {
        private AckMessageBuilder() {
            super(AckMessage.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object obj, Object other) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AckMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) obj;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at end of input, and skipField returns false on an
                        // end-group tag. Either one ends the loop; any other field is read and
                        // dropped.
                        int tag = input.readTag();
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, with this partly read message
                        // attached to the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        done = true;
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers always find that one type inside the RuntimeException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized test skips the lock once the parser
                // exists, and the second test stops two racing threads from each building one.
                if (PARSER == null) {
                    synchronized (AckMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new AckMessageBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs once at class load, so the default is frozen before any builder or parser can copy
        // from it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public final void writeTo(CodedOutputStream output) {
    }

    public final int getSerializedSize() {
        // memoizedSerializedSize holds -1 until it is computed. With no fields the size is 0, so
        // it is cached on the first call and returned from then on.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        this.memoizedSerializedSize = 0;
        return 0;
    }

    public static Parser<AckMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private AckMessage() {
    }
}
