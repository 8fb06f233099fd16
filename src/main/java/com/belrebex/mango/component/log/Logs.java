/*
 * Static helpers that send tagged messages to the Logger library, picking the level by method
 * name. Each call sets its tag with Logger.t just before logging, so nothing is kept between
 * calls. The short names and the Throwable-first overload only delegate to the longer forms, which
 * forward the format arguments unchanged.
 */
package com.belrebex.mango.component.log;

import com.orhanobut.logger.Logger;

public final class Logs {
    public static void error(String tag, String message, Object... args) {
        Logger.t(tag).e(message, args);
    }

    public static void info(String tag, String message, Object... args) {
        Logger.t(tag).i(message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        Logger.t(tag).d(message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        Logger.t(tag).w(message, args);
    }

    public static void errorWithThrowable(String tag,Throwable ex) {
        // An empty message is passed, so the entry holds only what Logger prints for the
        // throwable.
        Logger.t(tag).e(ex, "");
    }

    public static void verbose(String tag, String message, Object... args) {
        Logger.t(tag).v(message, args);
    }

    public static void errorWithCause(Throwable cause, String tag, String message, Object... args) {
        Logger.t(tag).e(cause, message, args);
    }

    /**
     * Same as errorWithCause.
     */
    public static void error(Throwable cause, String tag, String message, Object... args) {
        errorWithCause(cause, tag, message, args);
    }

    /**
     * Same as info.
     */
    public static void i(String tag, String message, Object... args) {
        info(tag, message, args);
    }

    /**
     * Same as error.
     */
    public static void e(String tag, String message, Object... args) {
        error(tag, message, args);
    }
}
