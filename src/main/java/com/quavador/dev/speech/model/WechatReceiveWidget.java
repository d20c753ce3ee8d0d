/*
 * Card for an incoming chat message, holding the sender's name and id, the message text and two
 * counters, shown single-instance-bottom with auto screen time.
 */
package com.quavador.dev.speech.model;

public class WechatReceiveWidget extends SpeechWidget {

    private String from;

    private String fromId;

    /**
     * count and index are stored as given; nothing here ties index to count or fixes whether it
     * starts at zero.
     */
    private int count;

    private int index;

    private String message;

    public WechatReceiveWidget(String from, String fromId, String message, int count, int index) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.from = from;
        this.fromId = fromId;
        this.count = count;
        this.index = index;
        this.message = message;
    }

    public String getFrom() {
        return from;
    }

    public String getFromId() {
        return fromId;
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }

}
