package ai.dui.xiaoting.pbsv.skillbus.export.model;

/**
 * A text answer to a native api query; SkillClient sends it as a text widget with the extras.
 */
public class TextResponse extends Response {

    private String text;

    public TextResponse() {
    }

    public String getText() {
        return text;
    }
}
