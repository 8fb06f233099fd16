/*
 * Checks how DefaultResultParser turns a 200 response body into an ApiResult for the type it was
 * built with. A bean type parses the JSON, String keeps the text, and Void ignores the body. An
 * empty body succeeds without data, and unreadable text becomes PARSE_RESULT_ERROR.
 */
package com.belrebex.mango.component.http.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A 200 body into the type the Api names: a bean, the text itself, nothing, or an error. */
@RunWith(RobolectricTestRunner.class)
public class ResultParserTest {

    /**
     * The JSON keys "userId" and "name" fill these fields by name.
     */
    static class Doctor {
        int userId;
        String name;
    }

    @Test
    public void aJsonBodyBecomesTheBean() {
        ApiResult<Doctor> result = new DefaultResultParser<Doctor>(Doctor.class).parse("{\"userId\":7,\"name\":\"王医生\"}");
        assertTrue(result.isSuccess());
        assertEquals(7, result.getData().userId);
        assertEquals("王医生", result.getData().name);
    }

    @Test
    public void aStringTypeKeepsTheBodyAsItIs() {
        // Even a JSON body is not parsed when the type is String; the data is the exact text.
        ApiResult<String> result = new DefaultResultParser<String>(String.class).parse("{\"token\":\"t1\"}");
        assertTrue(result.isSuccess());
        assertEquals("{\"token\":\"t1\"}", result.getData());
    }

    @Test
    public void anEmptyBodyIsASuccessWithoutData() {
        // An empty body is a success with null data, not a parse error.
        ApiResult<Doctor> result = new DefaultResultParser<Doctor>(Doctor.class).parse("");
        assertTrue(result.isSuccess());
        assertNull(result.getData());
    }

    @Test
    public void garbageIsAParseErrorButVoidWantsNoData() {
        // Non-JSON text for a bean type carries both the code and the message of
        // PARSE_RESULT_ERROR.
        ApiResult<Doctor> garbage = new DefaultResultParser<Doctor>(Doctor.class).parse("<html>oops</html>");
        assertEquals(ErrorCode.PARSE_RESULT_ERROR.code, garbage.getCode());
        assertEquals(ErrorCode.PARSE_RESULT_ERROR.message, garbage.getMessage());

        // With Void nothing is parsed, so even the non-JSON text "ok" is a success.
        ApiResult<Void> none = new DefaultResultParser<Void>(Void.class).parse("ok");
        assertTrue(none.isSuccess());
    }
}
