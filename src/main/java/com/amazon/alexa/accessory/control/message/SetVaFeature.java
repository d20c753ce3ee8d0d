package com.amazon.alexa.accessory.control.message;

/**
 * Set voice-assistant feature.
 */
public final class SetVaFeature extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.message.SetVaFeature, com.amazon.alexa.accessory.control.message.SetVaFeature.Builder> {
    private static final com.amazon.alexa.accessory.control.message.SetVaFeature DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.SetVaFeature> PARSER;
    private com.amazon.alexa.accessory.control.DeviceMessages.VaFeature feature;

    private SetVaFeature() {
    }

    public final com.amazon.alexa.accessory.control.DeviceMessages.VaFeature getFeature() {
        return this.feature == null ? com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.getDefaultInstance() : this.feature;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.SetVaFeature> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (this.feature != null) {
            output.writeMessage(1, this.feature);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.feature != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.feature);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.amazon.alexa.accessory.control.message.SetVaFeature();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.amazon.alexa.accessory.control.message.SetVaFeature other = (com.amazon.alexa.accessory.control.message.SetVaFeature) arg1;
                this.feature = visitor.visitMessage(this.feature, other.feature);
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
                            case 10: {
                                com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.Builder sub = this.feature != null ? this.feature.toBuilder() : null;
                                this.feature = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(this.feature);
                                    this.feature = sub.buildPartial();
                                }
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
                    synchronized (com.amazon.alexa.accessory.control.message.SetVaFeature.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.message.SetVaFeature>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.message.SetVaFeature();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.message.SetVaFeature, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setFeature(com.amazon.alexa.accessory.control.DeviceMessages.VaFeature value) {
            copyOnWrite();
            instance.feature = value;
            return this;
        }

    }
}
