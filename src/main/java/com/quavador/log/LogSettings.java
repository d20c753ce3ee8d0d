package com.quavador.log;

/**
 * Log switches of the engine's native parts: console and file output, the level, and the file
 * (null: none). Nothing in this build reads them, so configure keeps none of them.
 */
public class LogSettings {

    public static void configure(boolean toConsole, boolean toFile, int logLevel, String logPath) {
    }
}
