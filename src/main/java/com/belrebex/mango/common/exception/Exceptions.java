package com.belrebex.mango.common.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Exception helpers.
 */
public final class Exceptions {

    private Exceptions() {
    }

    /**
     * The throwable's stack trace as printStackTrace writes it, causes included; "" for null.
     */
    public static String getStackTrace(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

}
