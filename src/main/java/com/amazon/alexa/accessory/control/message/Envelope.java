/*
 * Envelope is a protobuf-lite message with three optional sub-message fields: an AudioConfig at
 * field 1, a VoiceTrigger at field 2 and a UInt32Setting at field 3. Parsing runs through the
 * MERGE_FROM_STREAM branch of dynamicMethod, which fills the fields from a CodedInputStream.
 * getSerializedSize and writeTo emit only the non-null fields, in field-number order. A null field
 * means unset, and the getters hide this by returning each sub-message type's default instance.
 * One immutable DEFAULT_INSTANCE backs the builder, the lazily created parser and parser().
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

public final class Envelope extends GeneratedMessageLite <Envelope, Envelope.Builder> implements EnvelopeOrBuilder {
    @Override
    public final int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call and nothing shown resets it, so the
        // total is computed once per instance and reused afterwards.
        int i = memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        if (this.config != null) {
            // Each present field costs one tag byte, a length varint and the body, so a 4-byte
            // AudioConfig body gives 1 + 1 + 4 = 6 bytes. Null fields add nothing, so an empty
            // Envelope measures 0.
            i2 = 0 + CodedOutputStream.computeMessageSize(1, getConfig());
        }
        if (this.status != null) {
            i2 += CodedOutputStream.computeMessageSize(2, getStatus());
        }
        if (this.detail != null) {
            i2 += CodedOutputStream.computeMessageSize(3, getDetail());
        }
        memoizedSerializedSize = i2;
        return i2;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // The null checks and field order are the same as in getSerializedSize, so the bytes
        // written match the size computed there.
        if (this.config != null) {
            codedOutputStream.writeMessage(1, getConfig());
        }
        if (this.status != null) {
            codedOutputStream.writeMessage(2, getStatus());
        }
        if (this.detail != null) {
            codedOutputStream.writeMessage(3, getDetail());
        }
    }

    /**
     * Builder starts from DEFAULT_INSTANCE and adds no setters of its own; the byte constructor
     * lets the NEW_BUILDER branch reach the private one.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Envelope, Builder> implements EnvelopeOrBuilder {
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
        // The protobuf-lite base class calls this one dispatch point for construction, merging,
        // parsing and parser lookup; the two Object arguments change meaning from branch to
        // branch.
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no repeated or map fields, so there is nothing to freeze.
                return null;
            case NEW_BUILDER:
                return new Builder((byte) 0);
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                Envelope envelope = (Envelope) obj2;
                // Each sub-message field is combined with the matching field of the other Envelope
                // in obj2 through the visitor in obj; null on either side means unset.
                this.config = (ControlMessages.AudioConfig) visitor.visitMessage(this.config,
                        envelope.config
                );
                this.status = (ControlMessages.VoiceTrigger) visitor.visitMessage(this.status,
                        envelope.status
                );
                this.detail = (ControlMessages.UInt32Setting) visitor.visitMessage(this.detail,
                        envelope.detail
                );
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Reads fields until tag 0 (end of input) or a field that cannot be skipped.
                while (i == 0) {
                    try {
                        // A tag packs the field number and wire type as field << 3 | type: 10, 18
                        // and 26 are fields 1, 2 and 3 as length-delimited messages, and 0 marks
                        // the end of input.
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            i = 1;
                        } else if (readTag == 10) {
                            // When config is already set, the newly read copy is merged into it
                            // instead of replacing it, so a field repeated on the wire
                            // accumulates, and values set in the later copy win.
                            ControlMessages.AudioConfig.AudioConfigBuilder audioConfigBuilder = null;
                            if (this.config != null) {
                                audioConfigBuilder = this.config.toBuilder();
                            }
                            this.config = (ControlMessages.AudioConfig) codedInputStream.readMessage(
                                    ControlMessages.AudioConfig
                                            .parser(),
                                    extensionRegistryLite
                            );
                            if (audioConfigBuilder != null) {
                                audioConfigBuilder.mergeFrom(this.config);
                                this.config = (ControlMessages.AudioConfig) audioConfigBuilder.buildPartial();
                            }
                        } else if (readTag == 18) {
                            // This uses the same merge-on-repeat pattern as config, applied to the
                            // status field.
                            ControlMessages.VoiceTrigger.VoiceTriggerBuilder voiceTriggerBuilder = null;
                            if (this.status != null) {
                                voiceTriggerBuilder = this.status.toBuilder();
                            }
                            this.status = (ControlMessages.VoiceTrigger) codedInputStream.readMessage(
                                    ControlMessages.VoiceTrigger
                                            .parser(),
                                    extensionRegistryLite
                            );
                            if (voiceTriggerBuilder != null) {
                                voiceTriggerBuilder.mergeFrom(this.status);
                                this.status = (ControlMessages.VoiceTrigger) voiceTriggerBuilder.buildPartial();
                            }
                        } else if (readTag == 26) {
                            // This uses the same merge-on-repeat pattern as config, applied to the
                            // detail field.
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
                            // skipField returns false on an end-group tag, which also stops the
                            // loop; any other unknown field is skipped and dropped.
                            i = 1;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse failures are
                        // rethrown unchecked, with this partly filled message attached as the
                        // unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O errors are first wrapped as InvalidProtocolBufferException, so
                        // callers see one exception type carrying the partial message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(
                                this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // This falls through to the shared return of DEFAULT_INSTANCE; the parsed values
                // stay in this instance.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER field creates the parser at most
                // once, even when first calls run concurrently.
                if (PARSER == null) {
                    synchronized (Envelope.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE both end here.
        return DEFAULT_INSTANCE;
    }

    /**
     * The constructor is private, so instances come only from DEFAULT_INSTANCE, the
     * NEW_MUTABLE_INSTANCE branch and parsing.
     */
    private Envelope() {
    }

    /**
     * For all three fields null means unset; serialization tests the field itself, never the
     * getter.
     */
    private ControlMessages.AudioConfig config;
    private ControlMessages.VoiceTrigger status;
    private ControlMessages.UInt32Setting detail;

    public static Envelope getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Envelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * This never returns null, since an unset config reads as AudioConfig's default instance, so
     * this getter alone cannot tell unset apart from an explicit default.
     */
    private ControlMessages.AudioConfig getConfig() {
        ControlMessages.AudioConfig audioConfig = this.config;
        return audioConfig == null ? ControlMessages.AudioConfig.getDefaultInstance() : audioConfig;
    }

    /**
     * This never returns null; an unset status yields VoiceTrigger's default instance.
     */
    public final ControlMessages.VoiceTrigger getStatus() {
        ControlMessages.VoiceTrigger voiceTrigger = this.status;
        return voiceTrigger == null ? ControlMessages.VoiceTrigger.getDefaultInstance() : voiceTrigger;
    }

    /**
     * This never returns null; an unset detail yields UInt32Setting's default instance.
     */
    public final ControlMessages.UInt32Setting getDetail() {
        ControlMessages.UInt32Setting uInt32Setting = this.detail;
        return uInt32Setting == null ? ControlMessages.UInt32Setting.getDefaultInstance() : uInt32Setting;
    }

    private static volatile Parser<Envelope> PARSER;
    private static final Envelope DEFAULT_INSTANCE = new Envelope();

    static {
        // DEFAULT_INSTANCE is frozen once at class load, before the builder or parser use it as a
        // prototype.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
