package com.quavador.log;

/**
 * Log switches of the engine's native parts: console and file output, the level, and the file
 * (null: none).
 */
public class LogSettings {
    private static volatile boolean console;
    private static volatile boolean file;
    private static volatile int level;
    private static volatile String path;

    public static void configure(boolean toConsole, boolean toFile, int logLevel, String logPath) {
        console = toConsole;
        file = toFile;
        level = logLevel;
        path = logPath;
    }
}
