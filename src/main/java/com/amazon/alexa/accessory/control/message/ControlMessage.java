/*
 * Represents one control message as a protobuf-lite object: an opcode number in type and at most
 * one sub-message in payload, with payloadCase recording which field number that sub-message
 * belongs to (0 when there is none). Bytes come in through parseFrom, which drives the
 * MERGE_FROM_STREAM loop in dynamicMethod to fill a fresh instance tag by tag. Bytes go out
 * through getSerializedSize and writeTo, which walk the same fields under the same conditions so
 * that the size reported matches the bytes written. The Payload enum turns a payloadCase number
 * into a named case for the VISIT merge. Builder edits a copy-on-write instance, and every setter
 * that stores a payload writes payload and payloadCase together so the two always agree.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

// Control message: an opcode plus one payload, selected by its field number
public final class ControlMessage extends GeneratedMessageLite<ControlMessage, ControlMessage.Builder> implements QueryMessageOrBuilder {
    /**
     * Shared empty instance. parseFrom, newBuilder and the parser all start from it, and it is the
     * value returned for GET_DEFAULT_INSTANCE. The static block below freezes it, so it must not
     * be changed directly; builders copy it before any write.
     */
    private static final ControlMessage defaultInstance = new ControlMessage();
    /**
     * Created lazily by the GET_PARSER branch. It is volatile so that the double-checked locking
     * there hands a fully built parser to other threads.
     */
    private static volatile Parser<ControlMessage> parser;
    /**
     * Holds the single sub-message of the oneof. Its runtime class is fixed by payloadCase, and
     * every cast in this class chooses the type from payloadCase first. An object whose class does
     * not match payloadCase would make getSerializedSize or writeTo fail with a
     * ClassCastException.
     */
    public Object payload;
    /**
     * Field number of the sub-message held in payload, or 0 when none is set. For example, after
     * reading tag 90 it is 11 and payload is an Envelope. Parsing and the setters only ever store
     * the field numbers listed in Payload.
     */
    public int payloadCase = 0;
    /**
     * Raw opcode number, kept as an int rather than the enum. A number unknown to
     * ControlEnums.Opcode therefore survives a parse and is written back unchanged by writeTo;
     * getType converts it only when it is read.
     */
    private int type;

    /**
     * Private, so instances come only from the default instance, the parser or a Builder.
     * NEW_MUTABLE_INSTANCE in dynamicMethod calls it to get a blank object to parse or copy into.
     */
    private ControlMessage() {
    }

    /**
     * Parses one complete serialized message, starting from the empty default instance. Malformed
     * or truncated input surfaces as InvalidProtocolBufferException rather than as a partial
     * object. The stream loop skips unknown field numbers, so bytes that carry extra fields still
     * parse.
     */
    public static ControlMessage parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ControlMessage) GeneratedMessageLite.parseFrom(defaultInstance, bArr);
    }

    /**
     * Returns a builder over a fresh copy of the empty default instance. type starts at its zero
     * value and payloadCase at 0 until a setter runs.
     */
    public static Builder newBuilder() {
        return defaultInstance.toBuilder();
    }

    static {
        // Freezes the shared default instance once, at class load. This runs after the field
        // initializer above has created it, and any later writes must go through a builder's copy.
        defaultInstance.makeImmutable();
    }

    /**
     * Maps the stored opcode number back to the enum. A number the enum does not list makes
     * forNumber return null, which is reported as UNRECOGNIZED instead, so callers never receive
     * null. The raw number in type is left unchanged, so writeTo still emits the original value.
     */
    public final ControlEnums.Opcode getType() {
        ControlEnums.Opcode forNumber = ControlEnums.Opcode.forNumber(this.type);
        return forNumber == null ? ControlEnums.Opcode.UNRECOGNIZED : forNumber;
    }

    /**
     * Returns the Envelope payload only when payloadCase is 11, the field that parsing fills from
     * tag 90. For any other case, including no payload, it returns Envelope's default instance
     * rather than null. Callers can read the result without a null check, but must check the case
     * themselves to tell an empty envelope from an absent one.
     */
    public final Envelope getStartSpeech() {
        if (this.payloadCase == 11) {
            return (Envelope) this.payload;
        }
        return Envelope.getDefaultInstance();
    }

    /**
     * Single hook through which the protobuf-lite base class asks for this type's behaviour:
     * creating instances and builders, merging through a visitor, parsing from a stream, and
     * supplying the default instance or parser. The meaning of obj and obj2 depends on the
     * operation. For VISIT they are the visitor and the other message; for MERGE_FROM_STREAM they
     * are the input stream and the extension registry. Any operation not listed throws
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        boolean z;
        switch (methodToInvoke) {
            // Blank, mutable instance that parsing fills and that builder copies are made into; it
            // is never the frozen default.
            case NEW_MUTABLE_INSTANCE:
                return new ControlMessage();
            // Returns a non-null value whatever the fields hold, so this message reports itself as
            // initialized in every state and treats no field as required.
            case IS_INITIALIZED:
                return defaultInstance;
            // Nothing needs freezing, because the three fields are plain values and a single
            // object reference with no repeated fields or maps. Returning null with no changes is
            // enough.
            case MAKE_IMMUTABLE:
                return null;
            // A builder created here starts over the default instance; newBuilder reaches this
            // branch through toBuilder.
            case NEW_BUILDER:
                return new Builder();
            // Field-by-field walk used for merging and for other visitor-driven work. The visitor
            // decides what happens to each field; this code only supplies, for each side, whether
            // the field is present and what its value is.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) obj;
                ControlMessage controlMessage2 = (ControlMessage) obj2;
                // A type of 0 counts as absent on either side. With the merge visitor, a non-zero
                // type on the other message replaces this one. For example, this.type 3 with other
                // 0 stays 3, while other 5 gives 5.
                this.type = visitor.visitInt(this.type != 0, this.type, controlMessage2.type != 0, controlMessage2.type);
                // An unset or unknown payload case skips the payload merge
                mergePayload:
                {
                    // Sets z, which is true only when both messages hold the same payload case.
                    // For example, if the other message carries RESPONSE (9) and this one also has
                    // payloadCase 9, z is true and the visitor combines the two ControlResponse
                    // messages. If this one holds 11 instead, z is false and the other payload is
                    // taken by itself.
                    switch (Payload.forNumber(controlMessage2.payloadCase)) {
                        case RESPONSE:
                            z = this.payloadCase == 9;
                            break;
                        case PROVIDE_SPEECH:
                            z = this.payloadCase == 10;
                            break;
                        case START_SPEECH:
                            z = this.payloadCase == 11;
                            break;
                        case STOP_SPEECH:
                            z = this.payloadCase == 12;
                            break;
                        case ENDPOINT_SPEECH:
                            z = this.payloadCase == 13;
                            break;
                        case NOTIFY_SPEECH_STATE:
                            z = this.payloadCase == 14;
                            break;
                        case CHANGE_LOCAL_FRIENDLY_NAME:
                            z = this.payloadCase == 19;
                            break;
                        case GET_DEVICE_INFORMATION:
                            z = this.payloadCase == 20;
                            break;
                        case GET_DEVICE_CONFIGURATION:
                            z = this.payloadCase == 21;
                            break;
                        case OVERRIDE_ASSISTANT:
                            z = this.payloadCase == 22;
                            break;
                        case START_SETUP:
                            z = this.payloadCase == 23;
                            break;
                        case COMPLETE_SETUP:
                            z = this.payloadCase == 24;
                            break;
                        case NOTIFY_DEVICE_CONFIGURATION:
                            z = this.payloadCase == 25;
                            break;
                        case GET_DEVICE_BATTERY:
                            z = this.payloadCase == 26;
                            break;
                        case GET_DEVICE_AUTH_INFO:
                            z = this.payloadCase == 27;
                            break;
                        case SET_DEVICE_AUTH_STATE:
                            z = this.payloadCase == 28;
                            break;
                        case GET_DEVICE_AUTH_STATUS:
                            z = this.payloadCase == 29;
                            break;
                        case UPGRADE_TRANSPORT:
                            z = this.payloadCase == 30;
                            break;
                        case SWITCH_TRANSPORT:
                            z = this.payloadCase == 31;
                            break;
                        case FORWARD_AT_COMMAND:
                            z = this.payloadCase == 40;
                            break;
                        case INCOMING_CALL:
                            z = this.payloadCase == 41;
                            break;
                        case SYNCHRONIZE_SETTINGS:
                            z = this.payloadCase == 50;
                            break;
                        case RESET_CONNECTION:
                            z = this.payloadCase == 51;
                            break;
                        case KEEP_ALIVE:
                            z = this.payloadCase == 55;
                            break;
                        case SET_VA_FEATURE:
                            z = this.payloadCase == 56;
                            break;
                        case GET_VA_FEATURE:
                            z = this.payloadCase == 57;
                            break;
                        case SET_WTK_DEBUG_MODE:
                            z = this.payloadCase == 58;
                            break;
                        case REPORT_WTK_EVENT:
                            z = this.payloadCase == 59;
                            break;
                        case ISSUE_MEDIA_CONTROL:
                            z = this.payloadCase == 60;
                            break;
                        case GET_MUSIC_INFO:
                            z = this.payloadCase == 61;
                            break;
                        case GET_STATE:
                            z = this.payloadCase == 100;
                            break;
                        case SET_STATE:
                            z = this.payloadCase == 101;
                            break;
                        case SYNCHRONIZE_STATE:
                            z = this.payloadCase == 102;
                            break;
                        case GET_CENTRAL_INFORMATION:
                            z = this.payloadCase == 103;
                            break;
                        case GET_SH_SUPPORT_SENSOR:
                            z = this.payloadCase == 104;
                            break;
                        case GET_SH_STEP_COUNT:
                            z = this.payloadCase == 105;
                            break;
                        case CONTROL_SH_STEP_COUNT:
                            z = this.payloadCase == 106;
                            break;
                        case CONNECT_UPGRADE:
                            z = this.payloadCase == 115;
                            break;
                        case DISCONNECT_UPGRADE:
                            z = this.payloadCase == 116;
                            break;
                        case RESQUEST_OTA_PROTOCOL:
                            z = this.payloadCase == 117;
                            break;
                        case RESPONSE_OTA_PROTOCOL:
                            z = this.payloadCase == 118;
                            break;
                        case SET_POWER_OFF_TIME:
                            z = this.payloadCase == 125;
                            break;
                        case GET_POWER_OFF_TIME:
                            z = this.payloadCase == 126;
                            break;
                        case NOTIFY_QUICK_WAKEUP:
                            z = this.payloadCase == 128;
                            break;
                        case CLOSE_WTK_ENGINE:
                            z = this.payloadCase == 129;
                            break;
                        case OPEN_WTK_ENGINE:
                            z = this.payloadCase == 130;
                            break;
                        case GET_WTK_ENGINE:
                            z = this.payloadCase == 131;
                            break;
                        case PAYLOAD_NOT_SET:
                            // The other message has no payload, so there is nothing to merge. The
                            // visitor is only told whether this side has one, and payload and
                            // payloadCase are left untouched.
                            visitor.visitOneofNotSet(this.payloadCase != 0);
                            break mergePayload;
                        default:
                            break mergePayload;
                    }
                    // Reached only after a named case has set z. The visitor's result becomes the
                    // new payload, but payloadCase is updated separately below.
                    this.payload = visitor.visitOneofMessage(z, this.payload, controlMessage2.payload);
                }
                // The case number is copied only during a real merge, and only when the other
                // message had a payload. Without this step, a merge that replaced the payload
                // object would leave payloadCase naming the old field, and later casts would use
                // the wrong class. Other visitors never change payloadCase here.
                if (visitor == MergeFromVisitor.INSTANCE && controlMessage2.payloadCase != 0) {
                    this.payloadCase = controlMessage2.payloadCase;
                }
                // Returns this message, now holding the visitor's results for type and payload.
                return this;
            // Reads fields from the stream into this instance until the input ends. Each tag is
            // the field number shifted left three bits plus the wire type. So field 1 as a varint
            // is 1*8+0 = 8, and a length-delimited field 9 is 9*8+2 = 74. Every case label below
            // is that combined value.
            case MERGE_FROM_STREAM:
                CodedInputStream codedInputStream = (CodedInputStream) obj;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) obj2;
                // Loop flag. It is set when the stream reports end of input (tag 0) or when a
                // field cannot be skipped.
                boolean z2 = false;
                while (!z2) {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            // readTag returns 0 at the end of the input, which ends the loop
                            // normally.
                            case 0:
                                z2 = true;
                                continue;
                            // The opcode is stored as its raw enum number. No check is made that
                            // the number is a known opcode, so getType may later report it as
                            // UNRECOGNIZED.
                            case 8:
                                this.type = codedInputStream.readEnum();
                                continue;
                            // Field 9 (tag 74 = 9*8+2). The same steps repeat for every payload
                            // field below. If this instance already holds the same case, the
                            // current message is turned into a builder, the message just read is
                            // merged on top of it, and the combined partial message is kept. A
                            // field that occurs twice therefore merges instead of replacing. If a
                            // different case was held, the new message simply replaces it.
                            case 74:
                                ControlResponse.Builder controlResponseBuilder = this.payloadCase == 9 ? ((ControlResponse) this.payload).toBuilder() : null;
                                // readMessage reads a length prefix and parses exactly that many
                                // bytes with the sub-message's parser. A bad length or bad nested
                                // data fails here, and the catch blocks below wrap the error.
                                this.payload = codedInputStream.readMessage(ControlResponse.parser(), extensionRegistryLite);
                                if (controlResponseBuilder != null) {
                                    controlResponseBuilder.mergeFrom((ControlResponse) this.payload);
                                    this.payload = controlResponseBuilder.buildPartial();
                                }
                                // payloadCase is assigned after payload in every branch, so the
                                // pair always names the class now held. For example, input with
                                // field 9 and then field 10 ends with only field 10's message and
                                // payloadCase 10, because the builder for case 10 is null when
                                // case 9 was held.
                                this.payloadCase = 9;
                                continue;
                            case 82:
                                ProvideSpeechMessage.Builder builder = this.payloadCase == 10 ? ((ProvideSpeechMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ProvideSpeechMessage.parser(), extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFrom((ProvideSpeechMessage) this.payload);
                                    this.payload = builder.buildPartial();
                                }
                                this.payloadCase = 10;
                                continue;
                            // Field 11 (tag 90 = 11*8+2), the Envelope that getStartSpeech
                            // returns.
                            case 90:
                                Envelope.Builder builder2 = this.payloadCase == 11 ? ((Envelope) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(Envelope.parser(), extensionRegistryLite);
                                if (builder2 != null) {
                                    builder2.mergeFrom((Envelope) this.payload);
                                    this.payload = builder2.buildPartial();
                                }
                                this.payloadCase = 11;
                                continue;
                            case 98:
                                StopSpeechMessage.Builder builder3 = this.payloadCase == 12 ? ((StopSpeechMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(StopSpeechMessage.parser(), extensionRegistryLite);
                                if (builder3 != null) {
                                    builder3.mergeFrom((StopSpeechMessage) this.payload);
                                    this.payload = builder3.buildPartial();
                                }
                                this.payloadCase = 12;
                                continue;
                            case 106:
                                DeviceConfigMessage.DeviceConfigMessageBuilder deviceConfigMessageBuilder = this.payloadCase == 13 ? ((DeviceConfigMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(DeviceConfigMessage.parser(), extensionRegistryLite);
                                if (deviceConfigMessageBuilder != null) {
                                    deviceConfigMessageBuilder.mergeFrom((DeviceConfigMessage) this.payload);
                                    this.payload = deviceConfigMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 13;
                                continue;
                            case 114:
                                StateMessage.Builder builder4 = this.payloadCase == 14 ? ((StateMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(StateMessage.parser(), extensionRegistryLite);
                                if (builder4 != null) {
                                    builder4.mergeFrom((StateMessage) this.payload);
                                    this.payload = builder4.buildPartial();
                                }
                                this.payloadCase = 14;
                                continue;
                            // Field 19, tag 154 = 19*8+2. From field 16 upward the tag takes two
                            // bytes on the wire, but readTag already returns the decoded value, so
                            // only the number in the case label changes.
                            case 154:
                                ChangeLocalFriendlyName.Builder builder5 = this.payloadCase == 19 ? ((ChangeLocalFriendlyName) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ChangeLocalFriendlyName.parser(), extensionRegistryLite);
                                if (builder5 != null) {
                                    builder5.mergeFrom((ChangeLocalFriendlyName) this.payload);
                                    this.payload = builder5.buildPartial();
                                }
                                this.payloadCase = 19;
                                continue;
                            case 162:
                                GetDeviceInformation.Builder builder6 = this.payloadCase == 20 ? ((GetDeviceInformation) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetDeviceInformation.parser(), extensionRegistryLite);
                                if (builder6 != null) {
                                    builder6.mergeFrom((GetDeviceInformation) this.payload);
                                    this.payload = builder6.buildPartial();
                                }
                                this.payloadCase = 20;
                                continue;
                            case 170:
                                GetDeviceConfiguration.Builder builder7 = this.payloadCase == 21 ? ((GetDeviceConfiguration) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetDeviceConfiguration.parser(), extensionRegistryLite);
                                if (builder7 != null) {
                                    builder7.mergeFrom((GetDeviceConfiguration) this.payload);
                                    this.payload = builder7.buildPartial();
                                }
                                this.payloadCase = 21;
                                continue;
                            case 178:
                                ResultMessage.Builder builder8 = this.payloadCase == 22 ? ((ResultMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ResultMessage.parser(), extensionRegistryLite);
                                if (builder8 != null) {
                                    builder8.mergeFrom((ResultMessage) this.payload);
                                    this.payload = builder8.buildPartial();
                                }
                                this.payloadCase = 22;
                                continue;
                            case 186:
                                EmptyAckMessage.EmptyAckMessageBuilder emptyAckMessageBuilder = this.payloadCase == 23 ? ((EmptyAckMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(EmptyAckMessage.parser(), extensionRegistryLite);
                                if (emptyAckMessageBuilder != null) {
                                    emptyAckMessageBuilder.mergeFrom((EmptyAckMessage) this.payload);
                                    this.payload = emptyAckMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 23;
                                continue;
                            case 194:
                                CompleteSetup.ResultMessageBuilder resultMessageBuilder = this.payloadCase == 24 ? ((CompleteSetup) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(CompleteSetup.parser(), extensionRegistryLite);
                                if (resultMessageBuilder != null) {
                                    resultMessageBuilder.mergeFrom((CompleteSetup) this.payload);
                                    this.payload = resultMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 24;
                                continue;
                            case 202:
                                PayloadMessage.Builder builder9 = this.payloadCase == 25 ? ((PayloadMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(PayloadMessage.parser(), extensionRegistryLite);
                                if (builder9 != null) {
                                    builder9.mergeFrom((PayloadMessage) this.payload);
                                    this.payload = builder9.buildPartial();
                                }
                                this.payloadCase = 25;
                                continue;
                            case 210:
                                GetDeviceBattery.Builder builder10 = this.payloadCase == 26 ? ((GetDeviceBattery) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetDeviceBattery.parser(), extensionRegistryLite);
                                if (builder10 != null) {
                                    builder10.mergeFrom((GetDeviceBattery) this.payload);
                                    this.payload = builder10.buildPartial();
                                }
                                this.payloadCase = 26;
                                continue;
                            case 218:
                                u.Builder builder11 = this.payloadCase == 27 ? ((u) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(u.parser(), extensionRegistryLite);
                                if (builder11 != null) {
                                    builder11.mergeFrom((u) this.payload);
                                    this.payload = builder11.buildPartial();
                                }
                                this.payloadCase = 27;
                                continue;
                            case 226:
                                bu.Builder builder12 = this.payloadCase == 28 ? ((bu) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(bu.parser(), extensionRegistryLite);
                                if (builder12 != null) {
                                    builder12.mergeFrom((bu) this.payload);
                                    this.payload = builder12.buildPartial();
                                }
                                this.payloadCase = 28;
                                continue;
                            case 234:
                                GetDeviceAuthStatus.Builder builder13 = this.payloadCase == 29 ? ((GetDeviceAuthStatus) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetDeviceAuthStatus.parser(), extensionRegistryLite);
                                if (builder13 != null) {
                                    builder13.mergeFrom((GetDeviceAuthStatus) this.payload);
                                    this.payload = builder13.buildPartial();
                                }
                                this.payloadCase = 29;
                                continue;
                            case 242:
                                ConnectionTypeMessage.ConnectionTypeMessageBuilder connectionTypeMessageBuilder = this.payloadCase == 30 ? ((ConnectionTypeMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ConnectionTypeMessage.parser(), extensionRegistryLite);
                                if (connectionTypeMessageBuilder != null) {
                                    connectionTypeMessageBuilder.mergeFrom((ConnectionTypeMessage) this.payload);
                                    this.payload = connectionTypeMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 30;
                                continue;
                            case 250:
                                TransportMessage.Builder builder14 = this.payloadCase == 31 ? ((TransportMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(TransportMessage.parser(), extensionRegistryLite);
                                if (builder14 != null) {
                                    builder14.mergeFrom((TransportMessage) this.payload);
                                    this.payload = builder14.buildPartial();
                                }
                                this.payloadCase = 31;
                                continue;
                            // Field 40, tag 322 = 40*8+2. Its payload is only merged with an
                            // existing one when payloadCase is already 40.
                            case 322:
                                ForwardAtCommand.Builder builder15 = this.payloadCase == 40 ? ((ForwardAtCommand) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ForwardAtCommand.parser(), extensionRegistryLite);
                                if (builder15 != null) {
                                    builder15.mergeFrom((ForwardAtCommand) this.payload);
                                    this.payload = builder15.buildPartial();
                                }
                                this.payloadCase = 40;
                                continue;
                            case 330:
                                StringMessage.Builder builder16 = this.payloadCase == 41 ? ((StringMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(StringMessage.parser(), extensionRegistryLite);
                                if (builder16 != null) {
                                    builder16.mergeFrom((StringMessage) this.payload);
                                    this.payload = builder16.buildPartial();
                                }
                                this.payloadCase = 41;
                                continue;
                            case 402:
                                PairMessage.Builder builder17 = this.payloadCase == 50 ? ((PairMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(PairMessage.parser(), extensionRegistryLite);
                                if (builder17 != null) {
                                    builder17.mergeFrom((PairMessage) this.payload);
                                    this.payload = builder17.buildPartial();
                                }
                                this.payloadCase = 50;
                                continue;
                            case 410:
                                ResetConnection.Builder builder18 = this.payloadCase == 51 ? ((ResetConnection) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ResetConnection.parser(), extensionRegistryLite);
                                if (builder18 != null) {
                                    builder18.mergeFrom((ResetConnection) this.payload);
                                    this.payload = builder18.buildPartial();
                                }
                                this.payloadCase = 51;
                                continue;
                            case 442:
                                EmptyNotice.Builder builder19 = this.payloadCase == 55 ? ((EmptyNotice) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(EmptyNotice.parser(), extensionRegistryLite);
                                if (builder19 != null) {
                                    builder19.mergeFrom((EmptyNotice) this.payload);
                                    this.payload = builder19.buildPartial();
                                }
                                this.payloadCase = 55;
                                continue;
                            case 450:
                                ConfigMessage.ConfigMessageBuilder configMessageBuilder = this.payloadCase == 56 ? ((ConfigMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ConfigMessage.parser(), extensionRegistryLite);
                                if (configMessageBuilder != null) {
                                    configMessageBuilder.mergeFrom((ConfigMessage) this.payload);
                                    this.payload = configMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 56;
                                continue;
                            case 458:
                                GetVaFeature.Builder builder20 = this.payloadCase == 57 ? ((GetVaFeature) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetVaFeature.parser(), extensionRegistryLite);
                                if (builder20 != null) {
                                    builder20.mergeFrom((GetVaFeature) this.payload);
                                    this.payload = builder20.buildPartial();
                                }
                                this.payloadCase = 57;
                                continue;
                            case 466:
                                BoolMessage.BoolMessageBuilder boolMessageBuilder = this.payloadCase == 58 ? ((BoolMessage) this.payload).toBuilder() : null;
                                // This type's parser is reached through getParser() rather than
                                // parser(). NestedMessage, UInt32Message and CloseWtkEngine below
                                // work the same way.
                                this.payload = codedInputStream.readMessage(BoolMessage.parser(), extensionRegistryLite);
                                if (boolMessageBuilder != null) {
                                    boolMessageBuilder.mergeFrom((BoolMessage) this.payload);
                                    this.payload = boolMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 58;
                                continue;
                            case 474:
                                ReportWtkEvent.Builder builder21 = this.payloadCase == 59 ? ((ReportWtkEvent) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ReportWtkEvent.parser(), extensionRegistryLite);
                                if (builder21 != null) {
                                    builder21.mergeFrom((ReportWtkEvent) this.payload);
                                    this.payload = builder21.buildPartial();
                                }
                                this.payloadCase = 59;
                                continue;
                            case 482:
                                PlayModeMessage.Builder builder22 = this.payloadCase == 60 ? ((PlayModeMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(PlayModeMessage.parser(), extensionRegistryLite);
                                if (builder22 != null) {
                                    builder22.mergeFrom((PlayModeMessage) this.payload);
                                    this.payload = builder22.buildPartial();
                                }
                                this.payloadCase = 60;
                                continue;
                            case 490:
                                GetMusicInfo.Builder builder23 = this.payloadCase == 61 ? ((GetMusicInfo) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetMusicInfo.parser(), extensionRegistryLite);
                                if (builder23 != null) {
                                    builder23.mergeFrom((GetMusicInfo) this.payload);
                                    this.payload = builder23.buildPartial();
                                }
                                this.payloadCase = 61;
                                continue;
                            // Field 100, tag 802 = 100*8+2. This is the first of the payload
                            // fields numbered 100 and above.
                            case 802:
                                GetState.Builder builder24 = this.payloadCase == 100 ? ((GetState) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetState.parser(), extensionRegistryLite);
                                if (builder24 != null) {
                                    builder24.mergeFrom((GetState) this.payload);
                                    this.payload = builder24.buildPartial();
                                }
                                this.payloadCase = 100;
                                continue;
                            case 810:
                                NestedMessage.NestedMessageBuilder nestedMessageBuilder = this.payloadCase == 101 ? ((NestedMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(NestedMessage.parser(), extensionRegistryLite);
                                if (nestedMessageBuilder != null) {
                                    nestedMessageBuilder.mergeFrom((NestedMessage) this.payload);
                                    this.payload = nestedMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 101;
                                continue;
                            case 818:
                                WrapperMessage.Builder builder25 = this.payloadCase == 102 ? ((WrapperMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(WrapperMessage.parser(), extensionRegistryLite);
                                if (builder25 != null) {
                                    builder25.mergeFrom((WrapperMessage) this.payload);
                                    this.payload = builder25.buildPartial();
                                }
                                this.payloadCase = 102;
                                continue;
                            case 826:
                                GetCentralInformation.Builder builder26 = this.payloadCase == 103 ? ((GetCentralInformation) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetCentralInformation.parser(), extensionRegistryLite);
                                if (builder26 != null) {
                                    builder26.mergeFrom((GetCentralInformation) this.payload);
                                    this.payload = builder26.buildPartial();
                                }
                                this.payloadCase = 103;
                                continue;
                            case 834:
                                EmptyAck.Builder builder27 = this.payloadCase == 104 ? ((EmptyAck) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(EmptyAck.parser(), extensionRegistryLite);
                                if (builder27 != null) {
                                    builder27.mergeFrom((EmptyAck) this.payload);
                                    this.payload = builder27.buildPartial();
                                }
                                this.payloadCase = 104;
                                continue;
                            case 842:
                                EmptyMessage.Builder builder28 = this.payloadCase == 105 ? ((EmptyMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(EmptyMessage.parser(), extensionRegistryLite);
                                if (builder28 != null) {
                                    builder28.mergeFrom((EmptyMessage) this.payload);
                                    this.payload = builder28.buildPartial();
                                }
                                this.payloadCase = 105;
                                continue;
                            case 850:
                                StepCountSensorMessage.Builder builder29 = this.payloadCase == 106 ? ((StepCountSensorMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(StepCountSensorMessage.parser(), extensionRegistryLite);
                                if (builder29 != null) {
                                    builder29.mergeFrom((StepCountSensorMessage) this.payload);
                                    this.payload = builder29.buildPartial();
                                }
                                this.payloadCase = 106;
                                continue;
                            case 922:
                                HeartbeatMessage.Builder builder30 = this.payloadCase == 115 ? ((HeartbeatMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(HeartbeatMessage.parser(), extensionRegistryLite);
                                if (builder30 != null) {
                                    builder30.mergeFrom((HeartbeatMessage) this.payload);
                                    this.payload = builder30.buildPartial();
                                }
                                this.payloadCase = 115;
                                continue;
                            case 930:
                                AckMessage.Builder builder31 = this.payloadCase == 116 ? ((AckMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(AckMessage.parser(), extensionRegistryLite);
                                if (builder31 != null) {
                                    builder31.mergeFrom((AckMessage) this.payload);
                                    this.payload = builder31.buildPartial();
                                }
                                this.payloadCase = 116;
                                continue;
                            case 938:
                                RequestOtaProtocol.Builder builder32 = this.payloadCase == 117 ? ((RequestOtaProtocol) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(RequestOtaProtocol.parser(), extensionRegistryLite);
                                if (builder32 != null) {
                                    builder32.mergeFrom((RequestOtaProtocol) this.payload);
                                    this.payload = builder32.buildPartial();
                                }
                                this.payloadCase = 117;
                                continue;
                            case 946:
                                ResponseOtaProtocol.Builder builder33 = this.payloadCase == 118 ? ((ResponseOtaProtocol) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ResponseOtaProtocol.parser(), extensionRegistryLite);
                                if (builder33 != null) {
                                    builder33.mergeFrom((ResponseOtaProtocol) this.payload);
                                    this.payload = builder33.buildPartial();
                                }
                                this.payloadCase = 118;
                                continue;
                            case 1002:
                                UInt32Message.UInt32MessageBuilder uInt32MessageBuilder = this.payloadCase == 125 ? ((UInt32Message) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(UInt32Message.parser(), extensionRegistryLite);
                                if (uInt32MessageBuilder != null) {
                                    uInt32MessageBuilder.mergeFrom((UInt32Message) this.payload);
                                    this.payload = uInt32MessageBuilder.buildPartial();
                                }
                                this.payloadCase = 125;
                                continue;
                            case 1010:
                                GetPowerOffTime.Builder builder34 = this.payloadCase == 126 ? ((GetPowerOffTime) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(GetPowerOffTime.parser(), extensionRegistryLite);
                                if (builder34 != null) {
                                    builder34.mergeFrom((GetPowerOffTime) this.payload);
                                    this.payload = builder34.buildPartial();
                                }
                                this.payloadCase = 126;
                                continue;
                            // Field 128, tag 1026 = 128*8+2. No case reads field 127, so its tag
                            // 1018 falls to the default branch and is skipped.
                            case 1026:
                                ChannelMessage.Builder builder35 = this.payloadCase == 128 ? ((ChannelMessage) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(ChannelMessage.parser(), extensionRegistryLite);
                                if (builder35 != null) {
                                    builder35.mergeFrom((ChannelMessage) this.payload);
                                    this.payload = builder35.buildPartial();
                                }
                                this.payloadCase = 128;
                                continue;
                            case 1034:
                                CloseWtkEngine.EmptyMessageBuilder emptyMessageBuilder = this.payloadCase == 129 ? ((CloseWtkEngine) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(CloseWtkEngine.parser(), extensionRegistryLite);
                                if (emptyMessageBuilder != null) {
                                    emptyMessageBuilder.mergeFrom((CloseWtkEngine) this.payload);
                                    this.payload = emptyMessageBuilder.buildPartial();
                                }
                                this.payloadCase = 129;
                                continue;
                            case 1042:
                                OpenWtkEngine.Builder builder36 = this.payloadCase == 130 ? ((OpenWtkEngine) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(OpenWtkEngine.parser(), extensionRegistryLite);
                                if (builder36 != null) {
                                    builder36.mergeFrom((OpenWtkEngine) this.payload);
                                    this.payload = builder36.buildPartial();
                                }
                                this.payloadCase = 130;
                                continue;
                            // Field 131, the highest payload field read here, tag 1050 = 131*8+2.
                            case 1050:
                                EmptyStatus.Builder builder37 = this.payloadCase == 131 ? ((EmptyStatus) this.payload).toBuilder() : null;
                                this.payload = codedInputStream.readMessage(EmptyStatus.parser(), extensionRegistryLite);
                                if (builder37 != null) {
                                    builder37.mergeFrom((EmptyStatus) this.payload);
                                    this.payload = builder37.buildPartial();
                                }
                                this.payloadCase = 131;
                                continue;
                            // Any other tag goes to skipField. This includes fields unknown here
                            // and a known field number sent with another wire type, such as field
                            // 1 as length-delimited (tag 10). skipField returns false for an
                            // end-group tag, which stops the loop; otherwise the field's bytes are
                            // discarded and reading continues.
                            default:
                                if (!codedInputStream.skipField(readTag)) {
                                    z2 = true;
                                    continue;
                                } else {
                                    continue;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Protocol errors are rethrown unchecked because dynamicMethod declares no
                        // checked exceptions. The partly filled instance is attached, so whoever
                        // unwraps the error can see what was read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException carrying the same message. They then
                        // reach callers in the same wrapped form as protocol errors, with the
                        // partial instance attached.
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // After a successful parse, control goes to the final return of the method. The
                // parsed data lives in this instance, not in the returned value.
                break;
            case GET_DEFAULT_INSTANCE:
                return defaultInstance;
            // Creates the parser at most once using double-checked locking. The unlocked check
            // keeps later calls cheap, and the second check inside the lock stops two threads that
            // both saw null from each building a parser.
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ControlMessage.class) {
                        if (parser == null) {
                            // The parser builds its results starting from the shared default
                            // instance, so it produces the same empty starting state that
                            // parseFrom uses.
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only from the MERGE_FROM_STREAM branch; every other branch returns or throws on
        // its own.
        return defaultInstance;
    }

    /**
     * Counts the bytes writeTo will emit and caches the total in memoizedSerializedSize, where -1
     * means not yet computed. Later calls return the cached number at once, so the result assumes
     * the fields have not changed since the first call.
     */
    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        // The opcode adds nothing when it equals NONE, matching writeTo, which skips it in the
        // same case. Otherwise it costs one tag byte plus the varint of the number; an opcode
        // numbered 5 adds 1 + 1 = 2 bytes.
        int computeEnumSize = this.type != ControlEnums.Opcode.NONE.getNumber() ? 0 + CodedOutputStream.computeEnumSize(1, this.type) : 0;
        // At most one of the following branches can match, because payloadCase holds a single
        // number; with no payload, none match. Each branch adds the tag, the length prefix and the
        // sub-message's own size. For example, a 5-byte Envelope under field 11 adds 1 + 1 + 5 =
        // 7, for 9 bytes in total with the opcode example above.
        if (this.payloadCase == 9) {
            computeEnumSize += CodedOutputStream.computeMessageSize(9, (ControlResponse) this.payload);
        }
        if (this.payloadCase == 10) {
            computeEnumSize += CodedOutputStream.computeMessageSize(10, (ProvideSpeechMessage) this.payload);
        }
        if (this.payloadCase == 11) {
            computeEnumSize += CodedOutputStream.computeMessageSize(11, (Envelope) this.payload);
        }
        if (this.payloadCase == 12) {
            computeEnumSize += CodedOutputStream.computeMessageSize(12, (StopSpeechMessage) this.payload);
        }
        if (this.payloadCase == 13) {
            computeEnumSize += CodedOutputStream.computeMessageSize(13, (DeviceConfigMessage) this.payload);
        }
        if (this.payloadCase == 14) {
            computeEnumSize += CodedOutputStream.computeMessageSize(14, (StateMessage) this.payload);
        }
        // From field 16 upward the tag no longer fits in one byte. Field 19 gives 19*8+2 = 154, so
        // a payload here costs one more byte than the same-sized payload under field 11.
        if (this.payloadCase == 19) {
            computeEnumSize += CodedOutputStream.computeMessageSize(19, (ChangeLocalFriendlyName) this.payload);
        }
        if (this.payloadCase == 20) {
            computeEnumSize += CodedOutputStream.computeMessageSize(20, (GetDeviceInformation) this.payload);
        }
        if (this.payloadCase == 21) {
            computeEnumSize += CodedOutputStream.computeMessageSize(21, (GetDeviceConfiguration) this.payload);
        }
        if (this.payloadCase == 22) {
            computeEnumSize += CodedOutputStream.computeMessageSize(22, (ResultMessage) this.payload);
        }
        if (this.payloadCase == 23) {
            computeEnumSize += CodedOutputStream.computeMessageSize(23, (EmptyAckMessage) this.payload);
        }
        if (this.payloadCase == 24) {
            computeEnumSize += CodedOutputStream.computeMessageSize(24, (CompleteSetup) this.payload);
        }
        if (this.payloadCase == 25) {
            computeEnumSize += CodedOutputStream.computeMessageSize(25, (PayloadMessage) this.payload);
        }
        if (this.payloadCase == 26) {
            computeEnumSize += CodedOutputStream.computeMessageSize(26, (GetDeviceBattery) this.payload);
        }
        if (this.payloadCase == 27) {
            computeEnumSize += CodedOutputStream.computeMessageSize(27, (u) this.payload);
        }
        if (this.payloadCase == 28) {
            computeEnumSize += CodedOutputStream.computeMessageSize(28, (bu) this.payload);
        }
        if (this.payloadCase == 29) {
            computeEnumSize += CodedOutputStream.computeMessageSize(29, (GetDeviceAuthStatus) this.payload);
        }
        if (this.payloadCase == 30) {
            computeEnumSize += CodedOutputStream.computeMessageSize(30, (ConnectionTypeMessage) this.payload);
        }
        if (this.payloadCase == 31) {
            computeEnumSize += CodedOutputStream.computeMessageSize(31, (TransportMessage) this.payload);
        }
        if (this.payloadCase == 40) {
            computeEnumSize += CodedOutputStream.computeMessageSize(40, (ForwardAtCommand) this.payload);
        }
        if (this.payloadCase == 41) {
            computeEnumSize += CodedOutputStream.computeMessageSize(41, (StringMessage) this.payload);
        }
        if (this.payloadCase == 50) {
            computeEnumSize += CodedOutputStream.computeMessageSize(50, (PairMessage) this.payload);
        }
        if (this.payloadCase == 51) {
            computeEnumSize += CodedOutputStream.computeMessageSize(51, (ResetConnection) this.payload);
        }
        if (this.payloadCase == 55) {
            computeEnumSize += CodedOutputStream.computeMessageSize(55, (EmptyNotice) this.payload);
        }
        if (this.payloadCase == 56) {
            computeEnumSize += CodedOutputStream.computeMessageSize(56, (ConfigMessage) this.payload);
        }
        if (this.payloadCase == 57) {
            computeEnumSize += CodedOutputStream.computeMessageSize(57, (GetVaFeature) this.payload);
        }
        if (this.payloadCase == 58) {
            computeEnumSize += CodedOutputStream.computeMessageSize(58, (BoolMessage) this.payload);
        }
        if (this.payloadCase == 59) {
            computeEnumSize += CodedOutputStream.computeMessageSize(59, (ReportWtkEvent) this.payload);
        }
        if (this.payloadCase == 60) {
            computeEnumSize += CodedOutputStream.computeMessageSize(60, (PlayModeMessage) this.payload);
        }
        if (this.payloadCase == 61) {
            computeEnumSize += CodedOutputStream.computeMessageSize(61, (GetMusicInfo) this.payload);
        }
        if (this.payloadCase == 100) {
            computeEnumSize += CodedOutputStream.computeMessageSize(100, (GetState) this.payload);
        }
        if (this.payloadCase == 101) {
            computeEnumSize += CodedOutputStream.computeMessageSize(101, (NestedMessage) this.payload);
        }
        if (this.payloadCase == 102) {
            computeEnumSize += CodedOutputStream.computeMessageSize(102, (WrapperMessage) this.payload);
        }
        if (this.payloadCase == 103) {
            computeEnumSize += CodedOutputStream.computeMessageSize(103, (GetCentralInformation) this.payload);
        }
        if (this.payloadCase == 104) {
            computeEnumSize += CodedOutputStream.computeMessageSize(104, (EmptyAck) this.payload);
        }
        if (this.payloadCase == 105) {
            computeEnumSize += CodedOutputStream.computeMessageSize(105, (EmptyMessage) this.payload);
        }
        if (this.payloadCase == 106) {
            computeEnumSize += CodedOutputStream.computeMessageSize(106, (StepCountSensorMessage) this.payload);
        }
        if (this.payloadCase == 115) {
            computeEnumSize += CodedOutputStream.computeMessageSize(115, (HeartbeatMessage) this.payload);
        }
        if (this.payloadCase == 116) {
            computeEnumSize += CodedOutputStream.computeMessageSize(116, (AckMessage) this.payload);
        }
        if (this.payloadCase == 117) {
            computeEnumSize += CodedOutputStream.computeMessageSize(117, (RequestOtaProtocol) this.payload);
        }
        if (this.payloadCase == 118) {
            computeEnumSize += CodedOutputStream.computeMessageSize(118, (ResponseOtaProtocol) this.payload);
        }
        if (this.payloadCase == 125) {
            computeEnumSize += CodedOutputStream.computeMessageSize(125, (UInt32Message) this.payload);
        }
        if (this.payloadCase == 126) {
            computeEnumSize += CodedOutputStream.computeMessageSize(126, (GetPowerOffTime) this.payload);
        }
        // Field 128 needs a two-byte tag because 128*8+2 = 1026 is above 127. A 5-byte
        // ChannelMessage here therefore adds 2 + 1 + 5 = 8 bytes.
        if (this.payloadCase == 128) {
            computeEnumSize += CodedOutputStream.computeMessageSize(128, (ChannelMessage) this.payload);
        }
        if (this.payloadCase == 129) {
            computeEnumSize += CodedOutputStream.computeMessageSize(129, (CloseWtkEngine) this.payload);
        }
        if (this.payloadCase == 130) {
            computeEnumSize += CodedOutputStream.computeMessageSize(130, (OpenWtkEngine) this.payload);
        }
        if (this.payloadCase == 131) {
            computeEnumSize += CodedOutputStream.computeMessageSize(131, (EmptyStatus) this.payload);
        }
        // Stored before returning, so the check at the top answers every later call without
        // walking the fields again.
        this.memoizedSerializedSize = computeEnumSize;
        return computeEnumSize;
    }

    /**
     * Writes the opcode, then the one present payload, in ascending field-number order, under the
     * same conditions getSerializedSize counts, so the bytes written equal the size it reports. A
     * new payload case must be added here, to getSerializedSize, to the stream loop, to the VISIT
     * switch and to the Payload enum, or the message will not round-trip.
     */
    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // An opcode equal to NONE is left out entirely, so a reader of the output sees no field 1
        // and keeps type at its zero value.
        if (this.type != ControlEnums.Opcode.NONE.getNumber()) {
            codedOutputStream.writeEnum(1, this.type);
        }
        // Each payload branch writes the tag, the length and the sub-message. The cast relies on
        // payload and payloadCase having been set together by parsing or by a setter.
        if (this.payloadCase == 9) {
            codedOutputStream.writeMessage(9, (ControlResponse) this.payload);
        }
        if (this.payloadCase == 10) {
            codedOutputStream.writeMessage(10, (ProvideSpeechMessage) this.payload);
        }
        if (this.payloadCase == 11) {
            codedOutputStream.writeMessage(11, (Envelope) this.payload);
        }
        if (this.payloadCase == 12) {
            codedOutputStream.writeMessage(12, (StopSpeechMessage) this.payload);
        }
        if (this.payloadCase == 13) {
            codedOutputStream.writeMessage(13, (DeviceConfigMessage) this.payload);
        }
        if (this.payloadCase == 14) {
            codedOutputStream.writeMessage(14, (StateMessage) this.payload);
        }
        if (this.payloadCase == 19) {
            codedOutputStream.writeMessage(19, (ChangeLocalFriendlyName) this.payload);
        }
        if (this.payloadCase == 20) {
            codedOutputStream.writeMessage(20, (GetDeviceInformation) this.payload);
        }
        if (this.payloadCase == 21) {
            codedOutputStream.writeMessage(21, (GetDeviceConfiguration) this.payload);
        }
        if (this.payloadCase == 22) {
            codedOutputStream.writeMessage(22, (ResultMessage) this.payload);
        }
        if (this.payloadCase == 23) {
            codedOutputStream.writeMessage(23, (EmptyAckMessage) this.payload);
        }
        if (this.payloadCase == 24) {
            codedOutputStream.writeMessage(24, (CompleteSetup) this.payload);
        }
        if (this.payloadCase == 25) {
            codedOutputStream.writeMessage(25, (PayloadMessage) this.payload);
        }
        if (this.payloadCase == 26) {
            codedOutputStream.writeMessage(26, (GetDeviceBattery) this.payload);
        }
        if (this.payloadCase == 27) {
            codedOutputStream.writeMessage(27, (u) this.payload);
        }
        if (this.payloadCase == 28) {
            codedOutputStream.writeMessage(28, (bu) this.payload);
        }
        if (this.payloadCase == 29) {
            codedOutputStream.writeMessage(29, (GetDeviceAuthStatus) this.payload);
        }
        if (this.payloadCase == 30) {
            codedOutputStream.writeMessage(30, (ConnectionTypeMessage) this.payload);
        }
        if (this.payloadCase == 31) {
            codedOutputStream.writeMessage(31, (TransportMessage) this.payload);
        }
        if (this.payloadCase == 40) {
            codedOutputStream.writeMessage(40, (ForwardAtCommand) this.payload);
        }
        if (this.payloadCase == 41) {
            codedOutputStream.writeMessage(41, (StringMessage) this.payload);
        }
        if (this.payloadCase == 50) {
            codedOutputStream.writeMessage(50, (PairMessage) this.payload);
        }
        if (this.payloadCase == 51) {
            codedOutputStream.writeMessage(51, (ResetConnection) this.payload);
        }
        if (this.payloadCase == 55) {
            codedOutputStream.writeMessage(55, (EmptyNotice) this.payload);
        }
        if (this.payloadCase == 56) {
            codedOutputStream.writeMessage(56, (ConfigMessage) this.payload);
        }
        if (this.payloadCase == 57) {
            codedOutputStream.writeMessage(57, (GetVaFeature) this.payload);
        }
        if (this.payloadCase == 58) {
            codedOutputStream.writeMessage(58, (BoolMessage) this.payload);
        }
        if (this.payloadCase == 59) {
            codedOutputStream.writeMessage(59, (ReportWtkEvent) this.payload);
        }
        if (this.payloadCase == 60) {
            codedOutputStream.writeMessage(60, (PlayModeMessage) this.payload);
        }
        if (this.payloadCase == 61) {
            codedOutputStream.writeMessage(61, (GetMusicInfo) this.payload);
        }
        if (this.payloadCase == 100) {
            codedOutputStream.writeMessage(100, (GetState) this.payload);
        }
        if (this.payloadCase == 101) {
            codedOutputStream.writeMessage(101, (NestedMessage) this.payload);
        }
        if (this.payloadCase == 102) {
            codedOutputStream.writeMessage(102, (WrapperMessage) this.payload);
        }
        if (this.payloadCase == 103) {
            codedOutputStream.writeMessage(103, (GetCentralInformation) this.payload);
        }
        if (this.payloadCase == 104) {
            codedOutputStream.writeMessage(104, (EmptyAck) this.payload);
        }
        if (this.payloadCase == 105) {
            codedOutputStream.writeMessage(105, (EmptyMessage) this.payload);
        }
        if (this.payloadCase == 106) {
            codedOutputStream.writeMessage(106, (StepCountSensorMessage) this.payload);
        }
        if (this.payloadCase == 115) {
            codedOutputStream.writeMessage(115, (HeartbeatMessage) this.payload);
        }
        if (this.payloadCase == 116) {
            codedOutputStream.writeMessage(116, (AckMessage) this.payload);
        }
        if (this.payloadCase == 117) {
            codedOutputStream.writeMessage(117, (RequestOtaProtocol) this.payload);
        }
        if (this.payloadCase == 118) {
            codedOutputStream.writeMessage(118, (ResponseOtaProtocol) this.payload);
        }
        if (this.payloadCase == 125) {
            codedOutputStream.writeMessage(125, (UInt32Message) this.payload);
        }
        if (this.payloadCase == 126) {
            codedOutputStream.writeMessage(126, (GetPowerOffTime) this.payload);
        }
        // Field 128 is written with the two-byte tag 1026, which getSerializedSize counted as 2
        // bytes.
        if (this.payloadCase == 128) {
            codedOutputStream.writeMessage(128, (ChannelMessage) this.payload);
        }
        if (this.payloadCase == 129) {
            codedOutputStream.writeMessage(129, (CloseWtkEngine) this.payload);
        }
        if (this.payloadCase == 130) {
            codedOutputStream.writeMessage(130, (OpenWtkEngine) this.payload);
        }
        if (this.payloadCase == 131) {
            codedOutputStream.writeMessage(131, (EmptyStatus) this.payload);
        }
    }

    /**
     * Names for the payload field numbers. getNumber returns the number given to the constructor.
     * PAYLOAD_NOT_SET uses 0 to stand for an empty payload, the same value payloadCase holds in
     * that state.
     */
    public enum Payload implements Internal.EnumLite {
        RESPONSE(9),
        PROVIDE_SPEECH(10),
        START_SPEECH(11),
        STOP_SPEECH(12),
        ENDPOINT_SPEECH(13),
        NOTIFY_SPEECH_STATE(14),
        CHANGE_LOCAL_FRIENDLY_NAME(19),
        GET_DEVICE_INFORMATION(20),
        GET_DEVICE_CONFIGURATION(21),
        OVERRIDE_ASSISTANT(22),
        START_SETUP(23),
        COMPLETE_SETUP(24),
        NOTIFY_DEVICE_CONFIGURATION(25),
        GET_DEVICE_BATTERY(26),
        GET_DEVICE_AUTH_INFO(27),
        SET_DEVICE_AUTH_STATE(28),
        GET_DEVICE_AUTH_STATUS(29),
        UPGRADE_TRANSPORT(30),
        SWITCH_TRANSPORT(31),
        FORWARD_AT_COMMAND(40),
        INCOMING_CALL(41),
        SYNCHRONIZE_SETTINGS(50),
        RESET_CONNECTION(51),
        KEEP_ALIVE(55),
        SET_VA_FEATURE(56),
        GET_VA_FEATURE(57),
        SET_WTK_DEBUG_MODE(58),
        REPORT_WTK_EVENT(59),
        ISSUE_MEDIA_CONTROL(60),
        GET_MUSIC_INFO(61),
        GET_STATE(100),
        SET_STATE(101),
        SYNCHRONIZE_STATE(102),
        GET_CENTRAL_INFORMATION(103),
        GET_SH_SUPPORT_SENSOR(104),
        GET_SH_STEP_COUNT(105),
        CONTROL_SH_STEP_COUNT(106),
        CONNECT_UPGRADE(115),
        DISCONNECT_UPGRADE(116),
        RESQUEST_OTA_PROTOCOL(117),
        RESPONSE_OTA_PROTOCOL(118),
        SET_POWER_OFF_TIME(125),
        GET_POWER_OFF_TIME(126),
        NOTIFY_QUICK_WAKEUP(128),
        CLOSE_WTK_ENGINE(129),
        OPEN_WTK_ENGINE(130),
        GET_WTK_ENGINE(131),
        PAYLOAD_NOT_SET(0);
        
        private final int value;

        private Payload(int i) {
            this.value = i;
        }

        /**
         * Looks up a case by field number. Numbers with no payload field, such as 15, 62 or 127,
         * return null rather than a constant, so callers must handle null. The nested switches act
         * as one lookup: a number missing at one level falls through to the next, and only the
         * innermost default returns null.
         */
        public static Payload forNumber(int i) {
            switch (i) {
                case 0:
                    return PAYLOAD_NOT_SET;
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
                case 20:
                    return GET_DEVICE_INFORMATION;
                case 21:
                    return GET_DEVICE_CONFIGURATION;
                case 22:
                    return OVERRIDE_ASSISTANT;
                case 23:
                    return START_SETUP;
                case 24:
                    return COMPLETE_SETUP;
                case 25:
                    return NOTIFY_DEVICE_CONFIGURATION;
                case 26:
                    return GET_DEVICE_BATTERY;
                case 27:
                    return GET_DEVICE_AUTH_INFO;
                case 28:
                    return SET_DEVICE_AUTH_STATE;
                case 29:
                    return GET_DEVICE_AUTH_STATUS;
                case 30:
                    return UPGRADE_TRANSPORT;
                case 31:
                    return SWITCH_TRANSPORT;
                case 40:
                    return FORWARD_AT_COMMAND;
                case 41:
                    return INCOMING_CALL;
                case 50:
                    return SYNCHRONIZE_SETTINGS;
                case 51:
                    return RESET_CONNECTION;
                case 55:
                    return KEEP_ALIVE;
                case 56:
                    return SET_VA_FEATURE;
                case 57:
                    return GET_VA_FEATURE;
                case 58:
                    return SET_WTK_DEBUG_MODE;
                case 59:
                    return REPORT_WTK_EVENT;
                case 60:
                    return ISSUE_MEDIA_CONTROL;
                case 61:
                    return GET_MUSIC_INFO;
                case 100:
                    return GET_STATE;
                case 101:
                    return SET_STATE;
                case 102:
                    return SYNCHRONIZE_STATE;
                case 103:
                    return GET_CENTRAL_INFORMATION;
                case 104:
                    return GET_SH_SUPPORT_SENSOR;
                case 105:
                    return GET_SH_STEP_COUNT;
                case 106:
                    return CONTROL_SH_STEP_COUNT;
                default:
                    switch (i) {
                        case 115:
                            return CONNECT_UPGRADE;
                        case 116:
                            return DISCONNECT_UPGRADE;
                        case 117:
                            return RESQUEST_OTA_PROTOCOL;
                        case 118:
                            return RESPONSE_OTA_PROTOCOL;
                        default:
                            switch (i) {
                                case 125:
                                    return SET_POWER_OFF_TIME;
                                case 126:
                                    return GET_POWER_OFF_TIME;
                                default:
                                    switch (i) {
                                        case 128:
                                            return NOTIFY_QUICK_WAKEUP;
                                        case 129:
                                            return CLOSE_WTK_ENGINE;
                                        case 130:
                                            return OPEN_WTK_ENGINE;
                                        case 131:
                                            return GET_WTK_ENGINE;
                                        default:
                                            return null;
                                    }
                            }
                    }
            }
        }

        /**
         * Returns the field number of the case, for example 11 for START_SPEECH and 0 for
         * PAYLOAD_NOT_SET.
         */
        @Override
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Mutable front end for building a ControlMessage. Every setter calls copyOnWrite first, so a
     * message already returned by build() is not changed by later edits to the builder; the edit
     * lands on a fresh copy instead.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ControlMessage, Builder> implements QueryMessageOrBuilder {
        /**
         * Delegates to the private constructor. The byte argument plays no part in the result, so
         * this yields the same empty builder.
         */
        Builder(byte b) {
            this();
        }

        /**
         * Starts from the shared default instance. NEW_BUILDER in dynamicMethod and, through it,
         * newBuilder both lead here.
         */
        private Builder() {
            super(ControlMessage.defaultInstance);
        }

        /**
         * Stores the opcode's number. copyOnWrite runs before the null check, so a null argument
         * still causes the copy before NullPointerException is thrown, but type is left unchanged.
         */
        public final Builder setType(ControlEnums.Opcode opcode) {
            copyOnWrite();
            if (opcode != null) {
                ((ControlMessage) this.instance).type = opcode.getNumber();
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the given builder and stores the result as payload case 19, replacing whatever
         * payload was set before. A null builder fails with NullPointerException at the build
         * call, after copyOnWrite has run, and payload and payloadCase stay as they were.
         */
        public final Builder setChangeLocalFriendlyName(ChangeLocalFriendlyName.Builder builder) {
            copyOnWrite();
            ControlMessage controlMessage = (ControlMessage) this.instance;
            controlMessage.payload = builder.build();
            controlMessage.payloadCase = 19;
            return this;
        }

        /**
         * Stores the message as field 14, the case that parsing fills from tag 114, and replaces
         * any earlier payload. Unlike the setters that take a builder, this one keeps the message
         * object exactly as it was passed in.
         */
        public final Builder setNotifySpeechState(StateMessage stateMessage) {
            copyOnWrite();
            if (stateMessage != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = stateMessage;
                controlMessage.payloadCase = 14;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Sets field 10. Null is rejected before anything is stored, so a failed call never leaves
         * payloadCase 10 paired with a null payload that getSerializedSize would then dereference.
         */
        public final Builder setProvideSpeech(ProvideSpeechMessage provideSpeech) {
            copyOnWrite();
            if (provideSpeech != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = provideSpeech;
                controlMessage.payloadCase = 10;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Builds the response builder and keeps the built message as field 9. The opcode in type
         * is not touched, because opcode and payload are set independently and nothing here ties
         * one to the other.
         */
        public final Builder setResponse(ControlResponse.Builder controlResponseBuilder) {
            copyOnWrite();
            ControlMessage controlMessage = (ControlMessage) this.instance;
            controlMessage.payload = controlResponseBuilder.build();
            controlMessage.payloadCase = 9;
            return this;
        }

        /**
         * Sets field 117, the case that parsing reads from tag 938 = 117*8+2. Null is rejected
         * before the payload is stored.
         */
        public final Builder setRequestOtaProtocol(RequestOtaProtocol protocolRequest) {
            copyOnWrite();
            if (protocolRequest != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = protocolRequest;
                controlMessage.payloadCase = 117;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Stores the argument as payload case 28 (tag 226 = 28*8+2) after rejecting null,
         * replacing any previous payload.
         */
        public final Builder setSetDeviceAuthState(bu setDeviceAuthState) {
            copyOnWrite();
            if (setDeviceAuthState != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = setDeviceAuthState;
                controlMessage.payloadCase = 28;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Sets field 125. Its tag 1002 = 125*8+2 takes two bytes on the wire, which
         * getSerializedSize accounts for.
         */
        public final Builder setSetPowerOffTime(UInt32Message uInt32Message) {
            copyOnWrite();
            if (uInt32Message != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = uInt32Message;
                controlMessage.payloadCase = 125;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Sets field 56 (tag 450) after rejecting null, replacing any previous payload and its
         * case.
         */
        public final Builder setSetVaFeature(ConfigMessage configMessage) {
            copyOnWrite();
            if (configMessage != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = configMessage;
                controlMessage.payloadCase = 56;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Sets field 58 (tag 466). A later call to any payload setter discards this payload,
         * because only one case is stored at a time.
         */
        public final Builder setSetWtkDebugMode(BoolMessage boolMessage) {
            copyOnWrite();
            if (boolMessage != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = boolMessage;
                controlMessage.payloadCase = 58;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Sets field 13, the case that parsing reads from tag 106 = 13*8+2. The stored message is
         * the DeviceConfigMessage that getSerializedSize and writeTo cast to for case 13.
         */
        public final Builder setEndpointSpeech(DeviceConfigMessage deviceConfigMessage) {
            copyOnWrite();
            if (deviceConfigMessage != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = deviceConfigMessage;
                controlMessage.payloadCase = 13;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Sets field 40 (tag 322) after rejecting null. The message is kept as given, not copied
         * or rebuilt.
         */
        public final Builder setForwardAtCommand(ForwardAtCommand forwardAtCommand) {
            copyOnWrite();
            if (forwardAtCommand != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = forwardAtCommand;
                controlMessage.payloadCase = 40;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Stores the argument as payload case 27 (tag 218 = 27*8+2) after rejecting null.
         */
        public final Builder setGetDeviceAuthInfo(u getDeviceAuthInfo) {
            copyOnWrite();
            if (getDeviceAuthInfo != null) {
                ControlMessage controlMessage = (ControlMessage) this.instance;
                controlMessage.payload = getDeviceAuthInfo;
                controlMessage.payloadCase = 27;
                return this;
            }
            throw new NullPointerException();
        }
    }
}
