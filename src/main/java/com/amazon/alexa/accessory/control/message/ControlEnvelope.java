package com.amazon.alexa.accessory.control.message;

/**
 * Envelope, numbered as ControlMessage: getCommand() is the command, payloadCase/payload the payload case and value.
 */
public final class ControlEnvelope extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.message.ControlEnvelope, com.amazon.alexa.accessory.control.message.ControlEnvelope.Builder> {
    private static final com.amazon.alexa.accessory.control.message.ControlEnvelope DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.ControlEnvelope> PARSER;
    public int command = 0;
    public int payloadCase = 0;
    public Object payload;

    private ControlEnvelope() {
    }

    public enum PayloadCase implements com.google.protobuf.Internal.EnumLite {
        RESPONSE(9),
        PROVIDE_SPEECH(10),
        START_SPEECH(11),
        STOP_SPEECH(12),
        ENDPOINT_SPEECH(13),
        NOTIFY_SPEECH_STATE(14),
        CHANGE_LOCAL_FRIENDLY_NAME(19),
        GET_DEVICE_AUTHINFO(27),
        SET_DEVICE_AUTHSTATE(28),
        FORWARD_AT_COMMAND(40),
        SET_VA_FEATURE(56),
        SET_WTK_DEBUG_MODE(58),
        REPORT_WTK_EVENT(59),
        REQUEST_OTA_PROTOCOL(117),
        RESPONSE_OTA_PROTOCOL(118),
        SET_POWEROFF_TIME(125),
        NOTIFY_QUICK_WAKEUP(128),
        PAYLOAD_NOT_SET(0);
        private final int value;

        private PayloadCase(int value) {
            this.value = value;
        }

        public final int getNumber() {
            return this.value;
        }

        public static PayloadCase forNumber(int value) {
            switch (value) {
                case 9:
                    return RESPONSE;
                case 10:
                    return PROVIDE_SPEECH;
                case 11:
                    return START_SPEECH;
                case 12:
                    return STOP_SPEECH;
                case 13:
                    return ENDPOINT_SPEECH;
                case 14:
                    return NOTIFY_SPEECH_STATE;
                case 19:
                    return CHANGE_LOCAL_FRIENDLY_NAME;
                case 27:
                    return GET_DEVICE_AUTHINFO;
                case 28:
                    return SET_DEVICE_AUTHSTATE;
                case 40:
                    return FORWARD_AT_COMMAND;
                case 56:
                    return SET_VA_FEATURE;
                case 58:
                    return SET_WTK_DEBUG_MODE;
                case 59:
                    return REPORT_WTK_EVENT;
                case 117:
                    return REQUEST_OTA_PROTOCOL;
                case 118:
                    return RESPONSE_OTA_PROTOCOL;
                case 125:
                    return SET_POWEROFF_TIME;
                case 128:
                    return NOTIFY_QUICK_WAKEUP;
                case 0:
                    return PAYLOAD_NOT_SET;
                default:
                    return null;
            }
        }
    }

    public final com.amazon.alexa.accessory.control.ControlEnums.Opcode getCommand() {
        com.amazon.alexa.accessory.control.ControlEnums.Opcode found = com.amazon.alexa.accessory.control.ControlEnums.Opcode.forNumber(this.command);
        return found == null ? com.amazon.alexa.accessory.control.ControlEnums.Opcode.UNRECOGNIZED : found;
    }

    public final com.amazon.alexa.accessory.control.message.StartSpeech getStartSpeech() {
        return this.payloadCase == 11 ? (com.amazon.alexa.accessory.control.message.StartSpeech) this.payload : com.amazon.alexa.accessory.control.message.StartSpeech.newBuilder().build();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.amazon.alexa.accessory.control.message.ControlEnvelope parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return (com.amazon.alexa.accessory.control.message.ControlEnvelope) com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.ControlEnvelope> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (this.command != 0) {
            output.writeEnum(1, this.command);
        }
        if (this.payloadCase == 9) {
            output.writeMessage(9, (com.amazon.alexa.accessory.control.message.CommandResponse) this.payload);
        }
        if (this.payloadCase == 10) {
            output.writeMessage(10, (com.amazon.alexa.accessory.control.message.ProvideSpeech) this.payload);
        }
        if (this.payloadCase == 11) {
            output.writeMessage(11, (com.amazon.alexa.accessory.control.message.StartSpeech) this.payload);
        }
        if (this.payloadCase == 12) {
            output.writeMessage(12, (com.amazon.alexa.accessory.control.message.StopSpeech) this.payload);
        }
        if (this.payloadCase == 13) {
            output.writeMessage(13, (com.amazon.alexa.accessory.control.message.EndpointSpeech) this.payload);
        }
        if (this.payloadCase == 14) {
            output.writeMessage(14, (com.amazon.alexa.accessory.control.message.NotifySpeechState) this.payload);
        }
        if (this.payloadCase == 19) {
            output.writeMessage(19, (com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName) this.payload);
        }
        if (this.payloadCase == 27) {
            output.writeMessage(27, (com.amazon.alexa.accessory.control.message.u) this.payload);
        }
        if (this.payloadCase == 28) {
            output.writeMessage(28, (com.amazon.alexa.accessory.control.message.bu) this.payload);
        }
        if (this.payloadCase == 40) {
            output.writeMessage(40, (com.amazon.alexa.accessory.control.message.ForwardAtCommand) this.payload);
        }
        if (this.payloadCase == 56) {
            output.writeMessage(56, (com.amazon.alexa.accessory.control.message.SetVaFeature) this.payload);
        }
        if (this.payloadCase == 58) {
            output.writeMessage(58, (com.amazon.alexa.accessory.control.message.SetWtkDebugMode) this.payload);
        }
        if (this.payloadCase == 59) {
            output.writeMessage(59, (com.amazon.alexa.accessory.control.message.ReportWtkEvent) this.payload);
        }
        if (this.payloadCase == 117) {
            output.writeMessage(117, (com.amazon.alexa.accessory.control.message.RequestOtaProtocol) this.payload);
        }
        if (this.payloadCase == 118) {
            output.writeMessage(118, (com.amazon.alexa.accessory.control.message.ResponseOtaProtocol) this.payload);
        }
        if (this.payloadCase == 125) {
            output.writeMessage(125, (com.amazon.alexa.accessory.control.message.SetPowerOffTime) this.payload);
        }
        if (this.payloadCase == 128) {
            output.writeMessage(128, (com.amazon.alexa.accessory.control.message.NotifyQuickWakeup) this.payload);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.command != 0) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.command);
        }
        if (this.payloadCase == 9) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(9, (com.amazon.alexa.accessory.control.message.CommandResponse) this.payload);
        }
        if (this.payloadCase == 10) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(10, (com.amazon.alexa.accessory.control.message.ProvideSpeech) this.payload);
        }
        if (this.payloadCase == 11) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(11, (com.amazon.alexa.accessory.control.message.StartSpeech) this.payload);
        }
        if (this.payloadCase == 12) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(12, (com.amazon.alexa.accessory.control.message.StopSpeech) this.payload);
        }
        if (this.payloadCase == 13) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(13, (com.amazon.alexa.accessory.control.message.EndpointSpeech) this.payload);
        }
        if (this.payloadCase == 14) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(14, (com.amazon.alexa.accessory.control.message.NotifySpeechState) this.payload);
        }
        if (this.payloadCase == 19) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(19, (com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName) this.payload);
        }
        if (this.payloadCase == 27) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(27, (com.amazon.alexa.accessory.control.message.u) this.payload);
        }
        if (this.payloadCase == 28) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(28, (com.amazon.alexa.accessory.control.message.bu) this.payload);
        }
        if (this.payloadCase == 40) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(40, (com.amazon.alexa.accessory.control.message.ForwardAtCommand) this.payload);
        }
        if (this.payloadCase == 56) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(56, (com.amazon.alexa.accessory.control.message.SetVaFeature) this.payload);
        }
        if (this.payloadCase == 58) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(58, (com.amazon.alexa.accessory.control.message.SetWtkDebugMode) this.payload);
        }
        if (this.payloadCase == 59) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(59, (com.amazon.alexa.accessory.control.message.ReportWtkEvent) this.payload);
        }
        if (this.payloadCase == 117) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(117, (com.amazon.alexa.accessory.control.message.RequestOtaProtocol) this.payload);
        }
        if (this.payloadCase == 118) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(118, (com.amazon.alexa.accessory.control.message.ResponseOtaProtocol) this.payload);
        }
        if (this.payloadCase == 125) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(125, (com.amazon.alexa.accessory.control.message.SetPowerOffTime) this.payload);
        }
        if (this.payloadCase == 128) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(128, (com.amazon.alexa.accessory.control.message.NotifyQuickWakeup) this.payload);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.amazon.alexa.accessory.control.message.ControlEnvelope();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.amazon.alexa.accessory.control.message.ControlEnvelope other = (com.amazon.alexa.accessory.control.message.ControlEnvelope) arg1;
                this.command = visitor.visitInt(this.command != 0, this.command, other.command != 0, other.command);
                switch (PayloadCase.forNumber(other.payloadCase)) {
                    case RESPONSE:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 9, this.payload, other.payload);
                        break;
                    case PROVIDE_SPEECH:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 10, this.payload, other.payload);
                        break;
                    case START_SPEECH:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 11, this.payload, other.payload);
                        break;
                    case STOP_SPEECH:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 12, this.payload, other.payload);
                        break;
                    case ENDPOINT_SPEECH:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 13, this.payload, other.payload);
                        break;
                    case NOTIFY_SPEECH_STATE:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 14, this.payload, other.payload);
                        break;
                    case CHANGE_LOCAL_FRIENDLY_NAME:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 19, this.payload, other.payload);
                        break;
                    case GET_DEVICE_AUTHINFO:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 27, this.payload, other.payload);
                        break;
                    case SET_DEVICE_AUTHSTATE:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 28, this.payload, other.payload);
                        break;
                    case FORWARD_AT_COMMAND:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 40, this.payload, other.payload);
                        break;
                    case SET_VA_FEATURE:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 56, this.payload, other.payload);
                        break;
                    case SET_WTK_DEBUG_MODE:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 58, this.payload, other.payload);
                        break;
                    case REPORT_WTK_EVENT:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 59, this.payload, other.payload);
                        break;
                    case REQUEST_OTA_PROTOCOL:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 117, this.payload, other.payload);
                        break;
                    case RESPONSE_OTA_PROTOCOL:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 118, this.payload, other.payload);
                        break;
                    case SET_POWEROFF_TIME:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 125, this.payload, other.payload);
                        break;
                    case NOTIFY_QUICK_WAKEUP:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 128, this.payload, other.payload);
                        break;
                    case PAYLOAD_NOT_SET:
                        visitor.visitOneofNotSet(this.payloadCase != 0);
                        break;
                }
                if (visitor == MergeFromVisitor.INSTANCE && other.payloadCase != 0) {
                    this.payloadCase = other.payloadCase;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite registry = (com.google.protobuf.ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.command = input.readEnum();
                                break;
                            case 74: {
                                com.amazon.alexa.accessory.control.message.CommandResponse.Builder sub = this.payloadCase == 9 ? ((com.amazon.alexa.accessory.control.message.CommandResponse) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.CommandResponse.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.CommandResponse) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 9;
                                break;
                            }
                            case 82: {
                                com.amazon.alexa.accessory.control.message.ProvideSpeech.Builder sub = this.payloadCase == 10 ? ((com.amazon.alexa.accessory.control.message.ProvideSpeech) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.ProvideSpeech.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.ProvideSpeech) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 10;
                                break;
                            }
                            case 90: {
                                com.amazon.alexa.accessory.control.message.StartSpeech.Builder sub = this.payloadCase == 11 ? ((com.amazon.alexa.accessory.control.message.StartSpeech) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.StartSpeech.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.StartSpeech) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 11;
                                break;
                            }
                            case 98: {
                                com.amazon.alexa.accessory.control.message.StopSpeech.Builder sub = this.payloadCase == 12 ? ((com.amazon.alexa.accessory.control.message.StopSpeech) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.StopSpeech.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.StopSpeech) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 12;
                                break;
                            }
                            case 106: {
                                com.amazon.alexa.accessory.control.message.EndpointSpeech.Builder sub = this.payloadCase == 13 ? ((com.amazon.alexa.accessory.control.message.EndpointSpeech) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.EndpointSpeech.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.EndpointSpeech) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 13;
                                break;
                            }
                            case 114: {
                                com.amazon.alexa.accessory.control.message.NotifySpeechState.Builder sub = this.payloadCase == 14 ? ((com.amazon.alexa.accessory.control.message.NotifySpeechState) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.NotifySpeechState.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.NotifySpeechState) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 14;
                                break;
                            }
                            case 154: {
                                com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName.Builder sub = this.payloadCase == 19 ? ((com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 19;
                                break;
                            }
                            case 218: {
                                com.amazon.alexa.accessory.control.message.u.Builder sub = this.payloadCase == 27 ? ((com.amazon.alexa.accessory.control.message.u) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.u.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.u) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 27;
                                break;
                            }
                            case 226: {
                                com.amazon.alexa.accessory.control.message.bu.Builder sub = this.payloadCase == 28 ? ((com.amazon.alexa.accessory.control.message.bu) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.bu.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.bu) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 28;
                                break;
                            }
                            case 322: {
                                com.amazon.alexa.accessory.control.message.ForwardAtCommand.Builder sub = this.payloadCase == 40 ? ((com.amazon.alexa.accessory.control.message.ForwardAtCommand) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.ForwardAtCommand.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.ForwardAtCommand) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 40;
                                break;
                            }
                            case 450: {
                                com.amazon.alexa.accessory.control.message.SetVaFeature.Builder sub = this.payloadCase == 56 ? ((com.amazon.alexa.accessory.control.message.SetVaFeature) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.SetVaFeature.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.SetVaFeature) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 56;
                                break;
                            }
                            case 466: {
                                com.amazon.alexa.accessory.control.message.SetWtkDebugMode.Builder sub = this.payloadCase == 58 ? ((com.amazon.alexa.accessory.control.message.SetWtkDebugMode) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.SetWtkDebugMode.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.SetWtkDebugMode) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 58;
                                break;
                            }
                            case 474: {
                                com.amazon.alexa.accessory.control.message.ReportWtkEvent.Builder sub = this.payloadCase == 59 ? ((com.amazon.alexa.accessory.control.message.ReportWtkEvent) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.ReportWtkEvent.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.ReportWtkEvent) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 59;
                                break;
                            }
                            case 938: {
                                com.amazon.alexa.accessory.control.message.RequestOtaProtocol.Builder sub = this.payloadCase == 117 ? ((com.amazon.alexa.accessory.control.message.RequestOtaProtocol) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.RequestOtaProtocol.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.RequestOtaProtocol) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 117;
                                break;
                            }
                            case 946: {
                                com.amazon.alexa.accessory.control.message.ResponseOtaProtocol.Builder sub = this.payloadCase == 118 ? ((com.amazon.alexa.accessory.control.message.ResponseOtaProtocol) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.ResponseOtaProtocol.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.ResponseOtaProtocol) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 118;
                                break;
                            }
                            case 1002: {
                                com.amazon.alexa.accessory.control.message.SetPowerOffTime.Builder sub = this.payloadCase == 125 ? ((com.amazon.alexa.accessory.control.message.SetPowerOffTime) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.SetPowerOffTime.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.SetPowerOffTime) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 125;
                                break;
                            }
                            case 1026: {
                                com.amazon.alexa.accessory.control.message.NotifyQuickWakeup.Builder sub = this.payloadCase == 128 ? ((com.amazon.alexa.accessory.control.message.NotifyQuickWakeup) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.message.NotifyQuickWakeup.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.message.NotifyQuickWakeup) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 128;
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (com.amazon.alexa.accessory.control.message.ControlEnvelope.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.message.ControlEnvelope>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.message.ControlEnvelope();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.message.ControlEnvelope, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode value) {
            copyOnWrite();
            instance.command = value.getNumber();
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.CommandResponse value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 9;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ProvideSpeech value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 10;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.StartSpeech value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 11;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.StopSpeech value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 12;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.EndpointSpeech value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 13;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.NotifySpeechState value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 14;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 19;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.u value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 27;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.bu value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 28;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ForwardAtCommand value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 40;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.SetVaFeature value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 56;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.SetWtkDebugMode value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 58;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ReportWtkEvent value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 59;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.RequestOtaProtocol value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 117;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ResponseOtaProtocol value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 118;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.SetPowerOffTime value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 125;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.NotifyQuickWakeup value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 128;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.CommandResponse.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 9;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ProvideSpeech.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 10;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.StartSpeech.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 11;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.StopSpeech.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 12;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.EndpointSpeech.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 13;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.NotifySpeechState.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 14;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 19;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.u.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 27;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.bu.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 28;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ForwardAtCommand.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 40;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.SetVaFeature.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 56;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.SetWtkDebugMode.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 58;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ReportWtkEvent.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 59;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.RequestOtaProtocol.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 117;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.ResponseOtaProtocol.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 118;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.SetPowerOffTime.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 125;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.message.NotifyQuickWakeup.Builder value) {
            copyOnWrite();
            instance.payload = value.build();
            instance.payloadCase = 128;
            return this;
        }

    }
}
