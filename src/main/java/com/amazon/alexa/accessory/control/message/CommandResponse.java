package com.amazon.alexa.accessory.control.message;

/**
 * Response: getCode() is the result code; payloadCase/payload the payload case and value, numbered as in ControlResponse.
 */
public final class CommandResponse extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.message.CommandResponse, com.amazon.alexa.accessory.control.message.CommandResponse.Builder> {
    private static final com.amazon.alexa.accessory.control.message.CommandResponse DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.CommandResponse> PARSER;
    public int code = 0;
    public int payloadCase = 0;
    public Object payload;

    private CommandResponse() {
    }

    public enum PayloadCase implements com.google.protobuf.Internal.EnumLite {
        DEVICE_INFORMATION(3),
        SPEECH_PROVIDER(15),
        DEVICE_BATTERY(16),
        DEVICE_AUTHINFO(19),
        POWER_OFF_TIME(20),
        MUSIC_INFO(21),
        VA_FEATURE(22),
        DEVICE_AUTH_STATUS(23),
        WTK_ENGINE_STATUS(24),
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
                case 3:
                    return DEVICE_INFORMATION;
                case 15:
                    return SPEECH_PROVIDER;
                case 16:
                    return DEVICE_BATTERY;
                case 19:
                    return DEVICE_AUTHINFO;
                case 20:
                    return POWER_OFF_TIME;
                case 21:
                    return MUSIC_INFO;
                case 22:
                    return VA_FEATURE;
                case 23:
                    return DEVICE_AUTH_STATUS;
                case 24:
                    return WTK_ENGINE_STATUS;
                case 0:
                    return PAYLOAD_NOT_SET;
                default:
                    return null;
            }
        }
    }

    public final com.amazon.alexa.accessory.control.ControlEnums.ResultCode getCode() {
        com.amazon.alexa.accessory.control.ControlEnums.ResultCode found = com.amazon.alexa.accessory.control.ControlEnums.ResultCode.forNumber(this.code);
        return found == null ? com.amazon.alexa.accessory.control.ControlEnums.ResultCode.UNRECOGNIZED : found;
    }

    public final com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation getDeviceInformation() {
        return this.payloadCase == 3 ? (com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation) this.payload : com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation.getDefaultInstance();
    }

    public static com.amazon.alexa.accessory.control.message.CommandResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.CommandResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (this.code != 0) {
            output.writeEnum(1, this.code);
        }
        if (this.payloadCase == 3) {
            output.writeMessage(3, (com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation) this.payload);
        }
        if (this.payloadCase == 15) {
            output.writeMessage(15, (com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider) this.payload);
        }
        if (this.payloadCase == 16) {
            output.writeMessage(16, (com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery) this.payload);
        }
        if (this.payloadCase == 19) {
            output.writeMessage(19, (com.amazon.alexa.accessory.control.DeviceMessages.e) this.payload);
        }
        if (this.payloadCase == 20) {
            output.writeMessage(20, (com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime) this.payload);
        }
        if (this.payloadCase == 21) {
            output.writeMessage(21, (com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo) this.payload);
        }
        if (this.payloadCase == 22) {
            output.writeMessage(22, (com.amazon.alexa.accessory.control.DeviceMessages.VaFeature) this.payload);
        }
        if (this.payloadCase == 23) {
            output.writeMessage(23, (com.amazon.alexa.accessory.control.DeviceMessages.g) this.payload);
        }
        if (this.payloadCase == 24) {
            output.writeMessage(24, (com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus) this.payload);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.code != 0) {
            size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.code);
        }
        if (this.payloadCase == 3) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(3, (com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation) this.payload);
        }
        if (this.payloadCase == 15) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(15, (com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider) this.payload);
        }
        if (this.payloadCase == 16) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(16, (com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery) this.payload);
        }
        if (this.payloadCase == 19) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(19, (com.amazon.alexa.accessory.control.DeviceMessages.e) this.payload);
        }
        if (this.payloadCase == 20) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(20, (com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime) this.payload);
        }
        if (this.payloadCase == 21) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(21, (com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo) this.payload);
        }
        if (this.payloadCase == 22) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(22, (com.amazon.alexa.accessory.control.DeviceMessages.VaFeature) this.payload);
        }
        if (this.payloadCase == 23) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(23, (com.amazon.alexa.accessory.control.DeviceMessages.g) this.payload);
        }
        if (this.payloadCase == 24) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(24, (com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus) this.payload);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.amazon.alexa.accessory.control.message.CommandResponse();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.amazon.alexa.accessory.control.message.CommandResponse other = (com.amazon.alexa.accessory.control.message.CommandResponse) arg1;
                this.code = visitor.visitInt(this.code != 0, this.code, other.code != 0, other.code);
                switch (PayloadCase.forNumber(other.payloadCase)) {
                    case DEVICE_INFORMATION:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 3, this.payload, other.payload);
                        break;
                    case SPEECH_PROVIDER:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 15, this.payload, other.payload);
                        break;
                    case DEVICE_BATTERY:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 16, this.payload, other.payload);
                        break;
                    case DEVICE_AUTHINFO:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 19, this.payload, other.payload);
                        break;
                    case POWER_OFF_TIME:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 20, this.payload, other.payload);
                        break;
                    case MUSIC_INFO:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 21, this.payload, other.payload);
                        break;
                    case VA_FEATURE:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 22, this.payload, other.payload);
                        break;
                    case DEVICE_AUTH_STATUS:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 23, this.payload, other.payload);
                        break;
                    case WTK_ENGINE_STATUS:
                        this.payload = visitor.visitOneofMessage(this.payloadCase == 24, this.payload, other.payload);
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
                                this.code = input.readEnum();
                                break;
                            case 26: {
                                com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation.Builder sub = this.payloadCase == 3 ? ((com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 3;
                                break;
                            }
                            case 122: {
                                com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider.Builder sub = this.payloadCase == 15 ? ((com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 15;
                                break;
                            }
                            case 130: {
                                com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery.Builder sub = this.payloadCase == 16 ? ((com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 16;
                                break;
                            }
                            case 154: {
                                com.amazon.alexa.accessory.control.DeviceMessages.e.Builder sub = this.payloadCase == 19 ? ((com.amazon.alexa.accessory.control.DeviceMessages.e) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.e.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.e) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 19;
                                break;
                            }
                            case 162: {
                                com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime.Builder sub = this.payloadCase == 20 ? ((com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 20;
                                break;
                            }
                            case 170: {
                                com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.Builder sub = this.payloadCase == 21 ? ((com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 21;
                                break;
                            }
                            case 178: {
                                com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.Builder sub = this.payloadCase == 22 ? ((com.amazon.alexa.accessory.control.DeviceMessages.VaFeature) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.VaFeature) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 22;
                                break;
                            }
                            case 186: {
                                com.amazon.alexa.accessory.control.DeviceMessages.g.Builder sub = this.payloadCase == 23 ? ((com.amazon.alexa.accessory.control.DeviceMessages.g) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.g.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.g) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 23;
                                break;
                            }
                            case 194: {
                                com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus.Builder sub = this.payloadCase == 24 ? ((com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus) this.payload).toBuilder() : null;
                                this.payload = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom((com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus) this.payload);
                                    this.payload = sub.buildPartial();
                                }
                                this.payloadCase = 24;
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
                    synchronized (com.amazon.alexa.accessory.control.message.CommandResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.message.CommandResponse>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.message.CommandResponse();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.message.CommandResponse, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setCode(com.amazon.alexa.accessory.control.ControlEnums.ResultCode value) {
            copyOnWrite();
            instance.code = value.getNumber();
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 3;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 15;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 16;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.e value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 19;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 20;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 21;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.VaFeature value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 22;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.g value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 23;
            return this;
        }

        public final Builder setPayload(com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus value) {
            copyOnWrite();
            instance.payload = value;
            instance.payloadCase = 24;
            return this;
        }

    }
}
