// Stand-in for the maker's engine library (com.bralevo.utils), written from its callers.
package com.bralevo.utils.log;

/**
 * Writes log lines to the standard streams.
 */
public final class Logger {

    private Logger() {
    }

    public static void info(String message) {
        System.out.println(message);
    }

    public static void error(String message) {
        System.err.println(message);
    }
}
