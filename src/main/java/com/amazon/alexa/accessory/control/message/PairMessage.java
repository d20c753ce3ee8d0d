/*
 * PairMessage is a protobuf-lite message holding two uint32 values as fields 1 and 2, stored in
 * Java ints. Zero means unset: size, write and merge all skip or yield to a zero field, so a
 * message with both values zero serializes to no bytes. dynamicMethod handles creation, visitor
 * merges and stream parsing. A shared immutable default instance backs the builder and the lazily
 * built parser.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Message carrying two unsigned 32-bit values.
 */
public final class PairMessage extends GeneratedMessageLite<PairMessage,
        PairMessage.Builder> implements PairMessageOrBuilder {
    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first computation; after that the cached total is
        // returned.
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        int i3 = this.first;
        if (i3 != 0) {
            // Each non-zero value costs a one-byte tag plus its varint, so first = 5 gives 1 + 1 =
            // 2 bytes and first = 300 gives 1 + 2 = 3. A value above Integer.MAX_VALUE is negative
            // in Java but is still encoded as unsigned, taking up to 5 varint bytes.
            i2 = 0 + CodedOutputStream.computeUInt32Size(1, i3);
        }
        int i4 = this.second;
        if (i4 != 0) {
            i2 += CodedOutputStream.computeUInt32Size(2, i4);
        }
        memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        int i = this.first;
        if (i != 0) {
            // The order and non-zero tests are the same as in the size count, so the written
            // length matches it.
            codedOutputStream.writeUInt32(1, i);
        }
        int i2 = this.second;
        if (i2 != 0) {
            codedOutputStream.writeUInt32(2, i2);
        }
    }

    /**
     * Builder is prototyped on DEFAULT_INSTANCE and defines no setters; the byte constructor
     * serves the NEW_BUILDER branch.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PairMessage, Builder> implements PairMessageOrBuilder {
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
                return new PairMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                PairMessage pairMessage = (PairMessage) obj2;
                // Presence is judged by a non-zero value on each side, so a zero in the other
                // message never counts as set.
                this.first = visitor.visitInt(this.first != 0, this.first, pairMessage.first != 0, pairMessage.first);
                this.second = visitor.visitInt(this.second != 0, this.second, pairMessage.second != 0, pairMessage.second);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                // Reads fields until tag 0 (end of input) or a field that cannot be skipped.
                while (i == 0) {
                    try {
                        // Tag 8 is field 1 and tag 16 is field 2, both with varint wire type
                        // (field << 3 | 0), and tag 0 ends the input. A later occurrence of the
                        // same field overwrites the earlier value.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 8) {
                            this.first = codedInputStream.readUInt32();
                        } else if (readTag == 16) {
                            this.second = codedInputStream.readUInt32();
                        } else if (!codedInputStream.skipField(readTag)) {
                            // skipField returns false on an end-group tag, which ends parsing;
                            // other unknown fields are dropped.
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
                    synchronized (PairMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Stream parsing and GET_DEFAULT_INSTANCE both return the default instance; parsed values
        // remain in this instance.
        return DEFAULT_INSTANCE;
    }

    private PairMessage() {
    }

    /**
     * Both fields hold raw uint32 bits, and zero doubles as unset.
     */
    private int first;
    private int second;

    public static Parser<PairMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static volatile Parser<PairMessage> PARSER;
    private static final PairMessage DEFAULT_INSTANCE = new PairMessage();

    static {
        // DEFAULT_INSTANCE is frozen at class load before it serves as the builder prototype and
        // parser template.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
