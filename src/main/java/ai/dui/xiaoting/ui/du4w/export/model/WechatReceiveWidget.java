/*
 * Incoming messages from one sender, holding the sender's name, numeric ID and message list,
 * always shown with KEEP_SCREEN_TIME_AUTO and SHOW_MODE_SINGLE_INSTANCE_BOTTOM.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

import java.util.List;

public class WechatReceiveWidget extends BaseWidget {

    /**
     * 消息来自
     */
    private String from;

    /**
     * 联系人 ID
     */
    private long fromId;

    /**
     * 消息内容
     */
    private List<String> messages;

    /**
     * The message list is stored by reference, so later changes to the passed list appear in
     * getMessages.
     */
    public WechatReceiveWidget(String from, long fromId, List<String> messages) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.from = from;
        this.fromId = fromId;
        this.messages = messages;
    }

    public String getFrom() {
        return from;
    }

    public long getFromId() {
        return fromId;
    }

    public List<String> getMessages() {
        return messages;
    }
}
