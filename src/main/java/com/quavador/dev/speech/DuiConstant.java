package com.quavador.dev.speech;

/**
 * 统一管理消息topic，交互topic等常量
 */
public class DuiConstant {
    /**
     * 用户自定义消息，文本输入
     */
    public static final String MESSAGE_TEXT_INPUT = "context.input.text";
    /**
     * 用户自定义消息，文本输出
     */
    public static final String MESSAGE_TEXT_OUTPUT = "context.output.text";
    /**
     * 日志上报结果
     */
    public static final String MESSAGE_UPLOAD_RESULT = "sys.upload.result";

    /**
     * 内核已准备就绪
     */
    public static final String MESSAGE_KERNEL_READY = "sys.kernel.ready";

    /**
     * 资源更新
     */
    public static final String MESSAGE_RESOURCE_UPDATED = "sys.resource.updated";
    /**
     * 对话状态变换
     */
    public static final String MESSAGE_DIALOG_STATE = "sys.dialog.state";
    /**
     * 系统消息，表示对话会话开始
     */
    public static final String MESSAGE_DIALOG_START = "sys.dialog.start";

    /**
     * 系统消息，表示对话会话结束
     */
    public static final String MESSAGE_DIALOG_END = "sys.dialog.end";

    /**
     * 系统消息，表示会话异常
     */
    public static final String MESSAGE_DIALOG_ERROR = "sys.dialog.error";

    /**
     * 系统消息，wakeup词更新数据
     */
    public static final String MESSAGE_WAKEUP_FIXWORDS = "sys.action.fixwords";


    /**
     * 录音器开始录音事件，用于标识录音开始
     */
    public static final String MESSAGE_RECORDER_BEGIN = "sys.recorder.begin";

    /**
     * 录音器停止录音事件，用于标识录音结束
     */
    public static final String MESSAGE_RECORDER_END = "sys.recorder.end";

    /**
     * VAD Begin事件
     */
    public static final String MESSAGE_VAD_BEGIN = "sys.vad.begin";

    /**
     * VAD End事件
     */
    public static final String MESSAGE_VAD_END = "sys.vad.end";

    /**
     * VAD Timeout事件
     */
    public static final String MESSAGE_VAD_TIMEOUT = "sys.vad.timeout";

    /**
     * ASR Begin事件
     */
    public static final String MESSAGE_ASR_BEGIN = "sys.asr.begin";

    /**
     * ASR End事件
     */
    public static final String MESSAGE_ASR_END = "sys.asr.end";

    /**
     * Hybrid核心模块缺失
     */
    public static final String MESSAGE_CORE_MISSING = "sys.hybrid.missing";

    /**
     * 唤醒结果
     */
    public static final String MESSAGE_WAKEUP_RESULT = "sys.wakeup.result";

    /**
     * DM输出
     */
    public static final String DM_OUTPUT = "dm.output";

    /**
     * 内容组件
     */
    public static final String MESSAGE_WIDGET_CONTENT = "context.widget.content";

    /**
     * 列表组件
     */
    public static final String MESSAGE_WIDGET_LIST = "context.widget.list";

    /**
     * 图片组件
     */
    public static final String MESSAGE_WIDGET_IMAGE = "context.widget.image";

    /**
     * WEBVIEW
     */
    public static final String MESSAGE_WIDGET_WEB = "context.widget.web";

    /**
     * 播放组件
     */
    public static final String MESSAGE_WIDGET_MEDIA = "context.widget.media";

    /**
     * 文字组件
     */
    public static final String MESSAGE_WIDGET_TEXT = "context.widget.text";

    /**
     * 自定义组件
     */
    public static final String MESSAGE_WIDGET_CUSTOM = "context.widget.custom";

    /**
     * 待机
     */
    public static final String DIALOG_STATE_STANDBY = "avatar.standby";
    /**
     * 空闲
     */
    public static final String DIALOG_STATE_IDLE = "avatar.silence";

    /**
     * 倾听
     */
    public static final String DIALOG_STATE_LISTENING = "avatar.listening";

    /**
     * 思考
     */
    public static final String DIALOG_STATE_UNDERSTANDING = "avatar.understanding";

    /**
     * 回答
     */
    public static final String DIALOG_STATE_SPEAKING = "avatar.speaking";
}
