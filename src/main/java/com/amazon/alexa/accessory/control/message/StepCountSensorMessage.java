/*
 * Sends one step-count action as enum field 1 of a protobuf-lite message. StepCountAction maps the
 * numbers 0 to 2 to named actions. The parser reads tag 8 into action_ as a raw number, and
 * writeTo omits the field when it equals ENABLE_STEP_COUNT_SENSOR's number, 0. As a result, an
 * enable request encodes as an empty message. dynamicMethod connects the runtime to instance
 * creation, merging, parsing and the shared default and parser.
 */
package com.amazon.alexa.accessory.control.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StepCountSensorMessage extends GeneratedMessageLite<StepCountSensorMessage, StepCountSensorMessage.StepCountSensorMessageBuilder> implements StepCountSensorMessageOrBuilder {
    private static final StepCountSensorMessage DEFAULT_INSTANCE = new StepCountSensorMessage();
    private static volatile Parser<StepCountSensorMessage> PARSER = null;
    /**
     * Raw enum number from the wire; it is not limited to the numbers StepCountAction names.
     */
    private int action_;

    public enum StepCountAction implements Internal.EnumLite {
        ENABLE_STEP_COUNT_SENSOR(0),
        DISABLE_STEP_COUNT_SENSOR(1),
        CLEAR_STEP_COUNT(2),
        UNRECOGNIZED(-1);

        /**
         * Lets the protobuf runtime resolve numbers to constants; it simply forwards to forNumber.
         */
        private static final Internal.EnumLiteMap<StepCountAction> internalValueMap = new Internal.EnumLiteMap<StepCountAction>() {
            public final StepCountAction findValueByNumber(int i) {
                return StepCountAction.forNumber(i);
            }
        };
        private final int value;

        public final int getNumber() {
            return this.value;
        }

        /**
         * Only 0, 1 and 2 map to constants. For example, forNumber(2) gives CLEAR_STEP_COUNT.
         */
        public static StepCountAction forNumber(int value) {
            switch (value) {
                case 0:
                    return ENABLE_STEP_COUNT_SENSOR;
                case 1:
                    return DISABLE_STEP_COUNT_SENSOR;
                case 2:
                    return CLEAR_STEP_COUNT;
                // Any other number, including -1, returns null; UNRECOGNIZED is never returned
                // here.
                default:
                    return null;
            }
        }

        private StepCountAction(int value) {
            this.value = value;
        }
    }

    public static final class StepCountSensorMessageBuilder extends Builder<StepCountSensorMessage, StepCountSensorMessageBuilder> implements StepCountSensorMessageOrBuilder {
        private StepCountSensorMessageBuilder() {
            super(StepCountSensorMessage.DEFAULT_INSTANCE);
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        boolean z = true;
        int i = 0;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StepCountSensorMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case VISIT:
                Visitor visitor = (Visitor) arg1;
                StepCountSensorMessage other = (StepCountSensorMessage) arg2;
                // Each side's action counts as present only when nonzero, because 0 is the proto3
                // default. For example, this=0 and other=1 pass (false, 0, true, 1) to visitInt.
                boolean z2 = this.action_ != 0;
                int i2 = this.action_;
                if (other.action_ == 0) {
                    z = false;
                }
                this.action_ = visitor.visitInt(z2, i2, z, other.action_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                while (i == 0) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint. Any other nonzero tag is skipped, and
                            // tag 0 ends the input.
                            if (tag == 8) {
                                // Repeated occurrences overwrite one another, leaving the last
                                // action read.
                                this.action_ = input.readEnum();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        // Set at end of input or when skipField refuses a tag; this stops the
                        // loop.
                        i = 1;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Lazy one-time parser creation under the class lock; the volatile field lets
                    // later callers skip the lock.
                    synchronized (StepCountSensorMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new StepCountSensorMessageBuilder();
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    private StepCountSensorMessage() {
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Action 0 is left out. For example, CLEAR_STEP_COUNT writes the two bytes 0x08 0x02.
        if (this.action_ != StepCountAction.ENABLE_STEP_COUNT_SENSOR.getNumber()) {
            output.writeEnum(1, this.action_);
        }
    }

    public final int getSerializedSize() {
        // Uses the same omission rule as writeTo and caches the result. For example, action 1
        // caches 2, and action 0 caches 0.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.action_ != StepCountAction.ENABLE_STEP_COUNT_SENSOR.getNumber()) {
            size = 0 + CodedOutputStream.computeEnumSize(1, this.action_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Parser<StepCountSensorMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
