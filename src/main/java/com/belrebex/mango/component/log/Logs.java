package com.belrebex.mango.component.log;

import com.orhanobut.logger.Logger;

/**
 * Thin static forwarders to Logger. Each call passes its tag anew. errorWithCause takes the
 * throwable first, while errorWithThrowable takes it last.
 */
public final class Logs {
    public static void error(String tag, String message, Object... args) {
        Logger.b(tag).e(message, args);
    }

    public static void info(String tag, String message, Object... args) {
        Logger.b(tag).a(message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        Logger.b(tag).d(message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        Logger.b(tag).c(message, args);
    }

    public static void errorWithThrowable(String tag,Throwable ex) {
        Logger.e(tag, ex);
    }

    public static void verbose(String tag, String message, Object... args) {
        Logger.b(tag).b(message, args);
    }

    public static void errorWithCause(Throwable cause, String tag, String message, Object... args) {
        Logger.b(tag).a(cause, message, args);
    }
}
