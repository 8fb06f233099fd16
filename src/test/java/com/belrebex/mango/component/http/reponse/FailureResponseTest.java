/*
 * Checks the ApiResult that FailureResponse builds from a non-200 status and body. A JSON body's
 * "message" becomes the message, and a plain-text body is the message itself. JSON without a
 * message gives PARSE_RESULT_EX. Only the TOKEN_INVALID status posts a
 * TokenInvalidOrLoginOtherEvent, and it does so while the response is being constructed.
 */
package com.belrebex.mango.component.http.reponse;

import static org.junit.Assert.assertEquals;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.component.http.ErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A non-200 answer: the message the user is shown, and the token-invalid event. */
@RunWith(RobolectricTestRunner.class)
public class FailureResponseTest {

    /**
     * Collects each TokenInvalidOrLoginOtherEvent that EventBus delivers to onEvent.
     */
    public static class Listener {
        final List<TokenInvalidOrLoginOtherEvent> events = new ArrayList<TokenInvalidOrLoginOtherEvent>();

        public void onEvent(TokenInvalidOrLoginOtherEvent event) {
            events.add(event);
        }
    }

    @Test
    public void theMessageComesFromTheJsonOrIsThePlainText() {
        // The HTTP status stays as the code, and the JSON "message" field becomes the text shown
        // to the user.
        ApiResult<String> json = new FailureResponse<String>(400, "{\"message\":\"手机号或密码错误\"}").getResult();
        assertEquals(400, json.getCode());
        assertEquals("手机号或密码错误", json.getMessage());

        ApiResult<String> text = new FailureResponse<String>(500, "服务器忙").getResult();
        assertEquals(500, text.getCode());
        assertEquals("服务器忙", text.getMessage());
    }

    @Test
    public void jsonWithoutAMessageIsAParseException() {
        // Here the code is PARSE_RESULT_EX rather than the status 400.
        ApiResult<String> result = new FailureResponse<String>(400, "{\"code\":1}").getResult();
        assertEquals(ErrorCode.PARSE_RESULT_EX.code, result.getCode());
    }

    @Test
    public void status600TellsTheAppTheTokenIsInvalid() {
        Listener listener = new Listener();
        EventBus.register(listener);
        try {
            // The count is checked right after each constructor call, so the event must be posted
            // during construction, and only for the TOKEN_INVALID status.
            new FailureResponse<String>(500, "x");
            assertEquals(0, listener.events.size());
            new FailureResponse<String>(ErrorCode.TOKEN_INVALID.code, "{\"message\":\"token校验失败\"}");
            assertEquals(1, listener.events.size());
        } finally {
            // Unregistering in finally keeps this listener from receiving events posted by other
            // tests.
            EventBus.unregister(listener);
        }
    }
}
