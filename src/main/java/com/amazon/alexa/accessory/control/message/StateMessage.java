/*
 * Protobuf lite message holding a single enum field 1, state, stored as the raw AssistantState
 * number. A caller gets a Builder from newBuilder, sets the value with setState and builds;
 * parsing and merging go through dynamicMethod. getSerializedSize and writeTo drop field 1
 * whenever state equals the number of AssistantState.IDLE.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums.AssistantState;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class StateMessage extends GeneratedMessageLite<StateMessage, StateMessage.Builder> implements StateMessageOrBuilder {
    private static final StateMessage DEFAULT_INSTANCE = new StateMessage();
    private static volatile Parser<StateMessage> PARSER;
    /**
     * Raw number rather than the enum, so a parsed value that AssistantState lacks is still kept.
     */
    private int state;

    private StateMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<StateMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z = true;
        boolean z2 = false;
        switch (methodToInvoke) {
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                StateMessage other = (StateMessage) arg1;
                // Zero counts as unset on each side; a merge takes other.state only when it is
                // non-zero.
                boolean z3 = this.state != 0;
                int i = this.state;
                if (other.state == 0) {
                    z = false;
                }
                this.state = visitor.visitInt(z3, i, z, other.state);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                // Loops until tag 0 at end of input or an end-group tag. Tag 8 is field 1 as a
                // varint, and a repeat overwrites the earlier value.
                while (!z2) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            z2 = true;
                        } else if (tag == 8) {
                            this.state = input.readEnum();
                        } else {
                            // Unrecognised fields are skipped and dropped.
                            if (!input.skipField(tag)) {
                                z2 = true;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked with this partial message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Creates the shared parser once; reading the volatile field outside the lock
                // avoids locking after the first call.
                if (PARSER == null) {
                    synchronized (StateMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case NEW_MUTABLE_INSTANCE:
                return new StateMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                // The private no-arg constructor is reachable here because Builder is nested in
                // this class.
                return new Builder();
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    @Override
    public final int getSerializedSize() {
        // Cached after the first computation, so the value reflects state at that moment.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        // At the number of IDLE the size is 0. Otherwise it is the tag plus the varint, for
        // example 2 bytes for a state of 1 that is not IDLE.
        if (this.state != AssistantState.IDLE.getNumber()) {
            size2 = 0 + CodedOutputStream.computeEnumSize(1, this.state);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Same condition as the size calculation, so the output length agrees with
        // getSerializedSize.
        if (this.state != AssistantState.IDLE.getNumber()) {
            output.writeEnum(1, this.state);
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }


    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StateMessage, Builder> implements StateMessageOrBuilder {
        private Builder() {
            super(StateMessage.DEFAULT_INSTANCE);
        }

        Builder(byte b) {
            this();
        }

        /**
         * Copies the instance on write before the null check, then stores the constant's number; a
         * null value throws NullPointerException.
         */
        public final Builder setState(AssistantState value) {
            copyOnWrite();
            if (value == null) {
                throw new NullPointerException();
            }
            this.instance.state = value.getNumber();
            return this;
        }
    }
}
