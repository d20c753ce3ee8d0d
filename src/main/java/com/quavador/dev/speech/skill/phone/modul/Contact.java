package com.quavador.dev.speech.skill.phone.modul;

/**
 * One address-book contact: its contact id and display name.
 */
public class Contact {

    String mId;
    String mName;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

}
