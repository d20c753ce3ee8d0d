/*
 * Protobuf lite message with no fields: parsing consumes and discards every field, its size is
 * always 0, and writeTo writes nothing. The runtime reaches parsing, parser creation and builder
 * creation through dynamicMethod, which relies on a single immutable DEFAULT_INSTANCE.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class OpenWtkEngine extends GeneratedMessageLite<OpenWtkEngine, OpenWtkEngine.Builder> implements OpenWtkEngineOrBuilder {
    private static final OpenWtkEngine DEFAULT_INSTANCE = new OpenWtkEngine();
    private static volatile Parser<OpenWtkEngine> PARSER;

    private OpenWtkEngine() {
    }

    public static Parser<OpenWtkEngine> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z = false;
        switch (methodToInvoke) {
            case VISIT:
                // With no fields there is nothing to visit or merge, so the message comes back
                // unchanged.
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Every tag is skipped; the loop ends at tag 0 (end of input) or when skipField
                // returns false at an end-group tag.
                while (!z) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            z = true;
                        } else if (!input.skipField(tag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures are rethrown unchecked, with this message attached as the
                        // unfinished result.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Builds one shared parser lazily; the volatile field plus the second null check
                // inside the lock stop two threads from each creating one.
                if (PARSER == null) {
                    synchronized (OpenWtkEngine.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case NEW_MUTABLE_INSTANCE:
                return new OpenWtkEngine();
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
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Caches 0 in place of the -1 marker, so later calls return at once.
        this.memoizedSerializedSize = 0;
        return 0;
    }

    /**
     * Writes no bytes, which matches the zero size reported above.
     */
    @Override
    public final void writeTo(CodedOutputStream output) {
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }


    /**
     * Builder seeded from DEFAULT_INSTANCE; with no fields it can only produce empty messages.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<OpenWtkEngine, Builder> implements OpenWtkEngineOrBuilder {
        private Builder() {
            super(OpenWtkEngine.DEFAULT_INSTANCE);
        }

        Builder(byte b) {
            this();
        }
    }
}
