package ai.dui.sma;

/**
 * eventId takes a DeviceEvent value, currently 1 to 3.
 */
public interface EventNotificationCallback {
    /**
     * Event notification from Device
     * 
     * @param eventId event ID
     * @param payload device event parameters, usually it's JSON string
     */
    void onEventReceived(@DeviceEvent int eventId, String payload, SmaController controller);
}
