/*
 * The four dialog states passed with each widget to showWidget.
 */
package ai.dui.xiaoting.ui.du4w.export;

public enum State {
    IDLE, LISTENING, PROCESSING, SPEAKING;
}
