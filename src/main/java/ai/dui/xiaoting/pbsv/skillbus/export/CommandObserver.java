/*
 * Callback, registered via SkillClient.subscribe, receiving each subscribed command with its
 * params.
 */
package ai.dui.xiaoting.pbsv.skillbus.export;

/**
 * 接收csk返回的command的监听器
 */
public interface CommandObserver {

    void onCall(String command, String params);

}
