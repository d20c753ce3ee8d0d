/*
 * StopSpeechMessage is a protobuf-lite message with a ResultCode enum at field 1, kept as its raw
 * int, and an optional UInt32Setting sub-message at field 2. Output leaves out the result when it
 * equals SUCCESS's number and leaves out the detail when it is null, so a message with only those
 * values serializes empty. Parsing reads both fields from a CodedInputStream and merges a repeated
 * detail into the earlier one. The builder and the lazily built parser both start from one
 * immutable default instance.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums;
import com.amazon.alexa.accessory.control.ControlMessages;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StopSpeechMessage extends GeneratedMessageLite <StopSpeechMessage, StopSpeechMessage.Builder> implements StopSpeechMessageOrBuilder {
    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize is -1 until computed; later calls reuse the stored total.
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        // The result field counts only when it differs from SUCCESS's number, costing a tag byte
        // plus the number as a varint, so a number of 3 costs 2 bytes.
        if (this.result != ControlEnums.ResultCode.SUCCESS.getNumber()) {
            i2 = 0 + CodedOutputStream.computeEnumSize(1, this.result);
        }
        if (this.detail != null) {
            // A set detail adds a tag, a length varint and the nested body; a null detail adds
            // nothing.
            i2 += CodedOutputStream.computeMessageSize(2, getDetail());
        }
        memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The conditions and field order are the same as in getSerializedSize, so the written
        // length matches the computed size.
        if (this.result != ControlEnums.ResultCode.SUCCESS.getNumber()) {
            codedOutputStream.writeEnum(1, this.result);
        }
        if (this.detail != null) {
            codedOutputStream.writeMessage(2, getDetail());
        }
    }

    /**
     * Builder is prototyped on DEFAULT_INSTANCE; the byte constructor lets NEW_BUILDER reach the
     * private constructor.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<StopSpeechMessage, Builder> implements StopSpeechMessageOrBuilder {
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
                return new StopSpeechMessage();
            // NEW_MUTABLE_INSTANCE hands out a fresh empty message, while the flag branches below
            // return fixed values.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                StopSpeechMessage other = (StopSpeechMessage) obj2;
                // When merging, result counts as present only if its number is non-zero on that
                // side; detail is combined through the visitor, with null meaning unset.
                this.result = visitor.visitInt(this.result != 0,
                        this.result,
                        other.result != 0,
                        other.result
                );
                this.detail = (ControlMessages.UInt32Setting) visitor.visitMessage(this.detail,
                        other.detail
                );
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads fields until tag 0 (end of input) or a field that cannot be skipped.
                while (i == 0) {
                    try {
                        // Tag 8 is field 1 as a varint (1 << 3 | 0), tag 18 is field 2 as a
                        // length-delimited message (2 << 3 | 2), and tag 0 ends the input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 8) {
                            // readEnum returns the raw number, so a value with no matching
                            // ResultCode is still stored as read, and a repeated field 1 keeps the
                            // last one.
                            this.result = codedInputStream.readEnum();
                        } else if (readTag == 18) {
                            // An already-set detail is turned into a builder, so the newly read
                            // copy merges into it instead of replacing it.
                            ControlMessages.UInt32Setting.UInt32SettingBuilder uInt32SettingBuilder = null;
                            if (this.detail != null) {
                                uInt32SettingBuilder = this.detail.toBuilder();
                            }
                            this.detail = (ControlMessages.UInt32Setting) codedInputStream.readMessage(
                                    ControlMessages.UInt32Setting
                                            .parser(),
                                    extensionRegistryLite
                            );
                            if (uInt32SettingBuilder != null) {
                                uInt32SettingBuilder.mergeFrom(this.detail);
                                this.detail = (ControlMessages.UInt32Setting) uInt32SettingBuilder.buildPartial();
                            }
                        } else if (!codedInputStream.skipField(readTag)) {
                            // An end-group tag makes skipField return false and stops the loop;
                            // other unknown fields are skipped.
                            i = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Failures are rethrown unchecked, with this partly filled message
                        // attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // I/O errors are wrapped as InvalidProtocolBufferException first, so one
                        // exception type reaches the caller.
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
                // Double-checked locking on the volatile PARSER field builds the parser at most
                // once.
                if (PARSER == null) {
                    synchronized (StopSpeechMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Stream parsing and GET_DEFAULT_INSTANCE return here; parsed data stays in this instance.
        return DEFAULT_INSTANCE;
    }

    private StopSpeechMessage() {
    }

    /**
     * Holds the raw ResultCode number, whose initial int value is 0.
     */
    private int result;
    private ControlMessages.UInt32Setting detail;

    public static StopSpeechMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StopSpeechMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * This never returns null; an unset detail reads as UInt32Setting's default instance.
     */
    public final ControlMessages.UInt32Setting getDetail() {
        ControlMessages.UInt32Setting uInt32Setting = this.detail;
        return uInt32Setting == null ? ControlMessages.UInt32Setting.getDefaultInstance() : uInt32Setting;
    }

    private static volatile Parser<StopSpeechMessage> PARSER;
    private static final StopSpeechMessage DEFAULT_INSTANCE = new StopSpeechMessage();

    static {
        // DEFAULT_INSTANCE is frozen at class load before the builder and parser rely on it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
