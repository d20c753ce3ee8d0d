/*
 * Each list row supplies a title and a subtitle to display.
 */
package com.quavador.dev.assistant.ui.ear.commen;

public interface SelectedItem {
	String getTitle();
	String getSubTitle();
}
