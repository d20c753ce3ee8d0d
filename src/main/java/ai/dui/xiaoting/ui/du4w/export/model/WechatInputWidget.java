package ai.dui.xiaoting.ui.du4w.export.model;

/**
 * Guide text shown when sending a wx recording
 */
public class WechatInputWidget extends BaseWidget {

    private String nlg;

    /**
     * The nlg is fixed once built. It uses the same single-instance bottom mode as the other
     * Wechat widgets.
     */
    public WechatInputWidget(String nlg) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.nlg = nlg;
    }

    public String getNlg() {
        return nlg;
    }
}
