/*
 * Protocol-buffer lite message that carries a result code plus at most one payload sub-message,
 * chosen from sixteen kinds keyed by field number. Parsing runs through dynamicMethod's
 * MERGE_FROM_STREAM branch, which fills result_, payload_ and payloadCase_ from the wire. writeTo
 * and getSerializedSize read those same fields back, casting payload_ to the type that
 * payloadCase_ selects. payloadCase_ and payload_ must therefore always change together. Builders
 * and the parser all start from the immutable DEFAULT_INSTANCE built in the static initializer.
 */
package com.amazon.alexa.accessory.control.message;

import com.amazon.alexa.accessory.control.ControlEnums;
import com.amazon.alexa.accessory.control.ControlMessages;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Holds its state in three fields only: a raw result number, a case number and an untyped payload
 * object. Callers get instances through parser(), newBuilder() or getDefaultInstance(), since no
 * public constructor is shown.
 */
public final class ControlResponse
    extends GeneratedMessageLite<ControlResponse, ControlResponse.Builder>
    implements ControlResponseOrBuilder {
  /**
   * Raw enum number as read from the wire, not a ResultCode, so a number the enum does not know is
   * kept and written back unchanged.
   */
  private int result_;
  /**
   * Field number of the payload now held in payload_, or 0 when none is set; every reader picks
   * its cast from this value.
   */
  public int payloadCase_ = 0;
  /**
   * Sub-message for the current case, or null while payloadCase_ is 0; its runtime type must match
   * payloadCase_, e.g. case 16 requires a BatteryAlert.
   */
  public Object payload_;
  /**
   * Maps each payload field number to a constant, with PAYLOAD_NOT_SET standing for 0; VISIT uses
   * it to switch on another message's case.
   */
  public enum PayloadCase implements Internal.EnumLite {
    DEVICE_INFORMATION(3),
    STATE(7),
    CONNECTION_DETAILS(8),
    DEVICE_CONFIGURATION(10),
    CENTRAL_INFORMATION(13),
    DIALOG(14),
    SPEECH_PROVIDER(15),
    DEVICE_BATTERY(16),
    SH_STEP_COUNT(17),
    SH_SUPPORT_SENSOR(18),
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
    /**
     * Looks a number up by exact match, so a number not listed, e.g. 9 or 11, gives null rather
     * than a constant.
     */
    public static PayloadCase forNumber(int value) {
      switch (value) {
        case 3: return DEVICE_INFORMATION;
        case 7: return STATE;
        case 8: return CONNECTION_DETAILS;
        case 10: return DEVICE_CONFIGURATION;
        case 13: return CENTRAL_INFORMATION;
        case 14: return DIALOG;
        case 15: return SPEECH_PROVIDER;
        case 16: return DEVICE_BATTERY;
        case 17: return SH_STEP_COUNT;
        case 18: return SH_SUPPORT_SENSOR;
        case 19: return DEVICE_AUTHINFO;
        case 20: return POWER_OFF_TIME;
        case 21: return MUSIC_INFO;
        case 22: return VA_FEATURE;
        case 23: return DEVICE_AUTH_STATUS;
        case 24: return WTK_ENGINE_STATUS;
        case 0: return PAYLOAD_NOT_SET;
        default: return null;
      }
    }
    @Override
    public final int getNumber() {
      return this.value;
    }
  };

  /**
   * Turns the stored number back into the enum; if ResultCode.forNumber finds no constant for it,
   * UNRECOGNIZED is returned instead of null.
   */
  public final  ControlEnums.ResultCode getResult() {
      ControlEnums.ResultCode result = ControlEnums.ResultCode.forNumber(result_);
      return result == null ? ControlEnums.ResultCode.UNRECOGNIZED : result;
  }
  /**
   * Only the Builder calls this, after copyOnWrite; a null value throws before result_ is touched,
   * so the old number stays.
   */
  private void setResult(ControlEnums.ResultCode value) {
    if (value == null) {
      throw new NullPointerException();
    }

    result_ = value.getNumber();
  }

  /**
   * Casts payload_ only when the case is 3; for any other case, including 0, it returns
   * DeviceInfo's default instance and leaves payload_ unread.
   */
  public final  ControlMessages.DeviceInfo getDeviceInformation() {
      if (payloadCase_ == 3) {
         return (ControlMessages.DeviceInfo) payload_;
      }
      return ControlMessages.DeviceInfo.getDefaultInstance();
  }

  /**
   * Starts from DEFAULT_INSTANCE, so a new builder begins with result_ 0 and no payload set.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Mutates a message held in the inherited instance field; of this message's fields, only
   * setResult is exposed here.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        com.amazon.alexa.accessory.control.message.ControlResponse, Builder> implements
      com.amazon.alexa.accessory.control.message.ControlResponseOrBuilder {
    /**
     * Private, so the only path to a builder is newBuilder or the NEW_BUILDER branch of
     * dynamicMethod.
     */
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * copyOnWrite runs first so the change lands on the builder's own copy and never on
     * DEFAULT_INSTANCE or an already built message.
     */
    public final  Builder setResult(ControlEnums.ResultCode value) {
      copyOnWrite();
      instance.setResult(value);
      return this;
    }
  }
  /**
   * Single dispatch point the protobuf lite runtime calls for creation, merging, parsing and
   * parser lookup; each case returns its own result or falls through as noted.
   */
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Blank mutable message that the parser and builders then fill.
        return new ControlResponse();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze here, as the message has no repeated or map fields.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      // Used for merging and comparing: the visitor decides per field which value to keep, given
      // whether each side has one.
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ControlResponse other = (ControlResponse) arg1;
        // A side counts as having a result only when its number is non-zero; under a merge, e.g.
        // this 0 and other 3, the result becomes 3.
        result_ = visitor.visitInt(result_ != 0, result_,
            other.result_ != 0, other.result_);
        // The branch is picked by the other message's case, while whether this message holds the
        // same case is passed as a boolean, so a merge of different kinds replaces this payload.
        switch (PayloadCase.forNumber(other.payloadCase_)) {
          case DEVICE_INFORMATION:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 3, payload_, other.payload_);
            break;
          case STATE:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 7, payload_, other.payload_);
            break;
          case CONNECTION_DETAILS:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 8, payload_, other.payload_);
            break;
          case DEVICE_CONFIGURATION:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 10, payload_, other.payload_);
            break;
          case CENTRAL_INFORMATION:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 13, payload_, other.payload_);
            break;
          case DIALOG:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 14, payload_, other.payload_);
            break;
          case SPEECH_PROVIDER:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 15, payload_, other.payload_);
            break;
          case DEVICE_BATTERY:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 16, payload_, other.payload_);
            break;
          case SH_STEP_COUNT:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 17, payload_, other.payload_);
            break;
          case SH_SUPPORT_SENSOR:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 18, payload_, other.payload_);
            break;
          case DEVICE_AUTHINFO:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 19, payload_, other.payload_);
            break;
          case POWER_OFF_TIME:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 20, payload_, other.payload_);
            break;
          case MUSIC_INFO:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 21, payload_, other.payload_);
            break;
          case VA_FEATURE:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 22, payload_, other.payload_);
            break;
          case DEVICE_AUTH_STATUS:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 23, payload_, other.payload_);
            break;
          case WTK_ENGINE_STATUS:
            payload_ = visitor.visitOneofMessage(
                payloadCase_ == 24, payload_, other.payload_);
            break;
          case PAYLOAD_NOT_SET:
            // Reports whether this side has a payload when the other has none, so the visitor can
            // handle the unset case.
            visitor.visitOneofNotSet(payloadCase_ != 0);
            break;
        }
        // Only a merge copies the case number across, and only when the other has a payload;
        // merging in an empty message keeps this message's payload and case.
        if (visitor == MergeFromVisitor
            .INSTANCE) {
          if (other.payloadCase_ != 0) {
            payloadCase_ = other.payloadCase_;
          }
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        // Reads tag after tag until end of input or an end-group tag.
        boolean done = false;
        try {
          while (!done) {
            // Each tag is the field number shifted left three bits plus a wire type, which is how
            // the numbers below are formed.
            int tag = input.readTag();
            switch (tag) {
              // Tag 0 means the input is used up, which ends the loop normally.
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with varint wire type (1<<3 | 0); the number is stored as is,
              // even if ResultCode has no constant for it.
              case 8: {
                  result_ = input.readEnum();

                break;
              }
              // Tag 26 is field 3 length-delimited (3<<3 | 2 = 26); if a DeviceInfo is already
              // held, the new bytes are merged into it, otherwise they replace whatever payload
              // was there.
              case 26: {
                ControlMessages.DeviceInfo.Builder subBuilder = null;
                if (payloadCase_ == 3) {
                  subBuilder = ((ControlMessages.DeviceInfo) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.DeviceInfo.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.DeviceInfo) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                // The case is set last, after payload_ holds the parsed DeviceInfo, so both fields
                // agree once this branch ends.
                payloadCase_ = 3;
                break;
              }
              // Tag 58 is field 7 (7<<3 | 2); like every payload branch below, it merges into an
              // existing payload of the same kind and then sets the case.
              case 58: {
                ControlMessages.ValueChoice.Builder subBuilder = null;
                if (payloadCase_ == 7) {
                  subBuilder = ((ControlMessages.ValueChoice) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.ValueChoice.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.ValueChoice) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 7;
                break;
              }
              // Tag 66 is field 8 (8<<3 | 2 = 66), read as a Payload message.
              case 66: {
                ControlMessages.Payload.Builder subBuilder = null;
                if (payloadCase_ == 8) {
                  subBuilder = ((ControlMessages.Payload) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.Payload.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.Payload) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 8;
                break;
              }
              case 82: {
                ControlMessages.FlagPair.Builder subBuilder = null;
                if (payloadCase_ == 10) {
                  subBuilder = ((ControlMessages.FlagPair) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.FlagPair.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.FlagPair) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 10;
                break;
              }
              case 106: {
                ControlMessages.NamedValue.Builder subBuilder = null;
                if (payloadCase_ == 13) {
                  subBuilder = ((ControlMessages.NamedValue) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.NamedValue.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.NamedValue) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 13;
                break;
              }
              case 114: {
                ControlMessages.UInt32Setting.Builder subBuilder = null;
                if (payloadCase_ == 14) {
                  subBuilder = ((ControlMessages.UInt32Setting) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.UInt32Setting.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.UInt32Setting) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 14;
                break;
              }
              case 122: {
                ControlMessages.SessionConfig.Builder subBuilder = null;
                if (payloadCase_ == 15) {
                  subBuilder = ((ControlMessages.SessionConfig) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.SessionConfig.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.SessionConfig) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 15;
                break;
              }
              // Tag 130 is field 16 (16<<3 | 2 = 130); from here on tags exceed 127 and take two
              // bytes on the wire.
              case 130: {
                ControlMessages.BatteryAlert.Builder subBuilder = null;
                if (payloadCase_ == 16) {
                  subBuilder = ((ControlMessages.BatteryAlert) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.BatteryAlert.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.BatteryAlert) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 16;
                break;
              }
              case 138: {
                ControlMessages.ItemList.Builder subBuilder = null;
                if (payloadCase_ == 17) {
                  subBuilder = ((ControlMessages.ItemList) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.ItemList.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.ItemList) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 17;
                break;
              }
              case 146: {
                ControlMessages.EnumValueList.Builder subBuilder = null;
                if (payloadCase_ == 18) {
                  subBuilder = ((ControlMessages.EnumValueList) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.EnumValueList.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.EnumValueList) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 18;
                break;
              }
              case 154: {
                ControlMessages.StringRecord.Builder subBuilder = null;
                if (payloadCase_ == 19) {
                  subBuilder = ((ControlMessages.StringRecord) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.StringRecord.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.StringRecord) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 19;
                break;
              }
              case 162: {
                ControlMessages.UInt32Value.Builder subBuilder = null;
                if (payloadCase_ == 20) {
                  subBuilder = ((ControlMessages.UInt32Value) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.UInt32Value.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.UInt32Value) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 20;
                break;
              }
              case 170: {
                ControlMessages.PlayStatusUpdate.Builder subBuilder = null;
                if (payloadCase_ == 21) {
                  subBuilder = ((ControlMessages.PlayStatusUpdate) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.PlayStatusUpdate.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.PlayStatusUpdate) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 21;
                break;
              }
              case 178: {
                ControlMessages.ValueFlag.Builder subBuilder = null;
                if (payloadCase_ == 22) {
                  subBuilder = ((ControlMessages.ValueFlag) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.ValueFlag.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.ValueFlag) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 22;
                break;
              }
              case 186: {
                ControlMessages.BooleanValue.Builder subBuilder = null;
                if (payloadCase_ == 23) {
                  subBuilder = ((ControlMessages.BooleanValue) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.BooleanValue.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.BooleanValue) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 23;
                break;
              }
              // Tag 194 is field 24 (24<<3 | 2 = 194), the highest payload field parsed.
              case 194: {
                ControlMessages.BooleanFlag.Builder subBuilder = null;
                if (payloadCase_ == 24) {
                  subBuilder = ((ControlMessages.BooleanFlag) payload_).toBuilder();
                }
                payload_ =
                    input.readMessage(ControlMessages.BooleanFlag.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom((ControlMessages.BooleanFlag) payload_);
                  payload_ = subBuilder.buildPartial();
                }
                payloadCase_ = 24;
                break;
              }
              // Unknown fields, including a result or payload sent with an unexpected wire type,
              // are skipped; skipField returns false on an end-group tag, which stops the loop.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          // Wraps the parse error, with this partly filled message attached, in an unchecked
          // exception.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // Other I/O errors are first turned into InvalidProtocolBufferException so callers see
          // one exception type.
          throw new RuntimeException(
              new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
        }
      }
      // A finished MERGE_FROM_STREAM falls through to here, so parsing returns DEFAULT_INSTANCE,
      // while the parsed data stays in the message it was called on.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Double-checked locking: the volatile PARSER is read without a lock, and only a first
      // caller that finds it null locks the class and builds it.
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (ControlResponse.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<ControlResponse>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    // Reached for any method kind not handled above.
    throw new UnsupportedOperationException();
  }

  /**
   * Computes the size once and keeps it in memoizedSerializedSize, where -1 means not yet
   * computed.
   */
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // Skips the result when it equals SUCCESS's number; writeTo uses the same test, so the size
    // matches the bytes written.
    if (result_ != ControlEnums.ResultCode.SUCCESS.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, result_);
    }
    // Since payloadCase_ holds a single number, at most one of these checks adds anything.
    if (payloadCase_ ==3) {
      size += CodedOutputStream.computeMessageSize(3, (ControlMessages.DeviceInfo) payload_);
    }
    if (payloadCase_ ==7) {
      size += CodedOutputStream.computeMessageSize(7, (ControlMessages.ValueChoice) payload_);
    }
    if (payloadCase_ ==8) {
      size += CodedOutputStream.computeMessageSize(8, (ControlMessages.Payload) payload_);
    }
    if (payloadCase_ ==10) {
      size += CodedOutputStream.computeMessageSize(10, (ControlMessages.FlagPair) payload_);
    }
    if (payloadCase_ ==13) {
      size += CodedOutputStream.computeMessageSize(13, (ControlMessages.NamedValue) payload_);
    }
    if (payloadCase_ ==14) {
      size += CodedOutputStream.computeMessageSize(14, (ControlMessages.UInt32Setting) payload_);
    }
    if (payloadCase_ ==15) {
      size += CodedOutputStream.computeMessageSize(15, (ControlMessages.SessionConfig) payload_);
    }
    if (payloadCase_ ==16) {
      size += CodedOutputStream.computeMessageSize(16, (ControlMessages.BatteryAlert) payload_);
    }
    if (payloadCase_ ==17) {
      size += CodedOutputStream.computeMessageSize(17, (ControlMessages.ItemList) payload_);
    }
    if (payloadCase_ ==18) {
      size += CodedOutputStream.computeMessageSize(18, (ControlMessages.EnumValueList) payload_);
    }
    if (payloadCase_ ==19) {
      size += CodedOutputStream.computeMessageSize(19, (ControlMessages.StringRecord) payload_);
    }
    if (payloadCase_ ==20) {
      size += CodedOutputStream.computeMessageSize(20, (ControlMessages.UInt32Value) payload_);
    }
    if (payloadCase_ ==21) {
      size += CodedOutputStream.computeMessageSize(21, (ControlMessages.PlayStatusUpdate) payload_);
    }
    if (payloadCase_ ==22) {
      size += CodedOutputStream.computeMessageSize(22, (ControlMessages.ValueFlag) payload_);
    }
    if (payloadCase_ ==23) {
      size += CodedOutputStream.computeMessageSize(23, (ControlMessages.BooleanValue) payload_);
    }
    if (payloadCase_ ==24) {
      size += CodedOutputStream.computeMessageSize(24, (ControlMessages.BooleanFlag) payload_);
    }
    // Later calls return this cached value without looking at the fields again.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Shared immutable instance with result_ 0 and no payload.
   */
  public static ControlResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Gets the parser through DEFAULT_INSTANCE, which reaches the GET_PARSER branch of
   * dynamicMethod.
   */
  public static Parser<ControlResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Writes the fields in ascending field number, under the same conditions getSerializedSize
   * counts, so the computed size and the output agree.
   */
  @Override
  public final void writeTo(CodedOutputStream output)
      throws IOException {
    // A result equal to SUCCESS's number is left out; a parser then leaves result_ at 0.
    if (result_ != ControlEnums.ResultCode.SUCCESS.getNumber()) {
      output.writeEnum(1, result_);
    }
    if (payloadCase_ == 3) {
      output.writeMessage(3, (ControlMessages.DeviceInfo) payload_);
    }
    if (payloadCase_ == 7) {
      output.writeMessage(7, (ControlMessages.ValueChoice) payload_);
    }
    if (payloadCase_ == 8) {
      output.writeMessage(8, (ControlMessages.Payload) payload_);
    }
    if (payloadCase_ == 10) {
      output.writeMessage(10, (ControlMessages.FlagPair) payload_);
    }
    if (payloadCase_ == 13) {
      output.writeMessage(13, (ControlMessages.NamedValue) payload_);
    }
    if (payloadCase_ == 14) {
      output.writeMessage(14, (ControlMessages.UInt32Setting) payload_);
    }
    if (payloadCase_ == 15) {
      output.writeMessage(15, (ControlMessages.SessionConfig) payload_);
    }
    if (payloadCase_ == 16) {
      output.writeMessage(16, (ControlMessages.BatteryAlert) payload_);
    }
    if (payloadCase_ == 17) {
      output.writeMessage(17, (ControlMessages.ItemList) payload_);
    }
    if (payloadCase_ == 18) {
      output.writeMessage(18, (ControlMessages.EnumValueList) payload_);
    }
    if (payloadCase_ == 19) {
      output.writeMessage(19, (ControlMessages.StringRecord) payload_);
    }
    if (payloadCase_ == 20) {
      output.writeMessage(20, (ControlMessages.UInt32Value) payload_);
    }
    if (payloadCase_ == 21) {
      output.writeMessage(21, (ControlMessages.PlayStatusUpdate) payload_);
    }
    if (payloadCase_ == 22) {
      output.writeMessage(22, (ControlMessages.ValueFlag) payload_);
    }
    if (payloadCase_ == 23) {
      output.writeMessage(23, (ControlMessages.BooleanValue) payload_);
    }
    if (payloadCase_ == 24) {
      output.writeMessage(24, (ControlMessages.BooleanFlag) payload_);
    }
  }

  /**
   * Created and made immutable once in the static block below; newBuilder, parser() and
   * getDefaultInstance all depend on it.
   */
  private static final ControlResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ControlResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  /**
   * Built lazily in the GET_PARSER branch; volatile so other threads see the assigned parser.
   */
  private static volatile Parser<ControlResponse> PARSER;

}
