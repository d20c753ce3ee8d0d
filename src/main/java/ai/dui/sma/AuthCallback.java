package ai.dui.sma;

/**
 * errorCode takes an ErrorCode value; SUCCESS is 0, failures negative.
 */
public interface AuthCallback {
    /**
     * Will be called on auth completion
     * 
     * @param errorCode error code
     */
    void onResult(@ErrorCode int errorCode);
}
