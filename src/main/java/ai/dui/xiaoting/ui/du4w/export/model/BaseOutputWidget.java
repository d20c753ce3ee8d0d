/*
 * Base for widgets that carry an nlg string; unlike BaseWidget's keep-screen time and show mode,
 * nlg can be replaced later through setNlg.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

public abstract class BaseOutputWidget extends BaseWidget {

    private String nlg;

    public BaseOutputWidget(String nlg, int keepScreenTime, int showMode) {
        super(keepScreenTime, showMode);
        this.nlg = nlg;
    }

    public String getNlg() {
        return nlg;
    }

    public void setNlg(String nlg) {
        this.nlg = nlg;
    }
}
