/*
 * Defines the lite protocol-buffer message types that the control layer encodes and decodes, from
 * single flags and numbers up to play status, battery alerts, device details and audio session
 * settings. Every message class handles the library's requests in its dynamicMethod switch.
 * Builders get a fresh instance through NEW_MUTABLE_INSTANCE. The parser bound to the class's
 * DEFAULT_INSTANCE fills a new instance in MERGE_FROM_STREAM, then freezes it through
 * MAKE_IMMUTABLE. Merging goes through VISIT. Output takes two steps: getSerializedSize counts the
 * bytes and caches the total in memoizedSerializedSize, then writeTo emits exactly the fields that
 * were counted, in ascending field-number order. Nested messages are read with their own parsers
 * from inside the enclosing message's tag loop.
 */
package com.amazon.alexa.accessory.control;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Serves only as a namespace for the message, builder, interface and enum types nested below; it
 * declares no fields or methods of its own.
 */
public final class ControlMessages {

    /**
     * Message with a single boolean at field 1. The flag goes on the wire only when it is true, so
     * a false flag encodes to zero bytes and an empty input parses back as false.
     */
    public static final class BooleanFlag extends GeneratedMessageLite<BooleanFlag, BooleanFlag.BooleanFlagBuilder>
            implements BooleanFlagOrBuilder {
        /**
         * Public and writable even on built messages. Set it before the first getSerializedSize
         * call, because the size is cached and is not recomputed when the field changes later.
         */
        public boolean enabled;

        /**
         * Private, so instances come only from NEW_MUTABLE_INSTANCE, which the builder and the
         * parser use, and from the static block that makes DEFAULT_INSTANCE.
         */
        private BooleanFlag() {
        }
        
        /**
         * Returns the shared frozen instance, with enabled false. Callers must not write to its
         * public field, because every parser and builder of this type starts from it.
         */
        public static BooleanFlag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * getParserForType routes into dynamicMethod with GET_PARSER, so every call returns the
         * one lazily created parser object.
         */
        public static Parser<BooleanFlag> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * No setters are declared, so a builder of this type can change the message only through
         * library calls such as mergeFrom, which go through VISIT.
         */
        public static final class BooleanFlagBuilder
                extends
                GeneratedMessageLite.Builder<BooleanFlag, BooleanFlagBuilder>
                implements
                BooleanFlagOrBuilder {
            /**
             * Handing DEFAULT_INSTANCE to the library base lets it ask for NEW_MUTABLE_INSTANCE,
             * which gives the builder a private working copy with enabled false.
             */
            private BooleanFlagBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }

        /**
         * Single entry point through which the lite runtime asks for instances, builders, parsing,
         * merging and the parser. The arguments mean different things per request: a visitor and
         * another message for VISIT, an input stream and a registry for MERGE_FROM_STREAM.
         */
        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // The runtime treats any non-null answer as "initialized". No field here is
                // required, so the shared instance is always returned.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case VISIT: {
                    // The runtime passes the visitor in arg0 and the message being merged from, or
                    // compared with, in arg1.
                    Visitor visitor = (Visitor) arg0;
                    BooleanFlag other = (BooleanFlag) arg1;
                    // A boolean counts as "set" only when it is true. A merge therefore copies the
                    // other side's true but never turns this side's true back to false: merging
                    // false into true leaves true.
                    enabled = visitor.visitBoolean(enabled, enabled, other.enabled, other.enabled);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                // Reads tags until the end of input, assigning each known field as it arrives. A
                // field that appears twice keeps its last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input or of the current length
                            // limit, which is the only normal way out of the loop.
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 is field 1 shifted left by three bits with wire type 0
                                    // (varint): 1 << 3 | 0 = 8.
                                    case 8: {

                                        // readBool reads a varint and treats any nonzero value as
                                        // true, so an encoded 2 also gives true.
                                        this.enabled = input.readBool();
                                        break;
                                    }
                                    default: {
                                        // Skips fields this class does not know. Their bytes are
                                        // not kept, so re-encoding drops them. skipField returns
                                        // false on an end-group tag, which also stops the loop.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially filled message is attached to the exception before
                            // wrapping, and the library's parse entry points unwrap such a
                            // RuntimeException back into the checked
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            // Any other I/O failure, such as a truncated stream, is converted into
                            // an InvalidProtocolBufferException with the same message, so callers
                            // see a single failure type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        // Double-checked locking on the class object: the volatile PARSER field
                        // makes the unlocked first check see a fully built parser, and the second
                        // check inside the lock stops two threads from each creating one.
                        synchronized (BooleanFlag.class) {
                            if (PARSER == null) {
                                // A parser built on the default instance creates each result
                                // through NEW_MUTABLE_INSTANCE and then fills it through
                                // MERGE_FROM_STREAM.
                                PARSER = new DefaultInstanceBasedParser<BooleanFlag>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                case NEW_MUTABLE_INSTANCE: {
                    // Gives a new instance with enabled false. Builders and parsers always start
                    // from such a copy, never from DEFAULT_INSTANCE itself.
                    return new BooleanFlag();
                }
                case NEW_BUILDER: {
                    return new BooleanFlagBuilder();
                }
                case MAKE_IMMUTABLE: {
                    // No list fields exist here, so there is nothing to freeze. The null result is
                    // ignored by the runtime.
                    return null;
                }
            }
            // Reached only for a request that none of the switch cases handles.
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first computation, so later calls return the
            // cached total without looking at the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Worked size: true costs computeBoolSize(1, true) = 2 bytes, one for tag 8 and one
            // for the value; false costs nothing.
            if (enabled != false) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, enabled);
            }
            // Cached for writeTo's callers and for enclosing messages that need the length prefix.
            // Because it is never invalidated, the field must not change afterwards.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Must use the same condition as getSerializedSize. A mismatch would make a length
            // prefix computed by an enclosing message disagree with the bytes actually written.
            if (enabled != false) {
                output.writeBool(1, enabled);
            }
        }

        private static final BooleanFlag DEFAULT_INSTANCE;
        static {
            // Runs once when the class initializes, before any parser() or builder call can reach
            // DEFAULT_INSTANCE.
            DEFAULT_INSTANCE = new BooleanFlag();
            // makeImmutable sends MAKE_IMMUTABLE through dynamicMethod; for this class that step
            // has no list to freeze.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Starts null and is filled on the first GET_PARSER request; volatile so the
         * double-checked read in dynamicMethod is sound.
         */
        private volatile static Parser<BooleanFlag> PARSER;
    }

    /**
     * Marker interface shared by the message and its builder; it declares no accessors, so reads
     * go through the public field.
     */
    public interface BooleanFlagOrBuilder
            extends
            MessageLiteOrBuilder {
    }

    public interface ValueFlagOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message with an unsigned 32-bit number at field 1 and a boolean at field 2. Together with
     * UInt32Setting, it is one of the few types here whose builder has setters, so values can be
     * built in code as well as parsed.
     */
    public  static final class ValueFlag extends
            GeneratedMessageLite<ValueFlag, ValueFlag.ValueFlagBuilder> implements
            ValueFlagOrBuilder {
        private ValueFlag() {
        }
        /**
         * Holds an unsigned 32-bit wire value in a signed int. Wire values above 2147483647 show
         * up as negative, for example 4294967295 reads as -1.
         */
        public int value;
        public boolean flag;

        /**
         * toBuilder on the default instance goes through NEW_BUILDER and then merges the defaults
         * in, so the builder starts at value 0, flag false. Typical use:
         * newBuilder().setValue(300).setFlag(true).build().
         */
        public static ValueFlagBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static ValueFlag getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ValueFlag> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The two setters write into the builder's instance field, which the library base class
         * holds and build() hands out.
         */
        public static final class ValueFlagBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ValueFlag, ValueFlagBuilder> implements
                ValueFlagOrBuilder {
            private ValueFlagBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public ValueFlagBuilder setValue(int value) {
                // copyOnWrite replaces the builder's instance with a fresh copy if build() already
                // returned the current one, so a message that was handed out is never changed by a
                // later setter.
                copyOnWrite();
                instance.value = value;
                return this;
            }

            /**
             * Same copy-before-write step as setValue. Chained calls copy at most once, because
             * the copy is no longer the built instance.
             */
            public ValueFlagBuilder setFlag(boolean value) {
                copyOnWrite();
                instance.flag = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ValueFlag();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new ValueFlagBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    ValueFlag other = (ValueFlag) arg1;
                    // An int counts as "set" only when it is nonzero, so merging {value 0, flag
                    // true} into {value 5, flag false} gives {value 5, flag true}: a zero can
                    // never overwrite a stored number.
                    value = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            value != 0, value, other.value != 0, other.value);
                    flag = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitBoolean(
                            flag, flag, other.flag, other.flag);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 is field 1 as a varint; readUInt32 keeps the low 32
                                    // bits of the varint read.
                                    case 8: {


                                        this.value = input.readUInt32();
                                        break;
                                    }
                                    // Tag 16 is field 2 as a varint: 2 << 3 | 0 = 16.
                                    case 16: {

                                        this.flag = input.readBool();
                                        break;
                                    }
                                    default: {
                                        // Unknown tags, for example a field 3 added by a newer
                                        // sender, are skipped without error and lost on
                                        // re-encoding.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (ValueFlag.class) {
                            if (PARSER == null) {
                                // The parser is shared by all threads and never replaced once set.
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ValueFlag>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Worked size for value 300 and flag true: computeUInt32Size(1, 300) = 1 tag byte + 2
            // varint bytes = 3, plus computeBoolSize(2, true) = 2, giving 5 in total.
            if (value != 0) {
                // A negative int is sized as the unsigned value, so -1 (4294967295) takes a 5-byte
                // varint plus the tag, 6 bytes.
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, value);
            }
            if (flag != false) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, flag);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes field 1 before field 2, the same order and conditions as the size count, so
            // the cached size matches the output.
            if (value != 0) {
                output.writeUInt32(1, value);
            }
            if (flag != false) {
                output.writeBool(2, flag);
            }
        }


        /**
         * Frozen shared instance with value 0 and flag false; newBuilder, parser() and the builder
         * constructor all start from it.
         */
        private static final ValueFlag DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ValueFlag();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<ValueFlag> PARSER;
    }

    public interface PlayStatusUpdateOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message with a play status enum at field 1 and a repeated MediaAttribute at field 2. Each
     * parsed occurrence of field 2 appends one attribute, in wire order.
     */
    public  static final class PlayStatusUpdate extends
            com.google.protobuf.GeneratedMessageLite<
                    PlayStatusUpdate, PlayStatusUpdate.PlayStatusUpdateBuilder> implements
            PlayStatusUpdateOrBuilder {
        private PlayStatusUpdate() {
        }
        /**
         * Keeps the raw enum number rather than a PlayStatus, so a number this code does not list,
         * say 9, survives parsing and is written back unchanged.
         */
        public int status;
        private int bitField0_;
        /**
         * Starts as the library's shared empty list, which cannot be modified. Parsing swaps in a
         * mutable copy before the first add, and MAKE_IMMUTABLE freezes the list again.
         */
        public com.google.protobuf.Internal.ProtobufList<MediaAttribute> attributes_ = emptyProtobufList();

        public static PlayStatusUpdate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<PlayStatusUpdate> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wire numbers for the status field. The numbers skip from 4 to 255, and UNRECOGNIZED
         * carries -1, which never appears on the wire.
         */
        public enum PlayStatus
                implements com.google.protobuf.Internal.EnumLite {
            AVRCP_PLAY_STATUS_STOPPED(0),
            AVRCP_PLAY_STATUS_PLAYING(1),
            AVRCP_PLAY_STATUS_PAUSED(2),
            AVRCP_PLAY_STATUS_FWD_SEEK(3),
            AVRCP_PLAY_STATUS_REV_SEEK(4),
            AVRCP_PLAY_STATUS_REV_ERROR(255),
            UNRECOGNIZED(-1),
            ;


            @Override
            public int getNumber() {
                // Returns the stored number, including -1 for UNRECOGNIZED. The serializers
                // compare status against AVRCP_PLAY_STATUS_STOPPED's 0 through this method.
                return value;
            }

            /**
             * Maps a wire number to a constant, or null when none matches. For example 5 gives
             * null, and -1 also gives null, so UNRECOGNIZED is never returned from here.
             */
            public static PlayStatus forNumber(int value) {
                switch (value) {
                    case 0: return AVRCP_PLAY_STATUS_STOPPED;
                    case 1: return AVRCP_PLAY_STATUS_PLAYING;
                    case 2: return AVRCP_PLAY_STATUS_PAUSED;
                    case 3: return AVRCP_PLAY_STATUS_FWD_SEEK;
                    case 4: return AVRCP_PLAY_STATUS_REV_SEEK;
                    case 255: return AVRCP_PLAY_STATUS_REV_ERROR;
                    default: return null;
                }
            }

            private static final com.google.protobuf.Internal.EnumLiteMap<
                    PlayStatus> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<PlayStatus>() {
                        public PlayStatus findValueByNumber(int number) {
                            return PlayStatus.forNumber(number);
                        }
                    };


            private final int value;

            private PlayStatus(int value) {
                this.value = value;
            }
        }

        /**
         * Nested message with an attribute id enum at field 1 and a UTF-8 text value at field 2.
         * PlayStatusUpdate reads each occurrence of its field 2 through this type's parser.
         */
        public  static final class MediaAttribute extends
                com.google.protobuf.GeneratedMessageLite<
                        MediaAttribute, MediaAttribute.MediaAttributeBuilder> implements
                MediaAttributeOrBuilder {
            private MediaAttribute() {
            }
            /**
             * Raw enum number, kept even when it matches no MediaAttributeId constant.
             */
            private int attributeId;
            /**
             * Never null. The empty string stands for "not set", so an explicitly empty value
             * cannot be told apart from an absent one.
             */
            public String value_ = "";

            public static com.google.protobuf.Parser<MediaAttribute> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Turns the raw number into a constant. For example 2 gives
             * AVRCP_MEDIA_ATTRIBUTE_ARTIST, and 9 makes forNumber return null, so the method
             * answers UNRECOGNIZED rather than null.
             */
            public final MediaAttributeId getAttributeId() {
                MediaAttributeId result = MediaAttributeId.forNumber(attributeId);
                return result == null ? MediaAttributeId.UNRECOGNIZED : result;
            }

            public static final class MediaAttributeBuilder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            MediaAttribute, MediaAttributeBuilder> implements
                    MediaAttributeOrBuilder {
                private MediaAttributeBuilder() {
                    super(DEFAULT_INSTANCE);
                }
            }

            @Override
            protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                                 Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new MediaAttribute();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new MediaAttributeBuilder();
                    }
                    case VISIT: {
                        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                        MediaAttribute other = (MediaAttribute) arg1;
                        // A zero id in the other message leaves this id untouched, because 0
                        // counts as "not set".
                        attributeId = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                                attributeId != 0, attributeId, other.attributeId != 0, other.attributeId);
                        // A string counts as "set" when it is non-empty. Merging an empty value
                        // into "abc" therefore keeps "abc".
                        value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
                        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else {
                                    switch (tag) {
                                        case 8: {
                                            // readEnum returns the varint as a plain int, without
                                            // checking it against MediaAttributeId.
                                            int rawValue = input.readEnum();

                                            this.attributeId = rawValue;
                                            break;
                                        }
                                        // Tag 18 is field 2 with wire type 2 (length-delimited): 2
                                        // << 3 | 2 = 18.
                                        case 18: {
                                            // readStringRequireUtf8 throws
                                            // InvalidProtocolBufferException on malformed UTF-8,
                                            // and the catch below wraps that failure, so parsing
                                            // of the whole enclosing message fails.
                                            String s = input.readStringRequireUtf8();

                                            this.value_ = s;
                                            break;
                                        }
                                        default: {
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (java.io.IOException e) {
                                throw new RuntimeException(
                                        new com.google.protobuf.InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            } finally {
                            }
                        }
                        // falls through: parsing returns the default instance
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Lazy initialization
                        if (PARSER == null) {
                            synchronized (MediaAttribute.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<MediaAttribute>(
                                            DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                }
                throw new UnsupportedOperationException();
            }

            @Override
            public final int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                // AVRCP_MEDIA_ATTRIBUTE_UNUSED has number 0, so an id of 0 is treated as absent
                // and costs no bytes.
                if (attributeId != MediaAttributeId.AVRCP_MEDIA_ATTRIBUTE_UNUSED.getNumber()) {
                    // Worked size for id 1 and value "abc": the enum costs 1 tag + 1 varint = 2,
                    // and the string costs 1 tag + 1 length + 3 bytes = 5, giving 7 in total.
                    size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, attributeId);
                }
                if (!value_.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream.computeStringSize(2, value_);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public final void writeTo(CodedOutputStream output) throws IOException {
                // Field 1 goes out before field 2, under the same conditions as the size count.
                if (attributeId != MediaAttributeId.AVRCP_MEDIA_ATTRIBUTE_UNUSED.getNumber()) {
                    output.writeEnum(1, attributeId);
                }
                if (!value_.isEmpty()) {
                    output.writeString(2, value_);
                }
            }


            private static final MediaAttribute DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new MediaAttribute();
                DEFAULT_INSTANCE.makeImmutable();
            }

            private volatile static com.google.protobuf.Parser<MediaAttribute> PARSER;
        }

        public interface MediaAttributeOrBuilder extends
                MessageLiteOrBuilder {
        }

        /**
         * Wire numbers for the attribute id. They run contiguously from 0 to 7; UNRECOGNIZED's -1
         * is only a fallback for getAttributeId.
         */
        public enum MediaAttributeId
                implements com.google.protobuf.Internal.EnumLite {
            AVRCP_MEDIA_ATTRIBUTE_UNUSED(0),
            AVRCP_MEDIA_ATTRIBUTE_TITLE(1),
            AVRCP_MEDIA_ATTRIBUTE_ARTIST(2),
            AVRCP_MEDIA_ATTRIBUTE_ALBUM(3),
            AVRCP_MEDIA_ATTRIBUTE_NUMBER(4),
            AVRCP_MEDIA_ATTRIBUTE_TOTAL_NUMBER(5),
            AVRCP_MEDIA_ATTRIBUTE_GENRE(6),
            AVRCP_MEDIA_ATTRIBUTE_PLAYING_TIME(7),
            UNRECOGNIZED(-1),
            ;


            @Override
            public int getNumber() {
                return value;
            }

            /**
             * Returns null for any number outside 0 to 7, for example 8.
             */
            public static MediaAttributeId forNumber(int value) {
                switch (value) {
                    case 0: return AVRCP_MEDIA_ATTRIBUTE_UNUSED;
                    case 1: return AVRCP_MEDIA_ATTRIBUTE_TITLE;
                    case 2: return AVRCP_MEDIA_ATTRIBUTE_ARTIST;
                    case 3: return AVRCP_MEDIA_ATTRIBUTE_ALBUM;
                    case 4: return AVRCP_MEDIA_ATTRIBUTE_NUMBER;
                    case 5: return AVRCP_MEDIA_ATTRIBUTE_TOTAL_NUMBER;
                    case 6: return AVRCP_MEDIA_ATTRIBUTE_GENRE;
                    case 7: return AVRCP_MEDIA_ATTRIBUTE_PLAYING_TIME;
                    default: return null;
                }
            }

            private static final com.google.protobuf.Internal.EnumLiteMap<
                    MediaAttributeId> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<MediaAttributeId>() {
                        public MediaAttributeId findValueByNumber(int number) {
                            return MediaAttributeId.forNumber(number);
                        }
                    };


            private final int value;

            private MediaAttributeId(int value) {
                this.value = value;
            }
        }

        /**
         * Has no setters, so the list and status change only through merges that go through VISIT.
         */
        public static final class PlayStatusUpdateBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        PlayStatusUpdate, PlayStatusUpdateBuilder> implements
                PlayStatusUpdateOrBuilder {
            private PlayStatusUpdateBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PlayStatusUpdate();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the attribute list, so neither DEFAULT_INSTANCE nor a parsed message
                    // can grow afterwards. This is why the parsing path checks isModifiable before
                    // adding.
                    attributes_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new PlayStatusUpdateBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    PlayStatusUpdate other = (PlayStatusUpdate) arg1;
                    // A STOPPED status (0) in the other message never replaces this status in a
                    // merge.
                    status = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            status != 0, status, other.status != 0, other.status);
                    // In a merge, the other message's attributes are appended after this one's:
                    // lists of 2 and 3 attributes give 5, in that order.
                    attributes_= visitor.visitList(attributes_, other.attributes_);
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    // The registry is passed down unchanged to the nested readMessage call below.
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    case 8: {
                                        // The status is stored raw, just as for the attribute id.
                                        int rawValue = input.readEnum();

                                        this.status = rawValue;
                                        break;
                                    }
                                    // Tag 18 is field 2, length-delimited. Each occurrence holds
                                    // exactly one attribute.
                                    case 18: {
                                        // The list may still be the frozen shared empty list or a
                                        // frozen copy, so a mutable copy is made before the first
                                        // add.
                                        if (!attributes_.isModifiable()) {
                                            attributes_ =
                                                    com.google.protobuf.GeneratedMessageLite.mutableCopy(attributes_);
                                        }
                                        // readMessage reads the length prefix, limits the input to
                                        // that many bytes, runs MediaAttribute's parser on them,
                                        // and then restores the limit.
                                        attributes_.add(
                                                input.readMessage(MediaAttribute.parser(), extensionRegistry));
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (PlayStatusUpdate.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<PlayStatusUpdate>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Status 0 (STOPPED) is left out of the output, so a stopped update with no attributes
            // encodes to zero bytes.
            if (status != PlayStatus.AVRCP_PLAY_STATUS_STOPPED.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, status);
            }
            for (int i = 0; i < attributes_.size(); i++) {
                // Each attribute costs tag + length varint + its own size: a 7-byte attribute
                // costs 1 + 1 + 7 = 9. Two of those plus status PLAYING (2 bytes) give 20.
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, attributes_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (status != PlayStatus.AVRCP_PLAY_STATUS_STOPPED.getNumber()) {
                output.writeEnum(1, status);
            }
            for (int i = 0; i < attributes_.size(); i++) {
                // writeMessage asks the attribute for its size, writes it as the length prefix,
                // then writes the attribute's fields; the size cached during getSerializedSize is
                // reused.
                output.writeMessage(2, attributes_.get(i));
            }
        }


        private static final PlayStatusUpdate DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new PlayStatusUpdate();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<PlayStatusUpdate> PARSER;
    }

    public interface UInt32ValueOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Message holding one unsigned 32-bit number at field 1. It has no setters, so a value comes
     * only from parsing or merging.
     */
    public  static final class UInt32Value extends
            com.google.protobuf.GeneratedMessageLite<
                    UInt32Value, UInt32Value.UInt32ValueBuilder> implements
            UInt32ValueOrBuilder {
        private UInt32Value() {
        }
        /**
         * Unsigned wire value in a signed int, so it reads negative above 2147483647.
         */
        public int value;

        public static UInt32Value getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<UInt32Value> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class UInt32ValueBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UInt32Value, UInt32ValueBuilder> implements
                UInt32ValueOrBuilder {
            private UInt32ValueBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UInt32Value();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new UInt32ValueBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    UInt32Value other = (UInt32Value) arg1;
                    // A zero in the other message does not overwrite a stored number during a
                    // merge.
                    value = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            value != 0, value, other.value != 0, other.value);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 is field 1 as a varint. A second occurrence replaces
                                    // the first value.
                                    case 8: {


                                        this.value = input.readUInt32();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (UInt32Value.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<UInt32Value>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // The varint grows every 7 bits: value 127 costs 1 + 1 = 2 bytes, 128 costs 1 + 2 = 3,
            // and value 0 costs nothing.
            if (value != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes exactly when getSerializedSize counted the field, so the two always agree.
            if (value != 0) {
                output.writeUInt32(1, value);
            }
        }


        private static final UInt32Value DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UInt32Value();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<UInt32Value> PARSER;
    }

    public interface BooleanValueOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Message holding one boolean at field 1, encoded only when true.
     */
    public  static final class BooleanValue extends
            com.google.protobuf.GeneratedMessageLite<
                    BooleanValue, BooleanValue.BooleanValueBuilder> implements
            BooleanValueOrBuilder {
        private BooleanValue() {
        }
        public boolean value;

        public static BooleanValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<BooleanValue> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class BooleanValueBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        BooleanValue, BooleanValueBuilder> implements
                BooleanValueOrBuilder {
            private BooleanValueBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BooleanValue();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new BooleanValueBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    BooleanValue other = (BooleanValue) arg1;
                    // Merging can turn false into true but never true into false, because false
                    // counts as "not set".
                    value = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitBoolean(
                            value, value, other.value, other.value);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 is field 1 as a varint; any nonzero varint reads as
                                    // true.
                                    case 8: {


                                        this.value = input.readBool();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (BooleanValue.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<BooleanValue>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // true costs 2 bytes and false costs none, so an empty encoding means false.
            if (value != false) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (value != false) {
                output.writeBool(1, value);
            }
        }


        private static final BooleanValue DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new BooleanValue();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<BooleanValue> PARSER;
    }

    public interface StringRecordOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding four UTF-8 strings at fields 1 to 4. Each is left out when empty, and each
     * is merged on its own.
     */
    public  static final class StringRecord extends
            com.google.protobuf.GeneratedMessageLite<
                    StringRecord, StringRecord.StringRecordBuilder> implements
            StringRecordOrBuilder {
        private StringRecord() {
        }
        /**
         * None of the four fields is ever null: each starts as "" and is only replaced by parsed
         * or merged strings, and "" means absent.
         */
        public String first = "";
        public String second = "";
        public String third = "";
        public String fourth = "";

        public static StringRecord getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StringRecord> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class StringRecordBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        StringRecord, StringRecordBuilder> implements
                StringRecordOrBuilder {
            private StringRecordBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StringRecord();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new StringRecordBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    StringRecord other = (StringRecord) arg1;
                    // Each string is merged on its own: {first "a"} merged with {second "b"} gives
                    // both, and an empty string in the other message never clears a value.
                    first = visitor.visitString(!first.isEmpty(), first,
                            !other.first.isEmpty(), other.first);
                    second = visitor.visitString(!second.isEmpty(), second,
                            !other.second.isEmpty(), other.second);
                    third = visitor.visitString(!third.isEmpty(), third,
                            !other.third.isEmpty(), other.third);
                    fourth = visitor.visitString(!fourth.isEmpty(), fourth,
                            !other.fourth.isEmpty(), other.fourth);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2:
                                    // field << 3 | 2.
                                    case 10: {
                                        // Malformed UTF-8 fails the whole parse, through the catch
                                        // below.
                                        String s = input.readStringRequireUtf8();

                                        this.first = s;
                                        break;
                                    }
                                    case 18: {
                                        String s = input.readStringRequireUtf8();

                                        this.second = s;
                                        break;
                                    }
                                    // Tag 26 is 3 << 3 | 2, so field 3.
                                    case 26: {
                                        String s = input.readStringRequireUtf8();

                                        this.third = s;
                                        break;
                                    }
                                    // Tag 34 is 4 << 3 | 2, so field 4.
                                    case 34: {
                                        String s = input.readStringRequireUtf8();

                                        this.fourth = s;
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (StringRecord.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<StringRecord>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // computeStringSize counts UTF-8 bytes, not chars: "hi" costs 1 + 1 + 2 = 4, and "é"
            // also costs 4, because é takes two bytes.
            if (!first.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, first);
            }
            if (!second.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, second);
            }
            if (!third.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(3, third);
            }
            if (!fourth.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, fourth);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Emits fields in order 1 to 4, skipping empty ones, exactly as the size count does.
            if (!first.isEmpty()) {
                output.writeString(1, first);
            }
            if (!second.isEmpty()) {
                output.writeString(2, second);
            }
            if (!third.isEmpty()) {
                output.writeString(3, third);
            }
            if (!fourth.isEmpty()) {
                output.writeString(4, fourth);
            }
        }


        private static final StringRecord DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new StringRecord();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static Parser<StringRecord> PARSER;
    }

    public interface ItemListOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding a repeated Pair at field 1, each pair being two unsigned numbers. The list
     * keeps wire order, and merges append to it.
     */
    public  static final class ItemList extends
            com.google.protobuf.GeneratedMessageLite<
                    ItemList, ItemList.ItemListBuilder> implements
            ItemListOrBuilder {
        private ItemList() {
        }
        /**
         * No accessor is declared, so within this class the list is filled only by parsing or
         * merging and read only by the serializers.
         */
        private Internal.ProtobufList<Pair> items_ = emptyProtobufList();

        public static com.google.protobuf.Parser<ItemList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public interface PairOrBuilder
                extends MessageLiteOrBuilder {
        }

        /**
         * Nested message with two unsigned numbers at fields 1 and 2. ItemList reads each list
         * element through this type's parser.
         */
        public  static final class Pair extends
                com.google.protobuf.GeneratedMessageLite<
                        Pair, Pair.PairBuilder> implements
                PairOrBuilder {
            private Pair() {
            }
            /**
             * Both numbers are unsigned 32-bit wire values kept in signed ints, and each is left
             * out when 0.
             */
            private int first;
            private int second;

            public static com.google.protobuf.Parser<Pair> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class PairBuilder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            Pair, PairBuilder> implements
                    PairOrBuilder {
                private PairBuilder() {
                    super(DEFAULT_INSTANCE);
                }
            }

            @Override
            protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                                 Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new Pair();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new PairBuilder();
                    }
                    case VISIT: {
                        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                        Pair other = (Pair) arg1;
                        // Each number is merged on its own, and a 0 on the other side keeps the
                        // current number.
                        first = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                                first != 0, first, other.first != 0, other.first);
                        second = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                                second != 0, second, other.second != 0, other.second);
                        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else {
                                    switch (tag) {
                                        // Tag 8 is field 1 and tag 16 is field 2, both varints.
                                        case 8: {


                                            this.first = input.readUInt32();
                                            break;
                                        }
                                        case 16: {


                                            this.second = input.readUInt32();
                                            break;
                                        }
                                        default: {
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (java.io.IOException e) {
                                throw new RuntimeException(
                                        new com.google.protobuf.InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            } finally {
                            }
                        }
                        // falls through: parsing returns the default instance
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Lazy initialization
                        if (PARSER == null) {
                            synchronized (Pair.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Pair>(
                                            DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                }
                throw new UnsupportedOperationException();
            }

            @Override
            public final int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                // Worked size for first 1 and second 2: (1 + 1) + (1 + 1) = 4 bytes; a pair of
                // zeros costs 0.
                if (first != 0) {
                    size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, first);
                }
                if (second != 0) {
                    size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, second);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public final void writeTo(CodedOutputStream output) throws IOException {
                // Field order and conditions match the size count.
                if (first != 0) {
                    output.writeUInt32(1, first);
                }
                if (second != 0) {
                    output.writeUInt32(2, second);
                }
            }


            private static final Pair DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new Pair();
                DEFAULT_INSTANCE.makeImmutable();
            }

            private volatile static Parser<Pair> PARSER;
        }

        public static final class ItemListBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ItemList, ItemListBuilder> implements
                ItemListOrBuilder {
            private ItemListBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ItemList();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the item list, so the default instance and parsed messages cannot be
                    // appended to afterwards.
                    items_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new ItemListBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    ItemList other = (ItemList) arg1;
                    // A merge appends the other message's pairs after this one's and keeps both
                    // orders.
                    items_= visitor.visitList(items_, other.items_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 10 is field 1, length-delimited. Each occurrence is one
                                    // Pair, so the pairs keep the order in which they arrived.
                                    case 10: {
                                        // Copies the frozen list before the first add, as in
                                        // PlayStatusUpdate.
                                        if (!items_.isModifiable()) {
                                            items_ =
                                                    com.google.protobuf.GeneratedMessageLite.mutableCopy(items_);
                                        }
                                        // The nested parser reads only the bytes inside the pair's
                                        // length prefix, so a field it does not know inside the
                                        // pair cannot spill into the list.
                                        items_.add(
                                                input.readMessage(Pair.parser(), extensionRegistry));
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (ItemList.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ItemList>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < items_.size(); i++) {
                // Each pair costs 1 tag + 1 length + its size: (1, 2) costs 1 + 1 + 4 = 6. A (0,
                // 0) pair still costs 2, so the number of list entries survives encoding.
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, items_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            for (int i = 0; i < items_.size(); i++) {
                // Each pair is written as its own field-1 entry, in list order.
                output.writeMessage(1, items_.get(i));
            }
        }


        private static final ItemList DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ItemList();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static Parser<ItemList> PARSER;
    }

    public interface EnumValueListOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding a repeated enum at field 1, stored as raw ints. Parsing accepts both the
     * one-value-per-tag form and the packed form, but output always uses one tag per value.
     */
    public  static final class EnumValueList extends
            com.google.protobuf.GeneratedMessageLite<
                    EnumValueList, EnumValueList.EnumValueListBuilder> implements
            EnumValueListOrBuilder {
        private EnumValueList() {
        }
        /**
         * Starts as the library's frozen empty int list; unknown numbers are kept as they are.
         */
        private com.google.protobuf.Internal.IntList values_ = emptyIntList();
        private static final com.google.protobuf.Internal.ListAdapter.Converter<
                Integer, ControlEnums.SensorType> values_converter_ =
                new com.google.protobuf.Internal.ListAdapter.Converter<
                        Integer, ControlEnums.SensorType>() {
                    @Override
                    public ControlEnums.SensorType convert(Integer from) {
                        ControlEnums.SensorType result = ControlEnums.SensorType.forNumber(from);
                        return result == null ? ControlEnums.SensorType.UNRECOGNIZED : result;
                    }
                };

        public static com.google.protobuf.Parser<EnumValueList> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class EnumValueListBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        EnumValueList, EnumValueListBuilder> implements
                EnumValueListOrBuilder {
            private EnumValueListBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new EnumValueList();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the int list once, for the default instance and for each parsed
                    // result.
                    values_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new EnumValueListBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    EnumValueList other = (EnumValueList) arg1;
                    // A merge appends the other side's numbers after this one's: [1] merged with
                    // [2, 3] gives [1, 2, 3].
                    values_=
                            visitor.visitIntList(values_, other.values_);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 carries a single value as a varint, for input that is
                                    // not packed.
                                    case 8: {
                                        if (!values_.isModifiable()) {
                                            values_ =
                                                    com.google.protobuf.GeneratedMessageLite.mutableCopy(values_);
                                        }
                                        values_.addInt(input.readEnum());
                                        break;
                                    }
                                    // Tag 10 is the same field number with wire type 2: a
                                    // length-prefixed block holding several varints in a row.
                                    case 10: {
                                        // Packed encoding
                                        if (!values_.isModifiable()) {
                                            values_ =
                                                    com.google.protobuf.GeneratedMessageLite.mutableCopy(values_);
                                        }
                                        // The length is a byte count, not an element count.
                                        // Pushing it as a limit makes getBytesUntilLimit reach 0
                                        // exactly at the block's end. For example, a 3-byte block
                                        // holding 1 and 200 adds 1 and then 200, since 200 needs
                                        // two bytes.
                                        int length = input.readRawVarint32();
                                        int oldLimit = input.pushLimit(length);
                                        while(input.getBytesUntilLimit() > 0) {
                                            values_.addInt(input.readEnum());
                                        }
                                        // Restores the limit of the enclosing input. Without this
                                        // step, the rest of the message would stay cut off at the
                                        // end of the block.
                                        input.popLimit(oldLimit);
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (EnumValueList.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<EnumValueList>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            int dataSize = 0;
            for (int i = 0; i < values_.size(); i++) {
                // Worked size for [1, 200]: the data costs 1 + 2 = 3 bytes, and one tag byte per
                // element adds 2, giving 5. A negative number costs 10 data bytes.
                dataSize += com.google.protobuf.CodedOutputStream.computeEnumSizeNoTag(values_.getInt(i));
            }
            // One tag byte per element, written unpacked
            size += dataSize + values_.size() * 1;
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Each number gets its own tag-8 entry, the same form the size count assumes, so a
            // list that arrived packed goes out unpacked.
            for (int i = 0; i < values_.size(); i++) {
                output.writeEnum(1, values_.getInt(i));
            }
        }


        private static final EnumValueList DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new EnumValueList();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<EnumValueList> PARSER;
    }

    public interface BatteryAlertOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding a battery level enum at field 1, an unsigned percent at field 2 and a
     * charging flag at field 3. It is encoded only with values that differ from the defaults.
     */
    public  static final class BatteryAlert extends
            com.google.protobuf.GeneratedMessageLite<
                    BatteryAlert, BatteryAlert.BatteryAlertBuilder> implements
            BatteryAlertOrBuilder {
        private BatteryAlert() {
        }
        /**
         * Wire numbers for the level, from 0 to 5. CRITICAL is 0, the default, so a critical level
         * is sent as an absent field.
         */
        public enum BatteryLevel
                implements com.google.protobuf.Internal.EnumLite {
            CRITICAL(0),
            LOW(1),
            GAS_GAUGE_0(2),
            GAS_GAUGE_1(3),
            GAS_GAUGE_2(4),
            GAS_GAUGE_3(5),
            UNRECOGNIZED(-1),
            ;


            @Override
            public int getNumber() {
                return value;
            }

            /**
             * Returns null for numbers outside 0 to 5. UNRECOGNIZED's -1 is not matched either.
             */
            public static BatteryLevel forNumber(int value) {
                switch (value) {
                    case 0: return CRITICAL;
                    case 1: return LOW;
                    case 2: return GAS_GAUGE_0;
                    case 3: return GAS_GAUGE_1;
                    case 4: return GAS_GAUGE_2;
                    case 5: return GAS_GAUGE_3;
                    default: return null;
                }
            }

            private static final com.google.protobuf.Internal.EnumLiteMap<
                    BatteryLevel> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<BatteryLevel>() {
                        public BatteryLevel findValueByNumber(int number) {
                            return BatteryLevel.forNumber(number);
                        }
                    };


            private final int value;

            private BatteryLevel(int value) {
                this.value = value;
            }
        }

        /**
         * Raw level number; values outside the enum are kept unchanged.
         */
        public int level;
        /**
         * No range check is made, so 150 is stored and re-encoded as given.
         */
        public int percent;
        public boolean charging;

        public static BatteryAlert getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<BatteryAlert> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class BatteryAlertBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        BatteryAlert, BatteryAlertBuilder> implements
                BatteryAlertOrBuilder {
            private BatteryAlertBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new BatteryAlert();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new BatteryAlertBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    BatteryAlert other = (BatteryAlert) arg1;
                    // In a merge, another message at CRITICAL (0) cannot move this level away from
                    // LOW or higher, because 0 counts as "not set".
                    level = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            level != 0, level, other.level != 0, other.level);
                    percent = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            percent != 0, percent, other.percent != 0, other.percent);
                    // A charging flag that is already true stays true through any merge.
                    charging = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitBoolean(
                            charging, charging, other.charging, other.charging);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8: level as a raw enum varint.
                                    case 8: {
                                        int rawValue = input.readEnum();

                                        this.level = rawValue;
                                        break;
                                    }
                                    // Tag 16: percent as an unsigned varint.
                                    case 16: {


                                        this.percent = input.readUInt32();
                                        break;
                                    }
                                    // Tag 24 is field 3 as a varint: 3 << 3 | 0 = 24.
                                    case 24: {

                                        this.charging = input.readBool();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (BatteryAlert.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<BatteryAlert>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Worked sizes: LOW, 85, charging gives 2 + 2 + 2 = 6 bytes; CRITICAL, 0, not charging
            // gives 0 bytes.
            if (level != BatteryLevel.CRITICAL.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, level);
            }
            if (percent != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, percent);
            }
            if (charging != false) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, charging);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes fields 1 to 3 under the same three conditions as the size count.
            if (level != BatteryLevel.CRITICAL.getNumber()) {
                output.writeEnum(1, level);
            }
            if (percent != 0) {
                output.writeUInt32(2, percent);
            }
            if (charging != false) {
                output.writeBool(3, charging);
            }
        }


        private static final BatteryAlert DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new BatteryAlert();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<BatteryAlert> PARSER;
    }

    public interface UInt32SettingOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding one unsigned number at field 1, with a builder setter. SessionConfig nests
     * it as its settings field.
     */
    public  static final class UInt32Setting extends
            com.google.protobuf.GeneratedMessageLite<
                    UInt32Setting, UInt32Setting.UInt32SettingBuilder> implements
            UInt32SettingOrBuilder {
        private UInt32Setting() {
        }
        public int value;

        /**
         * The builder starts at value 0, because it merges from the default instance.
         */
        public static UInt32SettingBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static UInt32Setting getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<UInt32Setting> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class UInt32SettingBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UInt32Setting, UInt32SettingBuilder> implements
                UInt32SettingOrBuilder {
            private UInt32SettingBuilder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Copies before writing, so a message already returned by build() keeps its old value.
             */
            public UInt32SettingBuilder setValue(int value) {
                copyOnWrite();
                instance.value = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UInt32Setting();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new UInt32SettingBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    UInt32Setting other = (UInt32Setting) arg1;
                    // A merge takes the other value only when it is nonzero.
                    value = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            value != 0, value, other.value != 0, other.value);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 is field 1 as a varint; the last occurrence wins.
                                    case 8: {


                                        this.value = input.readUInt32();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (UInt32Setting.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<UInt32Setting>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Value 0 costs 0 bytes, but when nested in SessionConfig a present instance still
            // costs its 2-byte tag and length.
            if (value != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (value != 0) {
                output.writeUInt32(1, value);
            }
        }


        private static final UInt32Setting DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UInt32Setting();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static Parser<UInt32Setting> PARSER;
    }

    public interface NamedValueOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding a label string at field 1 and an enum at field 2. Neither field has an
     * accessor or setter here, so values come from parsing or merging.
     */
    public  static final class NamedValue extends
            com.google.protobuf.GeneratedMessageLite<
                    NamedValue, NamedValue.NamedValueBuilder> implements
            NamedValueOrBuilder {
        private NamedValue() {
        }
        private String label = "";
        /**
         * Raw enum number, with no check against any enum.
         */
        private int valueType;

        public static com.google.protobuf.Parser<NamedValue> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }


        public static final class NamedValueBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        NamedValue, NamedValueBuilder> implements
                NamedValueOrBuilder {
            private NamedValueBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NamedValue();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new NamedValueBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    NamedValue other = (NamedValue) arg1;
                    // An empty label or a zero valueType on the other side leaves this side's
                    // value in place.
                    label = visitor.visitString(!label.isEmpty(), label,
                            !other.label.isEmpty(), other.label);
                    valueType = visitor.visitInt(valueType != 0, valueType,
                            other.valueType != 0, other.valueType);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 10 is field 1, length-delimited, and must be valid
                                    // UTF-8.
                                    case 10: {
                                        String s = input.readStringRequireUtf8();

                                        this.label = s;
                                        break;
                                    }
                                    // Tag 16: field 2 as an enum varint.
                                    case 16: {
                                        int rawValue = input.readEnum();

                                        this.valueType = rawValue;
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (NamedValue.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<NamedValue>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!label.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, label);
            }
            // The field is left out when it equals ControlEnums.Platform.UNDEFINED's number, so
            // that constant decides which value counts as the default on the wire.
            if (valueType != ControlEnums.Platform.UNDEFINED.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, valueType);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (!label.isEmpty()) {
                output.writeString(1, label);
            }
            // Uses the same default test as the size count, so the two never disagree.
            if (valueType != ControlEnums.Platform.UNDEFINED.getNumber()) {
                output.writeEnum(2, valueType);
            }
        }


        private static final NamedValue DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NamedValue();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static Parser<NamedValue> PARSER;
    }

    public interface FlagPairOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding two booleans at fields 1 and 2, each encoded only when true.
     */
    public  static final class FlagPair extends
            com.google.protobuf.GeneratedMessageLite<
                    FlagPair, FlagPair.FlagPairBuilder> implements
            FlagPairOrBuilder {
        private FlagPair() {
        }
        /**
         * Both flags are private, with no accessors here; they change only through parsing or
         * merging.
         */
        private boolean firstFlag;
        private boolean secondFlag;

        public static FlagPair getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<FlagPair> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class FlagPairBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        FlagPair, FlagPairBuilder> implements
                FlagPairOrBuilder {
            private FlagPairBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new FlagPair();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new FlagPairBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    FlagPair other = (FlagPair) arg1;
                    // Each flag is merged with OR-like behaviour: a true on either side ends up
                    // true.
                    firstFlag = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitBoolean(
                            firstFlag, firstFlag, other.firstFlag, other.firstFlag);
                    secondFlag = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitBoolean(
                            secondFlag, secondFlag, other.secondFlag, other.secondFlag);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8 is field 1 and tag 16 is field 2, both varints.
                                    case 8: {

                                        this.firstFlag = input.readBool();
                                        break;
                                    }
                                    case 16: {

                                        this.secondFlag = input.readBool();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (FlagPair.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<FlagPair>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Both flags true cost 2 + 2 = 4 bytes; only the second true costs 2; neither costs 0.
            if (firstFlag != false) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, firstFlag);
            }
            if (secondFlag != false) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, secondFlag);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Output order and conditions match the size count.
            if (firstFlag != false) {
                output.writeBool(1, firstFlag);
            }
            if (secondFlag != false) {
                output.writeBool(2, secondFlag);
            }
        }


        private static final FlagPair DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new FlagPair();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<FlagPair> PARSER;
    }

    public interface PayloadOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding an opaque byte string at field 1.
     */
    public  static final class Payload extends
            com.google.protobuf.GeneratedMessageLite<
                    Payload, Payload.PayloadBuilder> implements
            PayloadOrBuilder {
        private Payload() {
        }
        /**
         * Never null. ByteString.EMPTY stands for absent, and an empty payload is not written.
         */
        private ByteString payload = ByteString.EMPTY;

        public static com.google.protobuf.Parser<Payload> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class PayloadBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        Payload, PayloadBuilder> implements
                PayloadOrBuilder {
            private PayloadBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Payload();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new PayloadBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    Payload other = (Payload) arg1;
                    payload = visitor.visitByteString(payload != ByteString.EMPTY,
                            payload, other.payload != ByteString.EMPTY, other.payload);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 10 is field 1, length-delimited.
                                    case 10: {

                                        // readBytes reads the length prefix and then that many
                                        // bytes. A second occurrence replaces the first rather
                                        // than joining it.
                                        payload = input.readBytes();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (Payload.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Payload>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // A 3-byte payload costs 1 + 1 + 3 = 5; a 200-byte payload costs 1 + 2 + 200 = 203,
            // because the length needs two varint bytes.
            if (!payload.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, payload);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes the tag, the length and the bytes only when the payload is non-empty.
            if (!payload.isEmpty()) {
                output.writeBytes(1, payload);
            }
        }


        private static final Payload DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Payload();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<Payload> PARSER;
    }

    public interface ValueChoiceOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding an unsigned id at field 1 plus a one-of value: either a boolean at field 2
     * or an unsigned number at field 3. valueCase_ records which of the two is present.
     */
    public  static final class ValueChoice extends
            com.google.protobuf.GeneratedMessageLite<
                    ValueChoice, ValueChoice.ValueChoiceBuilder> implements
            ValueChoiceOrBuilder {
        private ValueChoice() {
        }
        // Which oneof field is held in value: 0 = none, 2 = boolean, 3 = integer.
        private int valueCase_ = 0;
        /**
         * Holds a Boolean while valueCase_ is 2 and an Integer while it is 3. The casts in
         * getSerializedSize and writeTo depend on this pairing, so both fields must always be set
         * together.
         */
        private Object value;
        /**
         * The case numbers equal the field numbers of the choices, with 0 meaning neither, so the
         * stored int maps straight to a constant.
         */
        public enum ValueCase
                implements com.google.protobuf.Internal.EnumLite {
            BOOLEAN(2),
            INTEGER(3),
            VALUE_NOT_SET(0);
            private final int value;
            private ValueCase(int value) {
                this.value = value;
            }

            /**
             * Returns null for any other number. valueCase_ is only ever given 0, 2, 3 or the
             * other message's value, so lookups here always find a constant.
             */
            public static ValueCase forNumber(int value) {
                switch (value) {
                    case 2: return BOOLEAN;
                    case 3: return INTEGER;
                    case 0: return VALUE_NOT_SET;
                    default: return null;
                }
            }
            public int getNumber() {
                return this.value;
            }
        };

        /**
         * Unsigned id, left out when 0 and merged like the other plain ints.
         */
        private int id;

        public static ValueChoice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<ValueChoice> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class ValueChoiceBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        ValueChoice, ValueChoiceBuilder> implements
                ValueChoiceOrBuilder {
            private ValueChoiceBuilder() {
                super(DEFAULT_INSTANCE);
            }

        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ValueChoice();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new ValueChoiceBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    ValueChoice other = (ValueChoice) arg1;
                    id = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            id != 0, id, other.id != 0, other.id);
                    // The switch follows the other message's choice, because a merge brings in
                    // whichever choice the other side holds.
                    switch (ValueCase.forNumber(other.valueCase_)) {
                        case BOOLEAN: {
                            // The first argument says whether both sides hold the same choice. For
                            // a merge, the result is the other side's Boolean.
                            value = visitor.visitOneofBoolean(
                                    valueCase_ == 2, value, other.value);
                            break;
                        }
                        case INTEGER: {
                            // Same as the boolean case, for an Integer held under case 3.
                            value = visitor.visitOneofInt(
                                    valueCase_ == 3, value, other.value);
                            break;
                        }
                        case VALUE_NOT_SET: {
                            // When the other side holds no choice, this side's value and case stay
                            // as they are.
                            visitor.visitOneofNotSet(valueCase_ != 0);
                            break;
                        }
                    }
                    // Only a merge copies the case number, and only when the other side holds a
                    // choice. Merging {boolean true} into {integer 7} leaves case 2 with true.
                    if (visitor ==
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        if (other.valueCase_ != 0) {
                            this.valueCase_ = other.valueCase_;
                        }

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    case 8: {


                                        this.id = input.readUInt32();
                                        break;
                                    }
                                    // Tag 16 chooses the boolean and boxes the read value, so the
                                    // case and the value change together.
                                    case 16: {
                                        valueCase_ = 2;
                                        value = input.readBool();
                                        break;
                                    }
                                    // Tag 24 chooses the number. If field 2 and then field 3
                                    // arrive, the last one wins: case 3 with its Integer.
                                    case 24: {
                                        valueCase_ = 3;
                                        value = input.readUInt32();
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (ValueChoice.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<ValueChoice>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (id != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, id);
            }
            // Presence depends on the case, not on the value, so a chosen false still costs 2
            // bytes: unlike plain booleans, it survives encoding.
            if (valueCase_ == 2) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, (Boolean) value);
            }
            if (valueCase_ == 3) {
                // A chosen number 300 costs 1 tag + 2 varint bytes = 3.
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(3, (Integer) value);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            if (id != 0) {
                output.writeUInt32(1, id);
            }
            // Writes the id first, then at most one choice, because valueCase_ can match only one
            // of the two tests.
            if (valueCase_ == 2) {
                output.writeBool(2, (Boolean) value);
            }
            if (valueCase_ == 3) {
                output.writeUInt32(3, (Integer) value);
            }
        }


        private static final ValueChoice DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ValueChoice();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<ValueChoice> PARSER;
    }

    public interface DeviceInfoOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding seven UTF-8 strings at fields 1, 2 and 4 to 8, and a repeated enum at field
     * 3. Each string is left out when empty, and the enum list is written as one tag per value.
     */
    public  static final class DeviceInfo extends
            com.google.protobuf.GeneratedMessageLite<
                    DeviceInfo, DeviceInfo.DeviceInfoBuilder> implements
            DeviceInfoOrBuilder {
        private DeviceInfo() {
        }
        /**
         * These public strings are never null, and "" means absent; setting them after the size
         * has been cached leaves the cached size stale.
         */
        public String title = "";
        public String artist = "";
        /**
         * Raw enum numbers; starts as the frozen empty list, copied before the first add.
         */
        private com.google.protobuf.Internal.IntList types_ = emptyIntList();
        private static final com.google.protobuf.Internal.ListAdapter.Converter<
                Integer, ControlEnums.TransportType> types_converter_ =
                new com.google.protobuf.Internal.ListAdapter.Converter<
                        Integer, ControlEnums.TransportType>() {
                    @Override
                    public ControlEnums.TransportType convert(Integer from) {
                        ControlEnums.TransportType result = ControlEnums.TransportType.forNumber(from);
                        return result == null ? ControlEnums.TransportType.UNRECOGNIZED : result;
                    }
                };
        private String album = "";
        public String id = "";
        private String url = "";
        public String imageUrl = "";
        public String description = "";

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class DeviceInfoBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        DeviceInfo, DeviceInfoBuilder> implements
                DeviceInfoOrBuilder {
            private DeviceInfoBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceInfo();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the type list. The strings need no freezing, because String values
                    // cannot change.
                    types_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new DeviceInfoBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    DeviceInfo other = (DeviceInfo) arg1;
                    // Each string merges on its own, so an empty string on the other side never
                    // clears a value here.
                    title = visitor.visitString(!title.isEmpty(), title,
                            !other.title.isEmpty(), other.title);
                    artist = visitor.visitString(!artist.isEmpty(), artist,
                            !other.artist.isEmpty(), other.artist);
                    // Types from the other message are appended after this one's.
                    types_= visitor.visitIntList(types_, other.types_);
                    album = visitor.visitString(!album.isEmpty(), album,
                            !other.album.isEmpty(), other.album);
                    id = visitor.visitString(!id.isEmpty(), id,
                            !other.id.isEmpty(), other.id);
                    url = visitor.visitString(!url.isEmpty(), url,
                            !other.url.isEmpty(), other.url);
                    imageUrl = visitor.visitString(!imageUrl.isEmpty(), imageUrl,
                            !other.imageUrl.isEmpty(), other.imageUrl);
                    description = visitor.visitString(!description.isEmpty(), description,
                            !other.description.isEmpty(), other.description);
                    if (visitor ==
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 10 is field 1 (title), length-delimited, and must be
                                    // valid UTF-8.
                                    case 10: {
                                        String s = input.readStringRequireUtf8();

                                        this.title = s;
                                        break;
                                    }
                                    // Tag 18 is field 2 (artist).
                                    case 18: {
                                        String s = input.readStringRequireUtf8();

                                        this.artist = s;
                                        break;
                                    }
                                    // Tag 24 is field 3 as a single varint, the unpacked form.
                                    case 24: {
                                        if (!types_.isModifiable()) {
                                            types_ =
                                                    com.google.protobuf.GeneratedMessageLite.mutableCopy(types_);
                                        }
                                        types_.addInt(input.readEnum());
                                        break;
                                    }
                                    // Tag 26 is field 3 length-delimited: several varints packed
                                    // under one byte-count limit.
                                    case 26: {
                                        // Packed encoding
                                        if (!types_.isModifiable()) {
                                            types_ =
                                                    com.google.protobuf.GeneratedMessageLite.mutableCopy(types_);
                                        }
                                        // As in EnumValueList, the limit stops the loop exactly at
                                        // the block end, and popLimit afterwards restores the
                                        // enclosing limit.
                                        int length = input.readRawVarint32();
                                        int oldLimit = input.pushLimit(length);
                                        while(input.getBytesUntilLimit() > 0) {
                                            types_.addInt(input.readEnum());
                                        }
                                        input.popLimit(oldLimit);
                                        break;
                                    }
                                    // Tags 34, 42, 50, 58 and 66 are fields 4 to 8 with wire type
                                    // 2: field << 3 | 2.
                                    case 34: {
                                        String s = input.readStringRequireUtf8();

                                        this.album = s;
                                        break;
                                    }
                                    case 42: {
                                        String s = input.readStringRequireUtf8();

                                        this.id = s;
                                        break;
                                    }
                                    case 50: {
                                        String s = input.readStringRequireUtf8();

                                        this.url = s;
                                        break;
                                    }
                                    case 58: {
                                        String s = input.readStringRequireUtf8();

                                        this.imageUrl = s;
                                        break;
                                    }
                                    case 66: {
                                        String s = input.readStringRequireUtf8();

                                        this.description = s;
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (DeviceInfo.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<DeviceInfo>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!title.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, title);
            }
            if (!artist.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, artist);
            }
            int dataSize = 0;
            // Worked size for types [2, 3]: 2 data bytes plus 2 tag bytes = 4. The tag for field 3
            // (24) fits in one byte, which the per-element count assumes.
            for (int i = 0; i < types_.size(); i++) {
                dataSize += com.google.protobuf.CodedOutputStream.computeEnumSizeNoTag(types_.getInt(i));
            }
            // One tag byte per element, written unpacked
            size += dataSize + types_.size() * 1;
            if (!album.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, album);
            }
            if (!id.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, id);
            }
            if (!url.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(6, url);
            }
            if (!imageUrl.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(7, imageUrl);
            }
            if (!description.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(8, description);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Fields are written in ascending number order, with the types between artist and
            // album, matching the size count's order.
            if (!title.isEmpty()) {
                output.writeString(1, title);
            }
            if (!artist.isEmpty()) {
                output.writeString(2, artist);
            }
            for (int i = 0; i < types_.size(); i++) {
                // Each type gets its own tag-24 entry, so a list that arrived packed goes out
                // unpacked.
                output.writeEnum(3, types_.getInt(i));
            }
            if (!album.isEmpty()) {
                output.writeString(4, album);
            }
            if (!id.isEmpty()) {
                output.writeString(5, id);
            }
            if (!url.isEmpty()) {
                output.writeString(6, url);
            }
            if (!imageUrl.isEmpty()) {
                output.writeString(7, imageUrl);
            }
            if (!description.isEmpty()) {
                output.writeString(8, description);
            }
        }

        private int bitField0_;

        private static final DeviceInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new DeviceInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<DeviceInfo> PARSER;
    }

    public interface SessionConfigOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding two optional nested messages: AudioConfig at field 1 and UInt32Setting at
     * field 2. Presence is tracked by null rather than by content.
     */
    public  static final class SessionConfig extends
            com.google.protobuf.GeneratedMessageLite<
                    SessionConfig, SessionConfig.SessionConfigBuilder> implements
            SessionConfigOrBuilder {
        private SessionConfig() {
        }
        /**
         * null means absent. A present AudioConfig with every field at its default is still
         * encoded.
         */
        private AudioConfig audioConfig;
        /**
         * Stands in the default instance for a missing config, so the serializers, which call it
         * only after a null check, get a message either way.
         */
        private AudioConfig getAudioConfig() {
            return audioConfig == null ? AudioConfig.getDefaultInstance() : audioConfig;
        }

        private UInt32Setting settings;
        /**
         * Public read access that never returns null: callers get UInt32Setting's default
         * instance, with value 0, when no settings were sent.
         */
        public final UInt32Setting getSettings() {
            return settings == null ? UInt32Setting.getDefaultInstance() : settings;
        }
        public static SessionConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<SessionConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class SessionConfigBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        SessionConfig, SessionConfigBuilder> implements
                SessionConfigOrBuilder {
            private SessionConfigBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SessionConfig();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new SessionConfigBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    SessionConfig other = (SessionConfig) arg1;
                    // A merge combines both nested configs when both are present, and otherwise
                    // keeps whichever one exists.
                    audioConfig = (AudioConfig) visitor.visitMessage(audioConfig, other.audioConfig);
                    settings = (UInt32Setting) visitor.visitMessage(settings, other.settings);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    // The registry is passed on to each nested readMessage call.
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 10 is field 1, length-delimited, and holds one
                                    // AudioConfig.
                                    case 10: {
                                        // A builder of the config read so far is kept, so a
                                        // repeated field 1 merges into it rather than replacing
                                        // it: a first occurrence setting source and a second
                                        // setting format leave both set.
                                        AudioConfig.AudioConfigBuilder subBuilder = null;
                                        if (audioConfig != null) {
                                            subBuilder = audioConfig.toBuilder();
                                        }
                                        audioConfig = input.readMessage(AudioConfig.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(audioConfig);
                                            // buildPartial returns the merged config without an
                                            // initialization check.
                                            audioConfig = subBuilder.buildPartial();
                                        }

                                        break;
                                    }
                                    // Tag 18 holds one UInt32Setting. A later occurrence with
                                    // value 0 keeps an earlier 5, because the merge ignores zeros.
                                    case 18: {
                                        UInt32Setting.UInt32SettingBuilder subBuilder = null;
                                        if (settings != null) {
                                            subBuilder = settings.toBuilder();
                                        }
                                        settings = input.readMessage(UInt32Setting.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(settings);
                                            settings = subBuilder.buildPartial();
                                        }

                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (SessionConfig.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<SessionConfig>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // A present but empty config costs 2 bytes (tag plus a zero length), so presence
            // survives encoding.
            if (audioConfig != null) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, getAudioConfig());
            }
            if (settings != null) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getSettings());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Order and null checks match the size count. The getter is used only after the field
            // has been checked.
            if (audioConfig != null) {
                output.writeMessage(1, getAudioConfig());
            }
            if (settings != null) {
                output.writeMessage(2, getSettings());
            }
        }


        private static final SessionConfig DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SessionConfig();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<SessionConfig> PARSER;
    }

    public interface AudioConfigOrBuilder extends MessageLiteOrBuilder {}

    /**
     * Nested message holding three enums at fields 1 to 3, kept as raw numbers; SessionConfig
     * reads it through this type's parser.
     */
    public  static final class AudioConfig extends
            com.google.protobuf.GeneratedMessageLite<
                    AudioConfig, AudioConfig.AudioConfigBuilder> implements
            AudioConfigOrBuilder {
        private AudioConfig() {
        }
        /**
         * The three fields keep raw enum numbers, so numbers this code does not know survive
         * re-encoding.
         */
        private int source;
        private int format;
        private int channel;

        public static AudioConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<AudioConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class AudioConfigBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        AudioConfig, AudioConfigBuilder> implements
                AudioConfigOrBuilder {
            private AudioConfigBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AudioConfig();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new AudioConfigBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    AudioConfig other = (AudioConfig) arg1;
                    // Each number merges on its own, and a 0 on the other side keeps the current
                    // value.
                    source = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            source != 0, source, other.source != 0, other.source);
                    format = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            format != 0, format, other.format != 0, other.format);
                    channel = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            channel != 0, channel, other.channel != 0, other.channel);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tags 8, 16 and 24 are fields 1, 2 and 3, each an enum
                                    // varint.
                                    case 8: {
                                        int rawValue = input.readEnum();

                                        this.source = rawValue;
                                        break;
                                    }
                                    case 16: {
                                        int rawValue = input.readEnum();

                                        this.format = rawValue;
                                        break;
                                    }
                                    case 24: {
                                        int rawValue = input.readEnum();

                                        this.channel = rawValue;
                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (AudioConfig.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<AudioConfig>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Each field is left out when it equals the number of the named ControlEnums constant,
            // so those constants decide which values count as defaults on the wire.
            if (source != ControlEnums.MicrophoneMode.CLOSE_TALK.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, source);
            }
            if (format != ControlEnums.AudioCodec.PCM_L16_16KHZ_MONO.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(2, format);
            }
            if (channel != ControlEnums.AudioRoute.STREAM.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(3, channel);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Uses the same three default tests as the size count, in the same order.
            if (source != ControlEnums.MicrophoneMode.CLOSE_TALK.getNumber()) {
                output.writeEnum(1, source);
            }
            if (format != ControlEnums.AudioCodec.PCM_L16_16KHZ_MONO.getNumber()) {
                output.writeEnum(2, format);
            }
            if (channel != ControlEnums.AudioRoute.STREAM.getNumber()) {
                output.writeEnum(3, channel);
            }
        }


        private static final AudioConfig DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AudioConfig();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<AudioConfig> PARSER;
    }

    public interface VoiceTriggerOrBuilder
            extends MessageLiteOrBuilder {
    }

    /**
     * Message holding a trigger type enum at field 1 and optional TriggerOptions at field 2. The
     * options are present only when not null.
     */
    public  static final class VoiceTrigger extends
            com.google.protobuf.GeneratedMessageLite<
                    VoiceTrigger, VoiceTrigger.VoiceTriggerBuilder> implements
            VoiceTriggerOrBuilder {
        private VoiceTrigger() {
        }
        public interface TriggerOptionsOrBuilder
                extends MessageLiteOrBuilder {
        }

        /**
         * Nested message holding two unsigned numbers at fields 1 and 2, each left out when 0.
         */
        public  static final class TriggerOptions extends
                com.google.protobuf.GeneratedMessageLite<
                        TriggerOptions, TriggerOptions.TriggerOptionsBuilder> implements
                TriggerOptionsOrBuilder {
            private TriggerOptions() {
            }
            /**
             * Both are unsigned 32-bit wire values kept in signed ints, with no range check.
             */
            private int pressMs;
            private int releaseMs;

            public static TriggerOptions getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static com.google.protobuf.Parser<TriggerOptions> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public static final class TriggerOptionsBuilder extends
                    com.google.protobuf.GeneratedMessageLite.Builder<
                            TriggerOptions, TriggerOptionsBuilder> implements
                    TriggerOptionsOrBuilder {
                private TriggerOptionsBuilder() {
                    super(DEFAULT_INSTANCE);
                }
            }

            @Override
            protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                                 Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new TriggerOptions();
                    }
                    case IS_INITIALIZED: {
                        return DEFAULT_INSTANCE;
                    }
                    case MAKE_IMMUTABLE: {
                        return null;
                    }
                    case NEW_BUILDER: {
                        return new TriggerOptionsBuilder();
                    }
                    case VISIT: {
                        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                        TriggerOptions other = (TriggerOptions) arg1;
                        // A merge overwrites each number only with a nonzero value from the other
                        // side.
                        pressMs = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                                pressMs != 0, pressMs, other.pressMs != 0, other.pressMs);
                        releaseMs = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                                releaseMs != 0, releaseMs, other.releaseMs != 0, other.releaseMs);
                        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                        return this;
                    }
                    case MERGE_FROM_STREAM: {
                        com.google.protobuf.CodedInputStream input =
                                (com.google.protobuf.CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else {
                                    switch (tag) {
                                        // Tag 8 is field 1 and tag 16 is field 2, both varints;
                                        // the last occurrence wins.
                                        case 8: {


                                            this.pressMs = input.readUInt32();
                                            break;
                                        }
                                        case 16: {


                                            this.releaseMs = input.readUInt32();
                                            break;
                                        }
                                        default: {
                                            if (!input.skipField(tag)) {
                                                done = true;
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (java.io.IOException e) {
                                throw new RuntimeException(
                                        new com.google.protobuf.InvalidProtocolBufferException(
                                                e.getMessage()).setUnfinishedMessage(this));
                            } finally {
                            }
                        }
                        // falls through: parsing returns the default instance
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        // Lazy initialization
                        if (PARSER == null) {
                            synchronized (TriggerOptions.class) {
                                if (PARSER == null) {
                                    PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TriggerOptions>(
                                            DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    }
                }
                throw new UnsupportedOperationException();
            }

            @Override
            public final int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                // pressMs 500 costs 1 + 2 = 3 bytes; releaseMs 0 costs nothing, so the options
                // encode to 3 bytes.
                if (pressMs != 0) {
                    size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, pressMs);
                }
                if (releaseMs != 0) {
                    size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, releaseMs);
                }
                memoizedSerializedSize = size;
                return size;
            }

            @Override
            public final void writeTo(CodedOutputStream output) throws IOException {
                if (pressMs != 0) {
                    output.writeUInt32(1, pressMs);
                }
                if (releaseMs != 0) {
                    output.writeUInt32(2, releaseMs);
                }
            }


            private static final TriggerOptions DEFAULT_INSTANCE;
            static {
                DEFAULT_INSTANCE = new TriggerOptions();
                DEFAULT_INSTANCE.makeImmutable();
            }

            private volatile static com.google.protobuf.Parser<TriggerOptions> PARSER;
        }

        /**
         * Raw trigger number, kept even when TriggerType has no constant for it.
         */
        public int type;

        /**
         * null means no options were sent; getOptions turns null into the default instance.
         */
        private TriggerOptions options;
        /**
         * Called by the serializers only after the null check, so it always returns the stored
         * options there.
         */
        private TriggerOptions getOptions() {
            return options == null ? TriggerOptions.getDefaultInstance() : options;
        }
        public static VoiceTrigger getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.protobuf.Parser<VoiceTrigger> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wire numbers for the trigger type. Number 2 has no constant, so forNumber(2) returns
         * null.
         */
        public enum TriggerType
                implements com.google.protobuf.Internal.EnumLite {
            NONE(0),
            PRESS_AND_HOLD(1),
            TAP(3),
            WAKEWORD(4),
            UNRECOGNIZED(-1),
            ;


            @Override
            public int getNumber() {
                return value;
            }

            /**
             * Returns null for 2, for anything above 4 and for -1.
             */
            public static TriggerType forNumber(int value) {
                switch (value) {
                    case 0: return NONE;
                    case 1: return PRESS_AND_HOLD;
                    case 3: return TAP;
                    case 4: return WAKEWORD;
                    default: return null;
                }
            }

            private static final com.google.protobuf.Internal.EnumLiteMap<
                    TriggerType> internalValueMap =
                    new com.google.protobuf.Internal.EnumLiteMap<TriggerType>() {
                        public TriggerType findValueByNumber(int number) {
                            return TriggerType.forNumber(number);
                        }
                    };


            private final int value;

            private TriggerType(int value) {
                this.value = value;
            }
        }

        public static final class VoiceTriggerBuilder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        VoiceTrigger, VoiceTriggerBuilder> implements
                VoiceTriggerOrBuilder {
            private VoiceTriggerBuilder() {
                super(DEFAULT_INSTANCE);
            }
        }

        @Override
        protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                                             Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new VoiceTrigger();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new VoiceTriggerBuilder();
                }
                case VISIT: {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    VoiceTrigger other = (VoiceTrigger) arg1;
                    // A NONE (0) on the other side leaves this type unchanged during a merge.
                    type = ((com.google.protobuf.GeneratedMessageLite.Visitor) visitor).visitInt(
                            type != 0, type, other.type != 0, other.type);
                    // Combines both option messages when both exist, and otherwise keeps the one
                    // that is present.
                    options = (TriggerOptions) visitor.visitMessage(options, other.options);
                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor mergeFromVisitor =
                            com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else {
                                switch (tag) {
                                    // Tag 8: field 1 as a raw enum varint.
                                    case 8: {
                                        int rawValue = input.readEnum();

                                        this.type = rawValue;
                                        break;
                                    }
                                    // Tag 18: field 2, length-delimited. As in SessionConfig, a
                                    // repeated occurrence is merged into the options read earlier
                                    // rather than replacing them.
                                    case 18: {
                                        VoiceTrigger.TriggerOptions.TriggerOptionsBuilder subBuilder = null;
                                        if (options != null) {
                                            subBuilder = options.toBuilder();
                                        }
                                        options = input.readMessage(VoiceTrigger.TriggerOptions.parser(), extensionRegistry);
                                        if (subBuilder != null) {
                                            subBuilder.mergeFrom(options);
                                            options = subBuilder.buildPartial();
                                        }

                                        break;
                                    }
                                    default: {
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(
                                    new com.google.protobuf.InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                    // falls through: parsing returns the default instance
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazy initialization
                    if (PARSER == null) {
                        synchronized (VoiceTrigger.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<VoiceTrigger>(
                                        DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }

        @Override
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            // Worked size: TAP (3) costs 2 bytes, and options holding pressMs 500 cost 1 + 1 + 3 =
            // 5, giving 7. NONE with no options costs 0.
            if (type != TriggerType.NONE.getNumber()) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, type);
            }
            if (options != null) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, getOptions());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes the type, then the options, under the same conditions as the size count.
            if (type != TriggerType.NONE.getNumber()) {
                output.writeEnum(1, type);
            }
            if (options != null) {
                output.writeMessage(2, getOptions());
            }
        }


        /**
         * Frozen shared instance, with type NONE and options null.
         */
        private static final VoiceTrigger DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new VoiceTrigger();
            DEFAULT_INSTANCE.makeImmutable();
        }

        private volatile static com.google.protobuf.Parser<VoiceTrigger> PARSER;
    }

}
