package com.amazon.alexa.accessory.control;

/**
 * Obfuscated names of the wire enums in ControlEnums: d is Opcode, e is ResultCode and h is
 * AssistantState. Each constant stands for the ControlEnums constant of the same name and takes its
 * number from it.
 */
public final class a {
    private a() {
    }

    /**
     * Opcode, by ControlEnums.Opcode.
     */
    public enum d implements com.google.protobuf.Internal.EnumLite {
        NONE,
        PROVIDE_SPEECH,
        NOTIFY_SPEECH_STATE,
        START_SPEECH,
        STOP_SPEECH,
        ENDPOINT_SPEECH,
        CHANGE_LOCAL_FRIENDLY_NAME,
        GET_DEVICE_INFORMATION,
        GET_DEVICE_CONFIGURATION,
        OVERRIDE_ASSISTANT,
        START_SETUP,
        COMPLETE_SETUP,
        NOTIFY_DEVICE_CONFIGURATION,
        GET_DEVICE_BATTERY,
        GET_DEVICE_AUTHINFO,
        SET_DEVICE_AUTHSTATE,
        GET_DEVICE_AUTH_STATUS,
        UPGRADE_TRANSPORT,
        SWITCH_TRANSPORT,
        FORWARD_AT_COMMAND,
        INCOMING_CALL,
        SYNCHRONIZE_SETTINGS,
        RESET_CONNECTION,
        KEEP_ALIVE,
        SET_VA_FEATURE,
        GET_VA_FEATURE,
        SET_WTK_DEBUG_MODE,
        REPORT_WTK_EVENT,
        ISSUE_MEDIA_CONTROL,
        GET_MUSIC_INFO,
        GET_STATE,
        SET_STATE,
        SYNCHRONIZE_STATE,
        GET_CENTRAL_INFORMATION,
        GET_SH_SUPPORT_SENSOR,
        GET_SH_STEP_COUNT,
        CONTROL_SH_STEP_COUNT,
        CONNECT_UPGRADE,
        DISCONNECT_UPGRADE,
        REQUEST_OTA_PROTOCOL,
        RESPONSE_OTA_PROTOCOL,
        SET_POWEROFF_TIME,
        GET_POWEROFF_TIME,
        NOTIFY_QUICK_WAKEUP,
        CLOSE_WTK_ENGINE,
        OPEN_WTK_ENGINE,
        GET_WTK_ENGINE,
        UNRECOGNIZED;

        private final ControlEnums.Opcode twin = ControlEnums.Opcode.valueOf(name());

        public final int getNumber() {
            return this.twin.getNumber();
        }

        public static d a(int value) {
            ControlEnums.Opcode found = ControlEnums.Opcode.forNumber(value);
            return found == null ? null : valueOf(found.name());
        }
    }

    /**
     * ResultCode, by ControlEnums.ResultCode.
     */
    public enum e implements com.google.protobuf.Internal.EnumLite {
        SUCCESS,
        UNKNOWN,
        INTERNAL,
        UNSUPPORTED,
        USER_CANCELLED,
        NOT_FOUND,
        INVALID,
        BUSY,
        UNAUTH,
        UNRECOGNIZED;

        private final ControlEnums.ResultCode twin = ControlEnums.ResultCode.valueOf(name());

        public final int getNumber() {
            return this.twin.getNumber();
        }

        public static e a(int value) {
            ControlEnums.ResultCode found = ControlEnums.ResultCode.forNumber(value);
            return found == null ? null : valueOf(found.name());
        }
    }

    /**
     * AssistantState, by ControlEnums.AssistantState.
     */
    public enum h implements com.google.protobuf.Internal.EnumLite {
        IDLE,
        LISTENING,
        PROCESSING,
        SPEAKING,
        UNRECOGNIZED;

        private final ControlEnums.AssistantState twin = ControlEnums.AssistantState.valueOf(name());

        public final int getNumber() {
            return this.twin.getNumber();
        }

        public static h a(int value) {
            ControlEnums.AssistantState found = ControlEnums.AssistantState.forNumber(value);
            return found == null ? null : valueOf(found.name());
        }
    }
}
