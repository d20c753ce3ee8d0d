package ai.dui.sma.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide increasing ids (dialog ids), starting at 1.
 */
public final class SequenceGenerator {
    private static final SequenceGenerator INSTANCE = new SequenceGenerator();

    private final AtomicInteger last = new AtomicInteger();

    private SequenceGenerator() {
    }

    public static SequenceGenerator getInstance() {
        return INSTANCE;
    }

    public int next() {
        return last.incrementAndGet();
    }
}
