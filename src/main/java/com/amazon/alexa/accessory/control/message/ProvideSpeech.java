package com.amazon.alexa.accessory.control.message;

/**
 * Provide speech: getDialog() is the dialog.
 */
public final class ProvideSpeech extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.message.ProvideSpeech, com.amazon.alexa.accessory.control.message.ProvideSpeech.Builder> {
    private static final com.amazon.alexa.accessory.control.message.ProvideSpeech DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.ProvideSpeech> PARSER;
    private com.amazon.alexa.accessory.control.DeviceMessages.Dialog dialog;

    private ProvideSpeech() {
    }

    public final com.amazon.alexa.accessory.control.DeviceMessages.Dialog getDialog() {
        return this.dialog == null ? com.amazon.alexa.accessory.control.DeviceMessages.Dialog.newBuilder().build() : this.dialog;
    }

    public static com.amazon.alexa.accessory.control.message.ProvideSpeech getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.ProvideSpeech> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (this.dialog != null) {
            output.writeMessage(1, this.dialog);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.dialog != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(1, this.dialog);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.amazon.alexa.accessory.control.message.ProvideSpeech();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.amazon.alexa.accessory.control.message.ProvideSpeech other = (com.amazon.alexa.accessory.control.message.ProvideSpeech) arg1;
                this.dialog = visitor.visitMessage(this.dialog, other.dialog);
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
                                com.amazon.alexa.accessory.control.DeviceMessages.Dialog.Builder sub = this.dialog != null ? this.dialog.toBuilder() : null;
                                this.dialog = input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.Dialog.parser(), registry);
                                if (sub != null) {
                                    sub.mergeFrom(this.dialog);
                                    this.dialog = sub.buildPartial();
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
                    synchronized (com.amazon.alexa.accessory.control.message.ProvideSpeech.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.message.ProvideSpeech>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.message.ProvideSpeech();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.message.ProvideSpeech, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setDialog(com.amazon.alexa.accessory.control.DeviceMessages.Dialog value) {
            copyOnWrite();
            instance.dialog = value;
            return this;
        }

    }
}
