/*
 * Contract for looking up a location string from a phone number string.
 */
package com.quavador.dui.plugin.phone;

public interface LocationProvider {

    String getLocation(String phoneNum) ;

}
