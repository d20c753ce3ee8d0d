package com.quavador.dev.assistant.ui.ear.command;

import com.quavador.dev.assistant.ui.ear.commen.SelectedItem;

/**
 * One command offered for the headset quick press: its id (the value stored in AppSettings), the
 * title of its row and a note shown below it.
 */
public class QuickCmd implements SelectedItem {
    public final int id;
    private final String title;
    private final String subTitle;

    public QuickCmd(int id, String title, String subTitle) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }
}
