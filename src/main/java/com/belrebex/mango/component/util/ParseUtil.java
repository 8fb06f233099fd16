package com.belrebex.mango.component.util;

/**
 * Lenient number parsing: null instead of an exception.
 */
public final class ParseUtil {

    private ParseUtil() {
    }

    /**
     * The number in the text (surrounding spaces ignored), or null when it is null, empty or not a
     * number.
     */
    public static Long parseLong(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

}
