/*
 * Callback registered through SkillClient; UiPlayer uses one to receive its topics.
 */
package ai.dui.xiaoting.pbsv.skillbus.export;

/**
 * 订阅消息接收回调
 *
 */
public interface TopicObserver {

    void onReceived(String topic, String[] args);

}
