/*
 * Collects, as package-private string constants, the topic names, RPC paths and error codes
 * exchanged over the DdsClient message bus, so publishers and observers in this package match on
 * identical strings. TtsEngine registers for the four TTS topics defined here and publishes the
 * stream-type command.
 */
package ai.dui.sma.dds;

final class NodeApi {

    /**
     * RPC paths begin with a slash, while event topics use dotted names; keep that form when
     * adding entries of either kind.
     */
    static final String RPC_AUTH_GET_DEVICE_NAME =
            "/local_auth/device/name";

    static final String TOPIC_NATIVEAPI_RESULT = "input.dm.data";
    static final String TOPIC_NATIVEAPI_ERROR ="input.dm.error";
    static final String TOPIC_UI_AVATAR_CLICK = "ui.avatar.click";

    static final String TOPIC_INPUT_TEXT = "input.text";
    static final String TOPIC_TRIGGER_INTENT = "input.intent";

    // 技能设置事件
    static final String TOPIC_SKILL_SETTINGS = "skill.settings";

    // 对话管理器 开始对话事件
    static final String TOPIC_DIALOG_START = "sys.dialog.start";
    // 对话管理器 完成对话事件
    static final String TOPIC_DIALOG_END = "sys.dialog.end";
    // 对话管理器 会话中断
    static final String TOPIC_DIALOG_CTRL = "dialog.ctrl";

    // TTS开始合成或者播放事件
    static final String TOPIC_TTS_START = "sys.tts.begin";
    // TTS合成完成事件
    static final String TOPIC_TTS_END = "sys.tts.end";
    // TTS播放结束事件
    static final String TOPIC_PLAYER_END = "sys.player.end";
    // TTS错误事件
    static final String TOPIC_TTS_ERROR = "sys.tts.error";

    // asr 控制事件
    static final String TOPIC_ASR_CTRL = "asr.ctrl";

    /**
     * The constant is named for ASR but holds the dialog error topic string; observers match on
     * the string, not on the name.
     */
    static final String TOPIC_ASR_ERROR = "sys.dialog.error";

    // 本地vad超时事件
    static final String TOPIC_VAD_TIMEOUT = "local_vad.timeout";
    // 本地vad开始说话事件
    static final String TOPIC_VAD_BEGIN = "sys.vad.begin";
    // 本地vad结束说话事件
    static final String TOPIC_VAD_END = "sys.vad.end";

    // 流式asr最终结果事件
    static final String TOPIC_FINAL_RESULT = "asr.speech.result";
    // 流式asr中间结果事件
    static final String TOPIC_PARTIAL_RESULT = "asr.speech.text";

    // 用户系统设置改变事件
    static final String TOPIC_SYSTEM_SETTINGS = "system.settings";

    /**
     * Error codes are kept as strings with a leading zero; parsing one to an int turns "072101"
     * into 72101, so compare them as strings.
     */
    static final String ERROR_VAD_TIMEOUT = "072101";
    static final String ERROR_ASR_NORESULT = "072102";
    static final String ERROR_SERVICE_ERROR = "072104";

    // 设置TTS音频输出通道命令
    static final String TOPIC_SET_TTS_STREAM = "command://sys.tts.setstream";

    // 外部录音相关事件与RPC
    static final String TOPIC_RECORDER_STATE = "local_recorder.state";
    static final String TOPIC_RECORDER_VOLUME = "local_recorder.volume";
    static final String TOPIC_RECORDER_PCM = "local_recorder.pcm";

    static final String RPC_RECORDER_START = "/local_recorder/start";
    static final String RPC_RECORDER_STOP = "/local_recorder/stop";
    static final String RPC_RECORDER_STOP_ALL = "/local_recorder/stop_all";

    // 录音控制和使能音量的Topic
    static final String TOPIC_RECORDER_CTRL = "recorder.ctrl";
    static final String TOPIC_RECORDER_ENABLE_VOLUME = "recorder.enable_volume";
}
