package com.amazon.alexa.accessory.control.message;

/**
 * Quick wakeup notice: a is the wakeup value.
 */
public final class bc extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.message.bc, com.amazon.alexa.accessory.control.message.bc.Builder> {
    private static final com.amazon.alexa.accessory.control.message.bc DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.bc> PARSER;
    public int a = 0;

    private bc() {
    }

    public static com.amazon.alexa.accessory.control.message.bc a() {
        return DEFAULT_INSTANCE;
    }

    public static Builder b() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.message.bc> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (this.a != 0) {
            output.writeUInt32(1, this.a);
        }
    }

    public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.a != 0) {
            size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.a);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new com.amazon.alexa.accessory.control.message.bc();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.amazon.alexa.accessory.control.message.bc other = (com.amazon.alexa.accessory.control.message.bc) arg1;
                this.a = visitor.visitInt(this.a != 0, this.a, other.a != 0, other.a);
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
                                this.a = input.readUInt32();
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
                    synchronized (com.amazon.alexa.accessory.control.message.bc.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.message.bc>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.message.bc();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.message.bc, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public final Builder a(int value) {
            copyOnWrite();
            instance.a = value;
            return this;
        }

    }
}
