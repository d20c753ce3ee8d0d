package com.quavador.dev.speech.skill.navi;

/**
 * A place found by the place search: a common address (name and coordinates) with its street
 * address.
 */
public class Poi extends NaviHelper.CommonAddr {
    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
