/*
 * Holds the nlg prompt, recipient and message content to confirm, always shown with
 * KEEP_SCREEN_TIME_AUTO and SHOW_MODE_SINGLE_INSTANCE_BOTTOM.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

/**
 *
 * Let the user confirm the recording content
 */
public class WechatConfirmWidget extends BaseWidget {

    /**
     * A field of its own rather than BaseOutputWidget's, so this nlg has no setter and stays
     * fixed.
     */
    private String nlg;

    private String sendTo;
    private String content;

    public WechatConfirmWidget(String nlg, String sendTo, String content) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.nlg = nlg;
        this.sendTo = sendTo;
        this.content = content;
    }

    public String getNlg() {
        return nlg;
    }

    public String getSendTo() {
        return sendTo;
    }

    public String getContent() {
        return content;
    }

}
