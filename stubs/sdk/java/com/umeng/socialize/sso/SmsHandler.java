/*
 * Stand-in for the Umeng share SDK's SMS handler (not served by any registry): only the members the
 * app calls. e() adds it to the share board.
 */
package com.umeng.socialize.sso;

public class SmsHandler {
    private boolean added;

    public void e() {
        added = true;
    }
}
