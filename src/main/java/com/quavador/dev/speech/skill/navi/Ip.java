package com.quavador.dev.speech.skill.navi;

/**
 * Where an IP address is, as the IP search answers it.
 */
public class Ip {
    private String adcode;
    private String city;
    private String province;

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
