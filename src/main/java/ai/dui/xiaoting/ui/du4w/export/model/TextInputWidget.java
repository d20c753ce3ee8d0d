/*
 * Holds a piece of text and an eof flag marking whether it is final, both fixed at construction,
 * and is always shown with KEEP_SCREEN_TIME_AUTO and SHOW_MODE_NEW.
 */
package ai.dui.xiaoting.ui.du4w.export.model;

public class TextInputWidget extends BaseWidget {

    /**
     * 语音识别结果
     */
    private String text;

    /**
     * 是否结束
     */
    private boolean eof;

    public TextInputWidget(String text, boolean eof) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_NEW);
        this.text = text;
        this.eof = eof;
    }

    public String getText() {
        return text;
    }

    public boolean isEof() {
        return eof;
    }

}
