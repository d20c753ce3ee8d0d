/*
 * Protobuf-lite message holding one unsigned 32-bit value in field 1. A value of 0 is the default
 * and is left out, so it encodes as zero bytes. Parsing reads varint field 1 and skips anything
 * else; a repeated field 1 overwrites the earlier value. getSerializedSize caches the length that
 * writeTo will produce. The default instance is frozen in the static block, and newBuilder()
 * returns a builder that copies before setValue writes.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class UInt32Message extends GeneratedMessageLite<UInt32Message, UInt32Message.UInt32MessageBuilder> implements UInt32MessageOrBuilder {
    private static final UInt32Message defaultInstance;
    private static volatile Parser<UInt32Message> PARSER;
    /**
     * Stores the unsigned value in a signed int, so values above 2147483647 appear negative in
     * Java while keeping the same 32 bits on the wire.
     */
    private int value_;

    private UInt32Message() {
    }

    public static Parser<UInt32Message> parser() {
        return UInt32Message.defaultInstance.getParserForType();
    }

    public static UInt32MessageBuilder newBuilder() {
        return UInt32Message.defaultInstance.toBuilder();
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
        boolean done = false;
        UInt32Message otherMessage;
        switch (methodToInvoke) {
            case IS_INITIALIZED:
                return UInt32Message.defaultInstance;
            case VISIT:
                Visitor visitor = (Visitor) object;
                otherMessage = (UInt32Message) object2;
                // Zero stands for "not set", so merging in an other message whose value is 0 does
                // not replace this one's value.
                this.value_ = visitor.visitInt(this.value_ != 0, this.value_, otherMessage.value_ != 0, otherMessage.value_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case NEW_MUTABLE_INSTANCE:
                return new UInt32Message();
            case MAKE_IMMUTABLE:
                return null;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (UInt32Message.class) {
                        if (PARSER == null) {
                            // Lazily created shared parser; volatile plus the recheck under the
                            // class lock give safe one-time publication.
                            PARSER = new DefaultInstanceBasedParser(UInt32Message.defaultInstance);
                        }
                    }
                }
                return PARSER;
            case GET_DEFAULT_INSTANCE:
                return UInt32Message.defaultInstance;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) object;
                while (!done) {
                    try {
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 with the varint wire type (1 << 3 | 0).
                            if (tag == 8) {
                                // readUInt32 returns the raw 32 bits as an int, with no range
                                // check beyond that.
                                this.value_ = codedInputStream.readUInt32();
                                continue;
                            }
                            if (codedInputStream.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with this partial instance attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return UInt32Message.defaultInstance;
            case NEW_BUILDER:
                return new UInt32MessageBuilder();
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
        if (this.value_ != 0) {
            // Tag byte plus the varint of the unsigned value: 300 gives 1 + 2 = 3, and any int
            // with the high bit set needs a 5-byte varint, giving 6.
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.value_);
        }
        // Cached for later calls, replacing the -1 not-yet-computed mark.
        this.memoizedSerializedSize = size;
        return size;
    }

    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (this.value_ != 0) {
            // Emitted only when nonzero, matching the size computation above.
            codedOutputStream.writeUInt32(1, this.value_);
        }
    }

    static {
        UInt32Message uInt32Message = new UInt32Message();
        defaultInstance = uInt32Message;
        uInt32Message.makeImmutable();
    }

    public static final class UInt32MessageBuilder extends Builder<UInt32Message, UInt32MessageBuilder> implements UInt32MessageOrBuilder {
        private UInt32MessageBuilder() {
            super(UInt32Message.defaultInstance);
        }

        public final UInt32MessageBuilder setValue(int value) {
            // Copies the shared instance first so previously built messages are not changed.
            copyOnWrite();
            ((UInt32Message) this.instance).value_ = value;
            return this;
        }
    }
}
