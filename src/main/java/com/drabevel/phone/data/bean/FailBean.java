/*
 * Error value holding an errorCode, an iofErrorCode and a message. There are no setters, so values
 * are fixed at construction.
 */
package com.drabevel.phone.data.bean;

public class FailBean {

    private int errorCode;
    private int iofErrorCode;
    private String errorMessage;

    public FailBean(int errorCode, String errorMessage) {
        // The two-argument form sets iofErrorCode to 0.
        this(errorCode, 0, errorMessage);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getIofErrorCode() {
        return iofErrorCode;
    }

    public FailBean(int errorCode, int iofErrorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.iofErrorCode = iofErrorCode;
        this.errorMessage = errorMessage;
    }
}
