/*
 * Static shortcuts that pass each info or debug message, with its tag, to the matching AppLogger
 * method.
 */
package adcore;

import helper.AppLogger;

/** Hands on to helper.AppLogger. */
public class AppLog {
    public static void info(String tag, String msg) { AppLogger.logInfo(tag, msg); }

    public static void debug(String tag, String msg) { AppLogger.logDebug(tag, msg); }
}
