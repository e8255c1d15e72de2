package com.drabevel.phone.data.iof.bean;

/**
 * The type Data error bean to get the login error info
 */

public final class IofErrorBean {

    /**
     * Capitalized name differs from errorCode below; both keys may be present and are read
     * separately, and a missing key reads as zero.
     */
    private int Code;
    private int errorCode;
    /**
     * Starts empty rather than null, so a reply without a message still yields a usable string if
     * a getter is added.
     */
    private String message = "";

    public final int getCode() {
        return Code;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
