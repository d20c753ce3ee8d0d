/*
 * WrapperMessage is a protobuf-lite message with one optional ValueChoice sub-message at field 1,
 * where null means unset. Size and write emit the field only when it is non-null, so an empty
 * wrapper serializes to zero bytes. Parsing reads the field from a CodedInputStream and merges any
 * repeat into the copy already held. A frozen default instance is the prototype for the builder
 * and for the parser, which is created on first request.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlMessages;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class WrapperMessage extends GeneratedMessageLite <WrapperMessage, WrapperMessage.Builder> implements WrapperMessageOrBuilder {
    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until computed; later calls return the stored total without
        // recounting.
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.device != null) {
            // A set device costs a tag byte, a length varint and the nested body, so a 10-byte
            // ValueChoice gives 1 + 1 + 10 = 12 bytes.
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getDevice());
        }
        memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // This writes under the same null test as the size count, so the output length matches
        // getSerializedSize.
        if (this.device != null) {
            codedOutputStream.writeMessage(1, getDevice());
        }
    }

    /**
     * Builder is prototyped on DEFAULT_INSTANCE; the byte constructor lets NEW_BUILDER reach the
     * private one.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<WrapperMessage, Builder> implements WrapperMessageOrBuilder {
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
                return new WrapperMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                // The device field is combined with the other wrapper's device through the visitor
                // in obj; null on either side means unset.
                this.device = (ControlMessages.ValueChoice) ((GeneratedMessageLite.Visitor) obj).visitMessage(this.device,
                        ((WrapperMessage) obj2).device
                );
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads fields until tag 0 (end of input) or a field that cannot be skipped.
                while (i == 0) {
                    try {
                        // Tag 10 is field 1 as a length-delimited message (1 << 3 | 2), and tag 0
                        // ends the input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 10) {
                            // An already-set device becomes a builder, so the newly read
                            // ValueChoice merges into it and its set values win instead of wholly
                            // replacing the old one.
                            ControlMessages.ValueChoice.ValueChoiceBuilder valueChoiceBuilder = null;
                            if (this.device != null) {
                                valueChoiceBuilder = this.device.toBuilder();
                            }
                            this.device = (ControlMessages.ValueChoice) codedInputStream.readMessage(ControlMessages.ValueChoice.parser(),
                                    extensionRegistryLite
                            );
                            if (valueChoiceBuilder != null) {
                                valueChoiceBuilder.mergeFrom(this.device);
                                this.device = (ControlMessages.ValueChoice) valueChoiceBuilder.buildPartial();
                            }
                        } else if (!codedInputStream.skipField(readTag)) {
                            // An end-group tag makes skipField return false and stops parsing;
                            // other unknown fields are skipped.
                            i = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked with this partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // I/O errors are wrapped as InvalidProtocolBufferException first, so
                        // callers see a single exception type.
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
                // Double-checked locking on the volatile PARSER field creates the parser once.
                if (PARSER == null) {
                    synchronized (WrapperMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Stream parsing and GET_DEFAULT_INSTANCE end here; parsed data stays in this instance.
        return DEFAULT_INSTANCE;
    }

    private WrapperMessage() {
    }

    /**
     * Null means unset; size and write test this field directly.
     */
    private ControlMessages.ValueChoice device;

    public static Parser<WrapperMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * This never returns null, and size and write call it only after ruling out null.
     */
    private ControlMessages.ValueChoice getDevice() {
        ControlMessages.ValueChoice valueChoice = this.device;
        return valueChoice == null ? ControlMessages.ValueChoice.getDefaultInstance() : valueChoice;
    }

    private static volatile Parser<WrapperMessage> PARSER;
    private static final WrapperMessage DEFAULT_INSTANCE = new WrapperMessage();

    static {
        // DEFAULT_INSTANCE is frozen at class load before it is used as a prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
