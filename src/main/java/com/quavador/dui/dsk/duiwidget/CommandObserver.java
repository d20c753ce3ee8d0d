package com.quavador.dui.dsk.duiwidget;

/**
 * The skill bus's command observer under its dsk name: receives the "command://" topics it was
 * subscribed to, as onCall(command, params).
 */
public interface CommandObserver extends ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver {
}
