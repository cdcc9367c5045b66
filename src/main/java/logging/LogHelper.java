/*
 * logMessage logs at info level and logDetail at debug level, both through AppLogger with the
 * caller's tag.
 */
package logging;

import helper.AppLogger;

/** Hands on to helper.AppLogger. */
public class LogHelper {
    public static void logMessage(String tag, String msg) { AppLogger.logInfo(tag, msg); }

    public static void logDetail(String tag, String msg) { AppLogger.logDebug(tag, msg); }
}
