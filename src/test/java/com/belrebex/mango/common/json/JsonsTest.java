/*
 * Checks how Jsons reads dates from the server's JSON, as epoch milliseconds or as text. It also
 * checks that unreadable input makes fromJson return null, and that isJson accepts only
 * well-formed objects and arrays.
 */
package com.belrebex.mango.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The server's dates (epoch ms or text) and the JSON check the error paths use. */
public class JsonsTest {

    static class Stamped {
        Date time;
    }

    private static long time(String json) {
        // Wraps the raw JSON value as the "time" field. A null result from fromJson makes the test
        // fail with an exception here.
        return Jsons.fromJson("{\"time\":" + json + "}", Stamped.class).time.getTime();
    }

    @Test
    public void datesAreReadFromEpochMillisOrTheTextForms() throws Exception {
        // The expected times use the JVM's default time zone, so these assertions need Jsons to
        // read the text forms in that same zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        assertEquals(1450000000000L, time("1450000000000"));
        assertEquals(1450000000000L, time("\"1450000000000\""));
        assertEquals(format.parse("2015-12-13 09:30:05").getTime(), time("\"2015-12-13 09:30:05\""));
        // Text with only a date is read as midnight of that day.
        assertEquals(format.parse("2015-12-13 00:00:00").getTime(), time("\"2015-12-13\""));
        // Writing a Date back out gives epoch milliseconds, not text.
        assertEquals("{\"time\":1450000000000}", Jsons.toJson(Jsons.fromJson("{\"time\":1450000000000}", Stamped.class)));
    }

    @Test
    public void unparseableTextGivesNull() {
        // An unreadable date makes the whole result null rather than throwing, and so do an HTML
        // body and an empty body.
        assertNull(Jsons.fromJson("{\"time\":\"13/12/2015\"}", Stamped.class));
        assertNull(Jsons.fromJson("<html>502</html>", Stamped.class));
        assertNull(Jsons.fromJson("", Stamped.class));
    }

    @Test
    public void onlyObjectsAndArraysAreJson() {
        assertTrue(Jsons.isJson(" {\"message\":\"x\"} "));
        assertTrue(Jsons.isJson("[1,2]"));
        assertFalse(Jsons.isJson("手机号或密码错误"));
        assertFalse(Jsons.isJson("{not json}"));
        assertFalse(Jsons.isJson(null));
    }
}
