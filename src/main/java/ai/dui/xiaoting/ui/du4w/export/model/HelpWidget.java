/*
 * Help prompt with nlg text, a button label and a skip target given either as an action string or
 * as an Intent, always shown with KEEP_SCREEN_TIME_ALWAYS and SHOW_MODE_NEW.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

import android.content.Intent;

public class HelpWidget extends BaseOutputWidget {

    private String action;
    private String extra;
    private Intent intent;
    private String btn;

    /**
     * Leaves the Intent null, so getSkipIntent returns null here; the Intent constructor leaves
     * the action null instead, and extra stays null until setExtra.
     */
    public HelpWidget(String nlg, String btn, String action) {
        super(nlg, KEEP_SCREEN_TIME_ALWAYS, SHOW_MODE_NEW);
        this.action = action;
        this.btn = btn;
    }

    public HelpWidget(String nlg, String btn, Intent intent) {
        super(nlg, KEEP_SCREEN_TIME_ALWAYS, SHOW_MODE_NEW);
        this.intent = intent;
        this.btn = btn;
    }

    public String getBtn() {
        return btn;
    }

    public String getSkipAction() {
        return action;
    }

    public Intent getSkipIntent() {
        return intent;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
