/*
 * Plain text output that always uses SHOW_MODE_NEW; the keep-screen time is KEEP_SCREEN_TIME_AUTO
 * unless passed in, and getText returns nlg.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

public class TextOutputWidget extends BaseOutputWidget {

    public TextOutputWidget(int keepScreenTime, String nlg) {
        super(nlg, keepScreenTime, SHOW_MODE_NEW);
    }

    public TextOutputWidget(String nlg) {
        super(nlg, KEEP_SCREEN_TIME_AUTO, SHOW_MODE_NEW);
    }

    public String getText() {
        return getNlg();
    }

}
