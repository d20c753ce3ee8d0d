package com.amazon.alexa.accessory.control;

/**
 * Device-side messages of the accessory protocol.
 */
public final class DeviceMessages {
    private DeviceMessages() {
    }

    /**
     * Dialog: id is the dialog id.
     */
    public static final class Dialog extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.Dialog, com.amazon.alexa.accessory.control.DeviceMessages.Dialog.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.Dialog DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.Dialog> PARSER;
        public int id = 0;

        private Dialog() {
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.Dialog> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.id != 0) {
                output.writeUInt32(1, this.id);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.id != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.id);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.Dialog();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.Dialog other = (com.amazon.alexa.accessory.control.DeviceMessages.Dialog) arg1;
                    this.id = visitor.visitInt(this.id != 0, this.id, other.id != 0, other.id);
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
                                    this.id = input.readUInt32();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.Dialog.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.Dialog>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.Dialog();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.Dialog, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setId(int value) {
                copyOnWrite();
                instance.id = value;
                return this;
            }

        }
    }

    /**
     * Device information: serial number, name, product id, firmware version and address.
     */
    public static final class DeviceInformation extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation, com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation> PARSER;
        public String serialNumber = "";
        public String name = "";
        public String productId = "";
        public String version = "";
        public String address = "";

        private DeviceInformation() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (!this.serialNumber.isEmpty()) {
                output.writeString(1, this.serialNumber);
            }
            if (!this.name.isEmpty()) {
                output.writeString(2, this.name);
            }
            if (!this.productId.isEmpty()) {
                output.writeString(3, this.productId);
            }
            if (!this.version.isEmpty()) {
                output.writeString(4, this.version);
            }
            if (!this.address.isEmpty()) {
                output.writeString(5, this.address);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.serialNumber.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.serialNumber);
            }
            if (!this.name.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.name);
            }
            if (!this.productId.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.productId);
            }
            if (!this.version.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.version);
            }
            if (!this.address.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(5, this.address);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation other = (com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation) arg1;
                    this.serialNumber = visitor.visitString(!this.serialNumber.isEmpty(), this.serialNumber, !other.serialNumber.isEmpty(), other.serialNumber);
                    this.name = visitor.visitString(!this.name.isEmpty(), this.name, !other.name.isEmpty(), other.name);
                    this.productId = visitor.visitString(!this.productId.isEmpty(), this.productId, !other.productId.isEmpty(), other.productId);
                    this.version = visitor.visitString(!this.version.isEmpty(), this.version, !other.version.isEmpty(), other.version);
                    this.address = visitor.visitString(!this.address.isEmpty(), this.address, !other.address.isEmpty(), other.address);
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
                                    this.serialNumber = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.name = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.productId = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.version = input.readStringRequireUtf8();
                                    break;
                                case 42:
                                    this.address = input.readStringRequireUtf8();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setSerialNumber(String value) {
                copyOnWrite();
                instance.serialNumber = value;
                return this;
            }

            public final Builder setName(String value) {
                copyOnWrite();
                instance.name = value;
                return this;
            }

            public final Builder setProductId(String value) {
                copyOnWrite();
                instance.productId = value;
                return this;
            }

            public final Builder setVersion(String value) {
                copyOnWrite();
                instance.version = value;
                return this;
            }

            public final Builder setAddress(String value) {
                copyOnWrite();
                instance.address = value;
                return this;
            }

        }
    }

    /**
     * Device auth information: a product id, b_3 product key, c challenge, d signature.
     */
    public static final class e extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.e, com.amazon.alexa.accessory.control.DeviceMessages.e.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.e DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.e> PARSER;
        public String a = "";
        public String b_3 = "";
        public String c = "";
        public String d = "";

        private e() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.e a() {
            return DEFAULT_INSTANCE;
        }

        public static Builder b() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.e> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (!this.a.isEmpty()) {
                output.writeString(1, this.a);
            }
            if (!this.b_3.isEmpty()) {
                output.writeString(2, this.b_3);
            }
            if (!this.c.isEmpty()) {
                output.writeString(3, this.c);
            }
            if (!this.d.isEmpty()) {
                output.writeString(4, this.d);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.a.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(1, this.a);
            }
            if (!this.b_3.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.b_3);
            }
            if (!this.c.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(3, this.c);
            }
            if (!this.d.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream.computeStringSize(4, this.d);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.e();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.e other = (com.amazon.alexa.accessory.control.DeviceMessages.e) arg1;
                    this.a = visitor.visitString(!this.a.isEmpty(), this.a, !other.a.isEmpty(), other.a);
                    this.b_3 = visitor.visitString(!this.b_3.isEmpty(), this.b_3, !other.b_3.isEmpty(), other.b_3);
                    this.c = visitor.visitString(!this.c.isEmpty(), this.c, !other.c.isEmpty(), other.c);
                    this.d = visitor.visitString(!this.d.isEmpty(), this.d, !other.d.isEmpty(), other.d);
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
                                    this.a = input.readStringRequireUtf8();
                                    break;
                                case 18:
                                    this.b_3 = input.readStringRequireUtf8();
                                    break;
                                case 26:
                                    this.c = input.readStringRequireUtf8();
                                    break;
                                case 34:
                                    this.d = input.readStringRequireUtf8();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.e.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.e>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.e();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.e, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder a(String value) {
                copyOnWrite();
                instance.a = value;
                return this;
            }

            public final Builder b(String value) {
                copyOnWrite();
                instance.b_3 = value;
                return this;
            }

            public final Builder c(String value) {
                copyOnWrite();
                instance.c = value;
                return this;
            }

            public final Builder d(String value) {
                copyOnWrite();
                instance.d = value;
                return this;
            }

        }
    }

    /**
     * Device battery: level in percent, voltage and whether it is charging.
     */
    public static final class DeviceBattery extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery, com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery> PARSER;
        public int level = 0;
        public int voltage = 0;
        public boolean charging = false;

        private DeviceBattery() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.level != 0) {
                output.writeUInt32(1, this.level);
            }
            if (this.voltage != 0) {
                output.writeUInt32(2, this.voltage);
            }
            if (this.charging) {
                output.writeBool(3, this.charging);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.level != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.level);
            }
            if (this.voltage != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(2, this.voltage);
            }
            if (this.charging) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(3, this.charging);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery other = (com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery) arg1;
                    this.level = visitor.visitInt(this.level != 0, this.level, other.level != 0, other.level);
                    this.voltage = visitor.visitInt(this.voltage != 0, this.voltage, other.voltage != 0, other.voltage);
                    this.charging = visitor.visitBoolean(this.charging, this.charging, other.charging, other.charging);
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
                                    this.level = input.readUInt32();
                                    break;
                                case 16:
                                    this.voltage = input.readUInt32();
                                    break;
                                case 24:
                                    this.charging = input.readBool();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.DeviceBattery, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setLevel(int value) {
                copyOnWrite();
                instance.level = value;
                return this;
            }

            public final Builder setVoltage(int value) {
                copyOnWrite();
                instance.voltage = value;
                return this;
            }

            public final Builder setCharging(boolean value) {
                copyOnWrite();
                instance.charging = value;
                return this;
            }

        }
    }

    /**
     * Power-off time in minutes.
     */
    public static final class PowerOffTime extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime, com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime> PARSER;
        public int minutes = 0;

        private PowerOffTime() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.minutes != 0) {
                output.writeUInt32(1, this.minutes);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.minutes != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.minutes);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime other = (com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime) arg1;
                    this.minutes = visitor.visitInt(this.minutes != 0, this.minutes, other.minutes != 0, other.minutes);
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
                                    this.minutes = input.readUInt32();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.PowerOffTime, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setMinutes(int value) {
                copyOnWrite();
                instance.minutes = value;
                return this;
            }

        }
    }

    /**
     * Device auth status: a authenticated.
     */
    public static final class g extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.g, com.amazon.alexa.accessory.control.DeviceMessages.g.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.g DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.g> PARSER;
        public boolean a = false;

        private g() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.g a() {
            return DEFAULT_INSTANCE;
        }

        public static Builder b() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.g> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.a) {
                output.writeBool(1, this.a);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.a) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, this.a);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.g();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.g other = (com.amazon.alexa.accessory.control.DeviceMessages.g) arg1;
                    this.a = visitor.visitBoolean(this.a, this.a, other.a, other.a);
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
                                    this.a = input.readBool();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.g.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.g>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.g();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.g, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder a(boolean value) {
                copyOnWrite();
                instance.a = value;
                return this;
            }

        }
    }

    /**
     * Wake-word engine status: whether it is open.
     */
    public static final class WtkEngineStatus extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus, com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus> PARSER;
        public boolean open = false;

        private WtkEngineStatus() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.open) {
                output.writeBool(1, this.open);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.open) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(1, this.open);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus other = (com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus) arg1;
                    this.open = visitor.visitBoolean(this.open, this.open, other.open, other.open);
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
                                    this.open = input.readBool();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.WtkEngineStatus, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setOpen(boolean value) {
                copyOnWrite();
                instance.open = value;
                return this;
            }

        }
    }

    /**
     * Voice-assistant feature: voice buffer time and whether the prompt is on.
     */
    public static final class VaFeature extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.VaFeature, com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.VaFeature DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.VaFeature> PARSER;
        public int bufferTime = 0;
        public boolean prompt = false;

        private VaFeature() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.VaFeature getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.VaFeature> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.bufferTime != 0) {
                output.writeUInt32(1, this.bufferTime);
            }
            if (this.prompt) {
                output.writeBool(2, this.prompt);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.bufferTime != 0) {
                size += com.google.protobuf.CodedOutputStream.computeUInt32Size(1, this.bufferTime);
            }
            if (this.prompt) {
                size += com.google.protobuf.CodedOutputStream.computeBoolSize(2, this.prompt);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.VaFeature();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.VaFeature other = (com.amazon.alexa.accessory.control.DeviceMessages.VaFeature) arg1;
                    this.bufferTime = visitor.visitInt(this.bufferTime != 0, this.bufferTime, other.bufferTime != 0, other.bufferTime);
                    this.prompt = visitor.visitBoolean(this.prompt, this.prompt, other.prompt, other.prompt);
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
                                    this.bufferTime = input.readUInt32();
                                    break;
                                case 16:
                                    this.prompt = input.readBool();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.VaFeature.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.VaFeature>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.VaFeature();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.VaFeature, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setPrompt(boolean value) {
                copyOnWrite();
                instance.prompt = value;
                return this;
            }

            public final Builder setBufferTime(int value) {
                copyOnWrite();
                instance.bufferTime = value;
                return this;
            }

        }
    }

    /**
     * Speech provider: the dialog the accessory opened.
     */
    public static final class SpeechProvider extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider, com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider> PARSER;
        private com.amazon.alexa.accessory.control.DeviceMessages.Dialog dialog;

        private SpeechProvider() {
        }

        public final com.amazon.alexa.accessory.control.DeviceMessages.Dialog getDialog() {
            return this.dialog == null ? com.amazon.alexa.accessory.control.DeviceMessages.Dialog.newBuilder().build() : this.dialog;
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider> parser() {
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
                    return new com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider other = (com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider) arg1;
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.SpeechProvider, Builder> {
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

    /**
     * Speech initiator: type is the Type number.
     */
    public static final class SpeechInitiator extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator, com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator> PARSER;
        public int type = 0;

        private SpeechInitiator() {
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.type != 0) {
                output.writeEnum(1, this.type);
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.type != 0) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.type);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator other = (com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator) arg1;
                    this.type = visitor.visitInt(this.type != 0, this.type, other.type != 0, other.type);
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
                                    this.type = input.readEnum();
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setType(com.amazon.alexa.accessory.control.DeviceMessages.SpeechInitiator.Type value) {
                copyOnWrite();
                instance.type = value.getNumber();
                return this;
            }

        }
        /**
         * Initiator type.
         */
        public enum Type implements com.google.protobuf.Internal.EnumLite {
            NONE(0),
            PRESS_AND_HOLD(1),
            TAP(2),
            WAKEWORD(3),
            UNRECOGNIZED(-1);

            private final int value;

            private Type(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }

            public static Type forNumber(int value) {
                switch (value) {
                    case 0:
                        return NONE;
                    case 1:
                        return PRESS_AND_HOLD;
                    case 2:
                        return TAP;
                    case 3:
                        return WAKEWORD;
                    default:
                        return null;
                }
            }
        }
    }

    /**
     * Music information, the counterpart of ControlMessages.PlayStatusUpdate: playStatus is the ControlMessages.PlayStatusUpdate.PlayStatus number, attributes the media attributes.
     */
    public static final class MusicInfo extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo, com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.Builder> {
        private static final com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo DEFAULT_INSTANCE;
        private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo> PARSER;
        public int playStatus = 0;
        public com.google.protobuf.Internal.ProtobufList<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute> attributes = emptyProtobufList();

        private MusicInfo() {
        }

        public static com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
            if (this.playStatus != 0) {
                output.writeEnum(1, this.playStatus);
            }
            for (int i = 0; i < this.attributes.size(); i++) {
                output.writeMessage(2, this.attributes.get(i));
            }
        }

        public final int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.playStatus != 0) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.playStatus);
            }
            for (int i = 0; i < this.attributes.size(); i++) {
                size += com.google.protobuf.CodedOutputStream.computeMessageSize(2, this.attributes.get(i));
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    this.attributes.makeImmutable();
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo other = (com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo) arg1;
                    this.playStatus = visitor.visitInt(this.playStatus != 0, this.playStatus, other.playStatus != 0, other.playStatus);
                    this.attributes = visitor.visitList(this.attributes, other.attributes);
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
                                    this.playStatus = input.readEnum();
                                    break;
                                case 18:
                                    if (!this.attributes.isModifiable()) {
                                        this.attributes = mutableCopy(this.attributes);
                                    }
                                    this.attributes.add(input.readMessage(com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute.parser(), registry));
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
                        synchronized (com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        static {
            DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setPlayStatus(com.amazon.alexa.accessory.control.ControlMessages.PlayStatusUpdate.PlayStatus value) {
                copyOnWrite();
                instance.playStatus = value.getNumber();
                return this;
            }

            public final Builder addAttribute(com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute value) {
                copyOnWrite();
                if (!instance.attributes.isModifiable()) {
                    instance.attributes = mutableCopy(instance.attributes);
                }
                instance.attributes.add(value);
                return this;
            }

        }
        /**
         * Media attribute: getId() is the attribute id (ControlMessages.PlayStatusUpdate.MediaAttributeId), value its value.
         */
        public static final class MediaAttribute extends com.google.protobuf.GeneratedMessageLite<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute, com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute.Builder> {
            private static final com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute DEFAULT_INSTANCE;
            private static volatile com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute> PARSER;
            public int id = 0;
            public String value = "";

            private MediaAttribute() {
            }

            public final com.amazon.alexa.accessory.control.ControlMessages.PlayStatusUpdate.MediaAttributeId getId() {
                com.amazon.alexa.accessory.control.ControlMessages.PlayStatusUpdate.MediaAttributeId found = com.amazon.alexa.accessory.control.ControlMessages.PlayStatusUpdate.MediaAttributeId.forNumber(this.id);
                return found == null ? com.amazon.alexa.accessory.control.ControlMessages.PlayStatusUpdate.MediaAttributeId.UNRECOGNIZED : found;
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.toBuilder();
            }

            public static com.google.protobuf.Parser<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            public final void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
                if (this.id != 0) {
                    output.writeEnum(1, this.id);
                }
                if (!this.value.isEmpty()) {
                    output.writeString(2, this.value);
                }
            }

            public final int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (this.id != 0) {
                    size += com.google.protobuf.CodedOutputStream.computeEnumSize(1, this.id);
                }
                if (!this.value.isEmpty()) {
                    size += com.google.protobuf.CodedOutputStream.computeStringSize(2, this.value);
                }
                this.memoizedSerializedSize = size;
                return size;
            }

            @Override
            protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        Visitor visitor = (Visitor) arg0;
                        com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute other = (com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute) arg1;
                        this.id = visitor.visitInt(this.id != 0, this.id, other.id != 0, other.id);
                        this.value = visitor.visitString(!this.value.isEmpty(), this.value, !other.value.isEmpty(), other.value);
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
                                        this.id = input.readEnum();
                                        break;
                                    case 18:
                                        this.value = input.readStringRequireUtf8();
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
                            synchronized (com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute.class) {
                                if (PARSER == null) {
                                    PARSER = new DefaultInstanceBasedParser<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    default:
                        throw new UnsupportedOperationException();
                }
            }

            static {
                DEFAULT_INSTANCE = new com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute();
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.amazon.alexa.accessory.control.DeviceMessages.MusicInfo.MediaAttribute, Builder> {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public final Builder setId(com.amazon.alexa.accessory.control.ControlMessages.PlayStatusUpdate.MediaAttributeId value) {
                    copyOnWrite();
                    instance.id = value.getNumber();
                    return this;
                }

                public final Builder setValue(String value) {
                    copyOnWrite();
                    instance.value = value;
                    return this;
                }

            }
        }
    }
}
