package ai.dui.sma;

/**
 * 主动发起语音时获取语音数据的回调
 */
public interface SpeechStreamCallback {

    /**
     * Speech Source 钩子方法
     */
    void onSpeechDataReceived(byte[] bytes, int len);
}
