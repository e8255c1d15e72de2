/*
 * Generic envelope with an error code, a message and a typed payload; message appears only in
 * toString().
 */
package com.drabevel.phone.data.bean;

public class IofErrorCodeResponse<T> {

    private int errorCode;
    private String message;
    /**
     * Capitalised field name; getData() and toString() both read it.
     */
    private T Data;

    public T getData() {
        return Data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "IofErrorCodeResponse{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", Data=" + Data +
                '}';
    }

}
