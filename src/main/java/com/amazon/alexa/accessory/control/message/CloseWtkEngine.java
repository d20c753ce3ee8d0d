/*
 * Field-less protobuf-lite message whose encoded form is always empty. Parsing reads and drops
 * every field in the input, and serialization writes nothing. As a result, any instance encodes
 * exactly like the static default instance. Instances come from the runtime through dynamicMethod
 * or from EmptyMessageBuilder, which starts from that default.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CloseWtkEngine extends GeneratedMessageLite<CloseWtkEngine, CloseWtkEngine.EmptyMessageBuilder> implements ProbeMessageOrBuilder {
    private static final CloseWtkEngine defaultInstance;
    private static volatile Parser<CloseWtkEngine> PARSER;

    private CloseWtkEngine() {
    }

    public static Parser<CloseWtkEngine> parser() {
        return CloseWtkEngine.defaultInstance.getParserForType();
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
        switch (methodToInvoke) {
            case IS_INITIALIZED:
                return CloseWtkEngine.defaultInstance;
            case VISIT:
                // There are no fields to merge, so the visit leaves this instance unchanged.
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case GET_PARSER:
                // Builds one shared parser lazily; the volatile field and the second check under
                // the class lock stop two threads from each publishing one.
                if (PARSER == null) {
                    synchronized (CloseWtkEngine.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(CloseWtkEngine.defaultInstance);
                        }
                    }
                }
                return PARSER;
            case NEW_BUILDER:
                return new EmptyMessageBuilder();
            case NEW_MUTABLE_INSTANCE:
                return new CloseWtkEngine();
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) object;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        // Every tag other than the terminating 0 is skipped; skipField returning
                        // false on an end-group tag also stops the loop.
                        if (tag != 0 && codedInputStream.skipField(tag)) {
                            continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures are rethrown unchecked with this partial instance
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return CloseWtkEngine.defaultInstance;
            case GET_DEFAULT_INSTANCE:
                return CloseWtkEngine.defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // With no fields the size is always 0, but it is still stored so later calls take the
        // cached path.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    /**
     * Writes nothing, which matches the size of 0.
     */
    public final void writeTo(CodedOutputStream codedOutputStream) {
    }

    static {
        CloseWtkEngine closeWtkEngine = new CloseWtkEngine();
        defaultInstance = closeWtkEngine;
        // The default instance is frozen before any parser or builder can use it.
        closeWtkEngine.makeImmutable();
    }

    public static final class EmptyMessageBuilder extends Builder<CloseWtkEngine, EmptyMessageBuilder> implements ProbeMessageOrBuilder {
        private EmptyMessageBuilder() {
            super(CloseWtkEngine.defaultInstance);
        }
    }
}
