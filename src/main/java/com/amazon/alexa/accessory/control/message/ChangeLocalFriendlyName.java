package com.amazon.alexa.accessory.control.message;

/**
 * Change local friendly name: name is the name.
 */
public final class ChangeLocalFriendlyName extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName, com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName.Builder> {
    private static final com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName> PARSER;
    public String name = "";

    private ChangeLocalFriendlyName() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (!this.name.isEmpty()) {
            output.writeString(1, this.name);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.name.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.name);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName other = (com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName) arg1;
                this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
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
                            case 10:
                                this.name = input.readStringRequireUtf8();
                                break;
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
                    synchronized (com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder setName(String value) {
            copyOnWrite();
            instance.name = value;
            return this;
        }

    }
}
