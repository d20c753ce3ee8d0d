package ai.dui.xiaoting.ui.du4w;

/**
 * UiPlayer calls this for dialog end, player end and VAD begin topics.
 */
public interface TopicCallback {

    /**
     * 接收Topic的回调
     * @param topic topic
     */
    void onTopicReceived(String topic);

}
