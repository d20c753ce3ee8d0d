package ai.dui.sma;

/**
 * A connection state listener which is notified when there is a change to the connection
 * status.
 */
public interface ConnectionStateCallback {

  /**
   * Called when the state of the connection changed
   *
   * @param newState new state
   *
   * @see {@link ai.dui.sma.ConnectionState}
   */
  void onChanged(int newState);
}
