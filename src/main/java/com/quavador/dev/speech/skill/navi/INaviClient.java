/*
 * Defines the launch actions a map client provides: navigate to a point, plan a route, show the
 * location, or search by keywords.
 */
package com.quavador.dev.speech.skill.navi;

public interface INaviClient {

    void openWithNaviInfo(double lat, double lon, String... address);

    void openWithLoadPlan(double startLat, double startLon, String startAddress, double destLat, double destLon, String destAddress, int rideType);

    void openWithLocation();

    void openWithKeywod(String... keywords);

}
