package ai.dui.sma;

/**
 * errorCode takes an ErrorCode value; SUCCESS is 0, failures negative.
 */
public interface ConnectCallback {
    /**
     * called when connection is completed or error occurs
     * 
     * @param errorCode error code
     * @param isSecuredLink indicates if this link is secured
     */
    void onResult(@ErrorCode int errorCode, boolean isSecuredLink);
}
