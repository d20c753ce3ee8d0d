package ai.dui.sma.util;

/**
 * A result code (index, 0 for success or an ErrorCode) together with the value it came with.
 */
public final class ValueHolder<T> {
    public int index;
    public T value;
}
