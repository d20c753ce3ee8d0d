/*
 * TransportMessage is a protobuf-lite message with one enum field, a TransportType number at field
 * 1 held as a raw int. The field is left out of size and output when it equals
 * BLUETOOTH_LOW_ENERGY's number, so such a message serializes to zero bytes and reads back holding
 * the int field's initial 0. dynamicMethod builds, merges and parses instances. A frozen default
 * instance backs the builder and the lazily created parser.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message carrying a single transport type enum value.
 */
public final class TransportMessage extends GeneratedMessageLite<TransportMessage,
        TransportMessage.Builder> implements TransportMessageOrBuilder {
    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize stays -1 until the first computation, and the stored total is
        // returned after that.
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // Only a transport other than BLUETOOTH_LOW_ENERGY's number is counted, at one tag byte
        // plus the number as a varint, which is 2 bytes for any number from 1 to 127.
        if (this.transport != ControlEnums.TransportType.BLUETOOTH_LOW_ENERGY.getNumber()) {
            i2 = 0 + CodedOutputStream.computeEnumSize(1, this.transport);
        }
        memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // This uses the same test as getSerializedSize, so the output length agrees with it.
        if (this.transport != ControlEnums.TransportType.BLUETOOTH_LOW_ENERGY.getNumber()) {
            codedOutputStream.writeEnum(1, this.transport);
        }
    }

    /**
     * Builder is prototyped on DEFAULT_INSTANCE; the byte constructor serves NEW_BUILDER.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TransportMessage, Builder> implements TransportMessageOrBuilder {
        Builder(byte b) {
            this();
        }

        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object obj,
            Object obj2
    ) {
        int i = 0;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TransportMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                TransportMessage transportMessage = (TransportMessage) obj2;
                // When merging, the transport counts as set only if its number is non-zero on that
                // side.
                this.transport = visitor.visitInt(this.transport != 0,
                        this.transport,
                        transportMessage.transport != 0,
                        transportMessage.transport
                );
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                // Reads fields until tag 0 (end of input) or a field that cannot be skipped.
                while (i == 0) {
                    try {
                        // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and tag 0 ends the
                        // input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 8) {
                            // readEnum yields the raw number, so unknown TransportType values are
                            // kept, and a repeated field 1 keeps the last value read.
                            this.transport = codedInputStream.readEnum();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField returns false on an end-group tag and parsing stops; other
                            // unknown fields are ignored.
                            i = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked and carry this partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(
                                this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // The parser is created lazily with double-checked locking on the volatile PARSER
                // field.
                if (PARSER == null) {
                    synchronized (TransportMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Stream parsing and GET_DEFAULT_INSTANCE end here; parsed values remain in this instance.
        return DEFAULT_INSTANCE;
    }

    private TransportMessage() {
    }

    /**
     * Holds the raw TransportType number.
     */
    private int transport;

    public static Parser<TransportMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<TransportMessage> PARSER;
    private static final TransportMessage DEFAULT_INSTANCE = new TransportMessage();

    static {
        // DEFAULT_INSTANCE is frozen at class load for use as the builder and parser prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
