/*
 * Defines the enumerations exchanged with an accessory in its control protocol, each as a
 * protobuf-lite EnumLite: assistant and audio settings, command opcodes, result codes, sensor,
 * playback, transport and platform values. Every enum follows the same pattern: a constructor
 * stores a fixed protocol number in a final field, getNumber returns it for encoding, and a static
 * forNumber switch turns a decoded number back into a constant. A private EnumLiteMap in each enum
 * forwards to that forNumber, so the two lookups cannot disagree. Numbers with no matching
 * constant, including -1, decode to null and never to UNRECOGNIZED, so decoding code must handle
 * null.
 */
package com.amazon.alexa.accessory.control;

import com.google.protobuf.Internal;

/**
 * Acts only as a namespace and declares no state or methods of its own. Adding a value means
 * editing both the constant list and the matching forNumber switch.
 */
public final class ControlEnums {

    /**
     * Assistant activity states numbered 0 to 3. Here the numbers match declaration order, but
     * encoding should still go through getNumber, because other enums in this class do not keep
     * that match.
     */
    public enum AssistantState
            implements Internal.EnumLite {
        IDLE(0),
        LISTENING(1),
        PROCESSING(2),
        SPEAKING(3),
        /**
         * Placeholder for values outside the known set. forNumber never produces it because -1
         * falls into the default branch, and getNumber on it returns -1.
         */
        UNRECOGNIZED(-1);

  /**
   * Lookup object for the EnumLite contract. It holds no table and defers to forNumber, so a new
   * constant becomes resolvable here as soon as it is added to that switch.
   */
  private static final Internal.EnumLiteMap<ControlEnums.AssistantState> internalValueMap = new Internal.EnumLiteMap<ControlEnums.AssistantState>() {
    @Override
    public final ControlEnums.AssistantState findValueByNumber(int number) {
      return ControlEnums.AssistantState.forNumber(number);
    }
  };
  /**
   * Protocol value set once by the constructor; it is the only link between a constant and its
   * encoded form.
   */
  private final int number;

  private AssistantState(int number) {
    this.number = number;
  }

  /**
   * Returns the stored protocol number for encoding; on UNRECOGNIZED this is -1, which forNumber
   * cannot map back.
   */
  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * Resolves an encoded number with a direct switch: for example, 3 gives SPEAKING, while 4 or -1
   * gives null.
   */
  public static ControlEnums.AssistantState forNumber(int number) {
    switch(number) {
      case 0:
        return IDLE;
      case 1:
        return LISTENING;
      case 2:
        return PROCESSING;
      case 3:
        return SPEAKING;
      default:
        return null;
    }
  }

    }
    /**
     * Enumeration of supported audio codecs.
     */
    public enum AudioCodec
            implements Internal.EnumLite {
        /**
         * forNumber accepts only the numbers 0 to 3 as codecs; a peer sending any other codec
         * number decodes to null.
         */
        PCM_L16_16KHZ_MONO(0),
        OPUS_16KHZ_32KBPS_CBR_0_20MS(1),
        OPUS_16KHZ_16KBPS_CBR_0_20MS(2),
        MSBC(3),
        /**
         * Like every UNRECOGNIZED in this class, it has no case in forNumber and is never returned
         * by it.
         */
        UNRECOGNIZED(-1);

  /**
   * The same delegating map as in the other enums. It adds no caching, so each lookup runs the
   * forNumber switch.
   */
  private static final Internal.EnumLiteMap<ControlEnums.AudioCodec> internalValueMap = new Internal.EnumLiteMap<ControlEnums.AudioCodec>() {
    @Override
    public final ControlEnums.AudioCodec findValueByNumber(int number) {
      return ControlEnums.AudioCodec.forNumber(number);
    }
  };
  private final int number;

  private AudioCodec(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * For example, 1 resolves to OPUS_16KHZ_32KBPS_CBR_0_20MS and 2 to OPUS_16KHZ_16KBPS_CBR_0_20MS.
   * The two differ only by number, so swapping these cases would silently swap codecs.
   */
  public static ControlEnums.AudioCodec forNumber(int number) {
    switch(number) {
      case 0:
        return PCM_L16_16KHZ_MONO;
      case 1:
        return OPUS_16KHZ_32KBPS_CBR_0_20MS;
      case 2:
        return OPUS_16KHZ_16KBPS_CBR_0_20MS;
      case 3:
        return MSBC;
      default:
        return null;
    }
  }

    }

    /**
     * Enumeration of supported microphone connection modes.
     */
    public enum MicrophoneMode
            implements Internal.EnumLite {
        /**
         * Mode numbers start at 0 with CLOSE_TALK, so a zero or default number decodes to a real
         * mode rather than null.
         */
        CLOSE_TALK(0),
        NEAR_FIELD(1),
        FAR_FIELD(2),
        UNRECOGNIZED(-1);

  private static final Internal.EnumLiteMap<ControlEnums.MicrophoneMode> internalValueMap = new Internal.EnumLiteMap<ControlEnums.MicrophoneMode>() {
    @Override
    public final ControlEnums.MicrophoneMode findValueByNumber(int number) {
      return ControlEnums.MicrophoneMode.forNumber(number);
    }
  };
  private final int number;

  private MicrophoneMode(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * Accepts only 0, 1 and 2. For instance, 3 returns null even though the enum declares four
   * constants, because the fourth is UNRECOGNIZED.
   */
  public static ControlEnums.MicrophoneMode forNumber(int number) {
    switch(number) {
      case 0:
        return CLOSE_TALK;
      case 1:
        return NEAR_FIELD;
      case 2:
        return FAR_FIELD;
      default:
        return null;
    }
  }

    }

    /**
     * Enumeration of supported audio routes.
     */
    public enum AudioRoute
            implements Internal.EnumLite {
        /**
         * Only two routes exist: 0 maps to STREAM and 1 maps to BLUETOOTH_SCO.
         */
        STREAM(0),
        BLUETOOTH_SCO(1),
        UNRECOGNIZED(-1);

  private static final Internal.EnumLiteMap<ControlEnums.AudioRoute> internalValueMap = new Internal.EnumLiteMap<ControlEnums.AudioRoute>() {
    @Override
    public final ControlEnums.AudioRoute findValueByNumber(int number) {
      return ControlEnums.AudioRoute.forNumber(number);
    }
  };
  private final int number;

  private AudioRoute(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * Any number other than 0 or 1 yields null, so a caller choosing a route from decoded input
   * needs a fallback for that case.
   */
  public static ControlEnums.AudioRoute forNumber(int number) {
    switch(number) {
      case 0:
        return STREAM;
      case 1:
        return BLUETOOTH_SCO;
      default:
        return null;
    }
  }

    }
    /**
     * Enumeration of notify, response, request, command OP Codes.
     */
    public enum Opcode
            implements Internal.EnumLite {
        /**
         * Zero is a declared opcode, so forNumber(0) returns NONE instead of null.
         */
        NONE(0),

        /**
         * 请求开始或结束语音
         */
        PROVIDE_SPEECH(10),

        /**
         * Declared before START_SPEECH even though its number is larger, so its ordinal (2)
         * differs from its number (14). Serialization must use getNumber and never ordinal, and
         * reordering constants must not change their numbers.
         */
        NOTIFY_SPEECH_STATE(14),

        /**
         * Start recognition reference.
         */
        START_SPEECH(11),

        /**
         * Stop recognition reference.
         */
        STOP_SPEECH(12),

        /**
         * EndPoint recognition reference.
         */
        ENDPOINT_SPEECH(13),

        /**
         * Change the friendly name for this accessory.
         */
        CHANGE_LOCAL_FRIENDLY_NAME(19),

        /**
         * Get device information from the accessory.
         */
        GET_DEVICE_INFORMATION(20),

        /**
         * Get device configuration from the accessory.
         */
        GET_DEVICE_CONFIGURATION(21),

        /**
         * Override a specific assistant.
         */
        OVERRIDE_ASSISTANT(22),

        /**
         * Notify the accessory of a user initiated setup.
         */
        START_SETUP(23),

        /**
         * Notify the accessory of a user completed setup event.
         */
        COMPLETE_SETUP(24),

        /**
         * Codes 19 through 31 form an unbroken run, so every number in that range decodes to a
         * constant.
         */
        NOTIFY_DEVICE_CONFIGURATION(25),

        /**
         * Get current accessory battery state.
         */
        GET_DEVICE_BATTERY(26),
        /**
         * 请求设备本地认证信息
         */
        GET_DEVICE_AUTHINFO(27),
        /**
         * 设备设置认证状态
         */
        SET_DEVICE_AUTHSTATE(28),
        /**
         * 请求设备认证状态
         */
        GET_DEVICE_AUTH_STATUS(29),

        /**
         * Upgrade the transport to another supported transport.
         */
        UPGRADE_TRANSPORT(30),

        /**
         * Switch transport connection to alternate available transport.
         */
        SWITCH_TRANSPORT(31),

        /**
         * Forward AT command packets.
         */
        FORWARD_AT_COMMAND(40),

        /**
         * Report incoming call
         */
        INCOMING_CALL(41),

        /**
         * Synchronization settings.
         */
        SYNCHRONIZE_SETTINGS(50),

        /**
         * Reset connection with accessory.
         */
        RESET_CONNECTION(51),

        /**
         * Keep connection alive with accessory.
         */
        KEEP_ALIVE(55),

        /**
         * 设置va feature
         */
        SET_VA_FEATURE(56),

        /**
         * 获取va feature
         */
        GET_VA_FEATURE(57),

        /**
         * 设置wtk的调试模式
         */
        SET_WTK_DEBUG_MODE(58),

        /**
         * 上报wtk事件
         */
        REPORT_WTK_EVENT(59),

        /**
         * 请求发出音乐控制
         */
        ISSUE_MEDIA_CONTROL(60),

        /**
         * 请求当前音乐情况
         */
        GET_MUSIC_INFO(61),

        /**
         * Get device state information.
         */
        GET_STATE(100),

        /**
         * Manually set specific device state.
         */
        SET_STATE(101),

        /**
         * Codes 100 to 106 form another unbroken run, and forNumber resolves each of them in its
         * outer switch.
         */
        SYNCHRONIZE_STATE(102),

        GET_CENTRAL_INFORMATION(103),

        GET_SH_SUPPORT_SENSOR(104),

        GET_SH_STEP_COUNT(105),

        CONTROL_SH_STEP_COUNT(106),

        /**
         * 请求开启Upgrade module
         */
        CONNECT_UPGRADE(115),
        /**
         * Codes 115 to 118 are grouped together; 107 to 114 have no constant and decode to null.
         */
        DISCONNECT_UPGRADE(116),
        REQUEST_OTA_PROTOCOL(117),
        RESPONSE_OTA_PROTOCOL(118),
        /**
         * 设置多久没有操作后,设备进入休眠模式
         */
        SET_POWEROFF_TIME(125),

        /**
         * 126 is followed by a gap at 127, which no constant uses.
         */
        GET_POWEROFF_TIME(126),

        /**
         * 通知设备进入准备快速唤醒
         */
        NOTIFY_QUICK_WAKEUP(128),
        /**
         * 关闭WTK引擎
         */
        CLOSE_WTK_ENGINE(129),
        /**
         * 打开WTK引擎
         */
        OPEN_WTK_ENGINE(130),
        /**
         * 获取WTK引擎状态
         */
        GET_WTK_ENGINE(131),
        /**
         * Not listed in forNumber, so decoding -1 returns null, not this constant.
         */
        UNRECOGNIZED(-1);

        /**
         * Delegates to forNumber, including its nested switch, so codes 125 to 131 resolve here
         * too.
         */
        private static final Internal.EnumLiteMap<ControlEnums.Opcode> internalValueMap = new Internal.EnumLiteMap<ControlEnums.Opcode>() {
            @Override
            public final ControlEnums.Opcode findValueByNumber(int number) {
                return ControlEnums.Opcode.forNumber(number);
            }
        };
        /**
         * Holds the opcode value. The numbers are sparse, so they cannot be derived from a
         * constant's position in the list.
         */
        private final int number;

        private Opcode(int number) {
            this.number = number;
        }

        @Override
        public final int getNumber() {
            return number;
        }

        /**
         * Resolves a decoded opcode in two stages: the outer switch covers 0 to 118, and its
         * default branch runs a second switch for 125 to 131. Numbers in the gaps, such as 15 to
         * 18, 32 to 39 or 62 to 99, return null, as do negative numbers.
         */
        public static ControlEnums.Opcode forNumber(int number) {
            switch (number) {
                case 0:
                    return NONE;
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
                    return GET_DEVICE_AUTHINFO;
                case 28:
                    return SET_DEVICE_AUTHSTATE;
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
                case 115:
                    return CONNECT_UPGRADE;
                case 116:
                    return DISCONNECT_UPGRADE;
                case 117:
                    return REQUEST_OTA_PROTOCOL;
                case 118:
                    return RESPONSE_OTA_PROTOCOL;
                default:
                    // Reached only when the outer switch had no match. A code added to both
                    // switches is taken by the outer one, so each new code belongs in exactly one
                    // of them.
                    switch (number) {
                        case 125:
                            return SET_POWEROFF_TIME;
                        case 126:
                            return GET_POWEROFF_TIME;
                        case 128:
                            return NOTIFY_QUICK_WAKEUP;
                        case 129:
                            return CLOSE_WTK_ENGINE;
                        case 130:
                            return OPEN_WTK_ENGINE;
                        case 131:
                            return GET_WTK_ENGINE;
                        // Catches 127, everything above 131 and any unlisted lower number; for
                        // example, 124 returns null.
                        default:
                            return null;
                    }
            }
        }
    }

    /**
     * Enumeration of supported result codes.
     */
    public enum ResultCode
            implements Internal.EnumLite {
        /**
         * Indicates the command was successful.
         */
        SUCCESS(0),

        /**
         * Unknown command result
         */
        UNKNOWN(1),

        /**
         * Command was failed due to an internal error.
         */
        INTERNAL(2),

        /**
         * Command was unsuccessful because it is unsupported by the component.
         */
        UNSUPPORTED(3),

        /**
         * Command was unsuccessful because it was cancelled by the user.
         */
        USER_CANCELLED(4),

        /**
         * Some entity requested by client was not found by the component.
         */
        NOT_FOUND(5),

        /**
         * Invalid command requested.
         */
        INVALID(6),

        /**
         * Busy handling other commands.
         */
        BUSY(7),

        /**
         * Device UNAUTH.
         */
        UNAUTH(8),
        /**
         * As elsewhere, -1 has no forNumber case and decodes to null.
         */
        UNRECOGNIZED(-1);

  /**
   * Defers to forNumber, so its results match that switch exactly.
   */
  private static final Internal.EnumLiteMap<ControlEnums.ResultCode> internalValueMap = new Internal.EnumLiteMap<ControlEnums.ResultCode>() {
    @Override
    public final ControlEnums.ResultCode findValueByNumber(int number) {
      return ControlEnums.ResultCode.forNumber(number);
    }
  };
  private final int number;

  private ResultCode(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * Maps 0 to 8 onto the result constants: for example, 0 gives SUCCESS and 8 gives UNAUTH. A
   * result number of 9 or more returns null, which a caller must not treat as SUCCESS.
   */
  public static ControlEnums.ResultCode forNumber(int number) {
    switch(number) {
      case 0:
        return SUCCESS;
      case 1:
        return UNKNOWN;
      case 2:
        return INTERNAL;
      case 3:
        return UNSUPPORTED;
      case 4:
        return USER_CANCELLED;
      case 5:
        return NOT_FOUND;
      case 6:
        return INVALID;
      case 7:
        return BUSY;
      case 8:
        return UNAUTH;
      default:
        return null;
    }
  }

    }

    /**
     * A single sensor type, numbered 0.
     */
    public enum SensorType
            implements Internal.EnumLite {
        SH_SENSOR_STEP_COUNT(0),
        UNRECOGNIZED(-1);

  private static final Internal.EnumLiteMap<ControlEnums.SensorType> internalValueMap = new Internal.EnumLiteMap<ControlEnums.SensorType>() {
    @Override
    public final ControlEnums.SensorType findValueByNumber(int number) {
      return ControlEnums.SensorType.forNumber(number);
    }
  };
  private final int number;

  private SensorType(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  public static ControlEnums.SensorType forNumber(int number) {
    // A ternary form of the lookup: only 0 yields SH_SENSOR_STEP_COUNT, and any other number, 1 or
    // -1 alike, yields null.
    return number != 0 ? null : SH_SENSOR_STEP_COUNT;
  }

    }

    /**
     * Media playback commands numbered 0 to 3, in declaration order.
     */
    public enum PlaybackCommand
            implements Internal.EnumLite {
        PLAY(0),
        PAUSE(1),
        NEXT(2),
        PREVIOUS(3),
        UNRECOGNIZED(-1);

  private static final Internal.EnumLiteMap<ControlEnums.PlaybackCommand> internalValueMap = new Internal.EnumLiteMap<ControlEnums.PlaybackCommand>() {
    @Override
    public final ControlEnums.PlaybackCommand findValueByNumber(int number) {
      return ControlEnums.PlaybackCommand.forNumber(number);
    }
  };
  private final int number;

  private PlaybackCommand(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * For example, 1 gives PAUSE and 3 gives PREVIOUS, while 4 returns null.
   */
  public static ControlEnums.PlaybackCommand forNumber(int number) {
    switch(number) {
      case 0:
        return PLAY;
      case 1:
        return PAUSE;
      case 2:
        return NEXT;
      case 3:
        return PREVIOUS;
      default:
        return null;
    }
  }

    }

    /**
     * Transport kinds numbered 0 to 2.
     */
    public enum TransportType
            implements Internal.EnumLite {

        BLUETOOTH_LOW_ENERGY(0),

        BLUETOOTH_RFCOMM(1),

        BLUETOOTH_IAP(2),
        UNRECOGNIZED(-1);

  private static final Internal.EnumLiteMap<ControlEnums.TransportType> internalValueMap = new Internal.EnumLiteMap<ControlEnums.TransportType>() {
    @Override
    public final ControlEnums.TransportType findValueByNumber(int number) {
      return ControlEnums.TransportType.forNumber(number);
    }
  };
  private final int number;

  private TransportType(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * 0 gives BLUETOOTH_LOW_ENERGY and 2 gives BLUETOOTH_IAP; any other number returns null.
   */
  public static ControlEnums.TransportType forNumber(int number) {
    switch(number) {
      case 0:
        return BLUETOOTH_LOW_ENERGY;
      case 1:
        return BLUETOOTH_RFCOMM;
      case 2:
        return BLUETOOTH_IAP;
      default:
        return null;
    }
  }

    }

    /**
     * Enumeration of supported platforms
     */
    public enum Platform
            implements Internal.EnumLite {
        /**
         * UNDEFINED takes 0, so forNumber(0) returns it rather than null; null signals only
         * numbers outside 0 to 2.
         */
        UNDEFINED(0),
        IOS(1),
        ANDROID(2),
        UNRECOGNIZED(-1);

  private static final Internal.EnumLiteMap<ControlEnums.Platform> internalValueMap = new Internal.EnumLiteMap<ControlEnums.Platform>() {
    @Override
    public final ControlEnums.Platform findValueByNumber(int number) {
      return ControlEnums.Platform.forNumber(number);
    }
  };
  private final int number;

  private Platform(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }

  /**
   * For example, 2 resolves to ANDROID, while 3 or -1 returns null.
   */
  public static ControlEnums.Platform forNumber(int number) {
    switch(number) {
      case 0:
        return UNDEFINED;
      case 1:
        return IOS;
      case 2:
        return ANDROID;
      default:
        return null;
    }
  }

    }

}
