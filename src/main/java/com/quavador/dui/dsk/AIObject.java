package com.quavador.dui.dsk;

import ai.dui.xiaoting.pbsv.skillbus.DuiAgent;

import com.quavador.dui.dsk.duiwidget.CommandObserver;
import com.quavador.dui.dsk.duiwidget.DuiWidget;
import com.quavador.dui.dsk.duiwidget.NativeApiObserver;

import java.util.List;

/**
 * A named skill object on the dialog bus: it receives its commands and native api queries and
 * sends the native api results back, all through DuiAgent.
 */
public class AIObject {

    private final String name;

    public AIObject(String name) {
        this.name = name;
    }

    public void setCommandObserver(List<String> commands, CommandObserver observer) {
        DuiAgent.get().subscribe(commands.toArray(new String[0]), observer);
    }

    public void setNativeApiObserver(List<String> apis, NativeApiObserver observer) {
        DuiAgent.get().subscribe(apis.toArray(new String[0]), observer);
    }

    public void feedNativeApiResult(String api, DuiWidget widget) {
        DuiAgent.get().feedbackNativeApiResult(api, widget);
    }
}
