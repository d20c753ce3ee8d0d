package com.quavador.dui.dsk.duiwidget;

/**
 * A list reply; its items go to "widgets".
 */
public class ListWidget extends DuiWidget {

    public ListWidget() {
        super("list");
    }

    public ListWidget addContentWidget(ContentWidget widget) {
        return (ListWidget) addWidget(widget);
    }

    @Override
    public ListWidget addWidget(DuiWidget widget) {
        return (ListWidget) super.addWidget(widget);
    }

    @Override
    public ListWidget addExtra(String key, Object value) {
        return (ListWidget) super.addExtra(key, value);
    }
}
