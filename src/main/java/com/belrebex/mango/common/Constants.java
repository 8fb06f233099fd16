package com.belrebex.mango.common;

import java.nio.charset.Charset;

/**
 * Constants shared by the common library.
 */
public final class Constants {

    /**
     * Shared zero-length array, returned instead of null where no bytes could be read.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public static final String UTF8 = "UTF-8";

    public static final Charset UTF8_CHARSET = Charset.forName(UTF8);

    private Constants() {
    }
}
