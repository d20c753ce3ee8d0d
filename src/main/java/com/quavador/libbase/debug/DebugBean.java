package com.quavador.libbase.debug;

import java.util.List;

/**
 * A debug command sent on "dds.debug": type 0 sets the log level, type 1 asks nodes for a dump.
 */
public class DebugBean {
    private int type;
    private LogLevel logLevel;
    private Dump dump;

    public int getType() {
        return type;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public Dump getDump() {
        return dump;
    }

    @Override
    public String toString() {
        return "DebugBean{type=" + type + "}";
    }

    public static class LogLevel {
        private int level;

        public int getLevel() {
            return level;
        }
    }

    public static class Dump {
        private List<String> node;

        public List<String> getNode() {
            return node;
        }
    }
}
