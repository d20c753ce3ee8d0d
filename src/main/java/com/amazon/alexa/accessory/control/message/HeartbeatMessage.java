/*
 * Implements a field-free protobuf-lite message whose encoded form is always empty. On parse,
 * every incoming field is skipped until the stream ends or an end-group tag stops the loop.
 * dynamicMethod answers each runtime request: it builds instances and builders, returns the shared
 * frozen default, and creates one parser on demand with double-checked locking.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class HeartbeatMessage extends GeneratedMessageLite<HeartbeatMessage, HeartbeatMessage.HeartbeatMessageBuilder> implements HeartbeatMessageOrBuilder {
    /**
     * Single frozen empty instance used as the prototype for builders and as the parser's
     * template.
     */
    private static final HeartbeatMessage DEFAULT_INSTANCE = new HeartbeatMessage();
    /**
     * Assigned once, on first demand; volatile so threads skipping the lock still see the finished
     * object.
     */
    private static volatile Parser<HeartbeatMessage> PARSER;

    public static final class HeartbeatMessageBuilder extends Builder<HeartbeatMessage, HeartbeatMessageBuilder> implements HeartbeatMessageOrBuilder {
        private HeartbeatMessageBuilder() {
            super(HeartbeatMessage.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object obj, Object other) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HeartbeatMessage();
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
                        // A tag of 0 means the input is exhausted. skipField returns false for an
                        // end-group tag. Both stop the loop; any other field is discarded.
                        int tag = input.readTag();
                        if (tag == 0 || !input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Protocol errors are rethrown unchecked, with the unfinished message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        done = true;
                        // Non-protocol I/O failures are wrapped as InvalidProtocolBufferException
                        // so one cause type reaches the caller.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The first test avoids locking on later calls; the second stops two threads that
                // both saw null from each building a parser.
                if (PARSER == null) {
                    synchronized (HeartbeatMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new HeartbeatMessageBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // Runs at class initialization, so the default is immutable before anything reads it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public final void writeTo(CodedOutputStream output) {
    }

    public final int getSerializedSize() {
        // There are no fields, so the size is always 0; it is memoized on the first call in place
        // of the -1 marker.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        this.memoizedSerializedSize = 0;
        return 0;
    }

    public static Parser<HeartbeatMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private HeartbeatMessage() {
    }
}
