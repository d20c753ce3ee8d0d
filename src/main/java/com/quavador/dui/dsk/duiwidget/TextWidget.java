package com.quavador.dui.dsk.duiwidget;

/**
 * A text reply: {"type": "text", "text": ..., "extras": {...}}.
 */
public class TextWidget extends DuiWidget {

    public TextWidget() {
        super("text");
    }

    public TextWidget setText(String text) {
        return (TextWidget) addContent("text", text);
    }

    @Override
    public TextWidget addExtra(String key, Object value) {
        return (TextWidget) super.addExtra(key, value);
    }
}
