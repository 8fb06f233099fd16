package com.belrebex.mango.doctor.model.domain.me;

public final class SignDO {
    /**
     * code : xxx
     * msg : xxx
     * success : true
     * isSignDown : no
     * signDownNum : 60
     */

    public int code;
    public String msg;
    public boolean success;
    public String isSignDown;
    public String signDownNum;

    /**
     * Only the exact string "yes" counts as signed. "no", null or any other value does not.
     */
    public boolean isSigned() {
        return "yes".equals(isSignDown);
    }
}
