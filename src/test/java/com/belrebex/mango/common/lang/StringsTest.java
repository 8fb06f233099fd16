package com.belrebex.mango.common.lang;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Number parsing with defaults, as the app reads config values, ids and counts from text. */
public class StringsTest {

    @Test
    public void numbersAreParsedTrimmedAndTheDefaultStandsInForMissingOrBadText() {
        assertEquals(3000, Strings.parseInt(" 3000 ", 7));
        assertEquals(7, Strings.parseInt(null, 7));
        assertEquals(7, Strings.parseInt("", 7));
        assertEquals(7, Strings.parseInt("30s", 7));
        assertEquals(12345678901L, Strings.parseLong("12345678901", -1L));
        assertEquals(-1L, Strings.parseLong("1.5", -1L));
    }
}
