/*
 * Wraps a list of songs to play as one event object; the list reference is stored as given.
 */
package com.quavador.dev.speech.event;

import ai.dui.app.musicbiz.api.model.Data;

import java.util.List;

public class PlayMediaEvent {

    public final List<Data.Song> media;

    public PlayMediaEvent(List<Data.Song> media) {
        this.media = media;
    }

}
