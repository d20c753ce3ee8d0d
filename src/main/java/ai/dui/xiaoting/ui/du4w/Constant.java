/*
 * Shared string keys for the du4w dialog UI: message topics that UiPlayer subscribes to and
 * dispatches on, dialog-state payloads it maps to State values, and fixed intent and skill
 * identifiers.
 */
package ai.dui.xiaoting.ui.du4w;

public class Constant {

    /**
     * Topic names are compared with equals against incoming topics. UiPlayer.MESSAGES lists the
     * nine it subscribes to, so adding a constant here does not by itself subscribe to it.
     */
    public static final String MESSAGE_TEXT_INPUT = "context.input.text";
    public static final String MESSAGE_TEXT_OUTPUT = "context.output.text";
    public static final String MESSAGE_WIDGET_LIST = "context.widget.list";
    public static final String MESSAGE_WIDGET_MEDIA = "context.widget.media";
    public static final String MESSAGE_WIDGET_IMAGE = "context.widget.image";
    public static final String MESSAGE_WIDGET_CONTENT = "context.widget.content";
    public static final String MESSAGE_WIDGET_TEXT = "context.widget.text";
    public static final String MESSAGE_WIDGET_WEB = "context.widget.web";
    public static final String MESSAGE_WIDGET_CUSTOM = "context.widget.custom";
    /**
     * UiPlayer compares the first payload element of this topic against the DIALOG_STATE_ strings
     * below.
     */
    public static final String MESSAGE_DIALOG_STATE = "sys.dialog.state";
    public static final String MESSAGE_UPLOAD_RESULT = "sys.upload.result";
    public static final String MESSAGE_RESOURCE_UPDATED = "sys.resource.updated";
    public static final String MESSAGE_WAKEUP_RESULT = "local_wakeup.result";
    public static final String MESSAGE_WAKEUP_FIXWORDS = "sys.action.fixwords";
    public static final String MESSAGE_AVATAR_CLICK = "ui.avatar.click";
    public static final String MESSAGE_VAD_BEGIN = "sys.vad.begin";
    public static final String MESSAGE_VAD_END = "sys.vad.end";
    public static final String MESSAGE_VAD_TIMEOUT = "sys.vad.timeout";
    public static final String MESSAGE_NAVI_METHOD = "app.navi.method";
    public static final String MESSAGE_PLAY_END = "sys.player.end";
    public static final String MESSAGE_DIALOG_ERROR = "sys.dialog.error";
    public static final String MESSAGE_DIALOG_START = "sys.dialog.start";
    public static final String MESSAGE_DIALOG_END = "sys.dialog.end";
    public static final String MESSAGE_ASR_BEGIN = "sys.asr.begin";
    public static final String MESSAGE_ASR_END = "sys.asr.end";
    public static final String MESSAGE_RECORDER_BEGIN = "sys.recorder.begin";
    public static final String MESSAGE_RECORDER_END = "sys.recorder.end";
    public static final String MESSAGE_KERNEL_READY = "sys.kernel.ready";
    public static final String MESSAGE_CORE_MISSING = "sys.hybrid.missing";
    /**
     * When this topic arrives, UiPlayer drops later context.output.text messages until the dialog
     * starts or ends again.
     */
    public static final String DM_OUTPUT = "dm.output";


    /**
     * Payloads of sys.dialog.state. UiPlayer maps understanding, silence, speaking and listening
     * to State values; any other payload, this standby one included, leaves the posted state
     * unchanged.
     */
    public static final String DIALOG_STATE_IDLE = "avatar.silence";
    public static final String DIALOG_STATE_STANDBY = "avatar.standby";
    public static final String DIALOG_STATE_LISTENING = "avatar.listening";
    public static final String DIALOG_STATE_UNDERSTANDING = "avatar.understanding";
    public static final String DIALOG_STATE_SPEAKING = "avatar.speaking";

    public static final String INTENT_LOCATION = "查询定位";
    public static final String SKILL_WECHAT = "2019042400000513";
    public static final String SKILL_PHONE = "2019031500001035";
    public static final String SKILL_NAVI = "2019022600000338";

}
