/*
 * Generic envelope pairing a numeric code and message with a typed result. message has no accessor
 * and is visible only through toString().
 */
package com.drabevel.phone.data.bean;

public class DFResponse<T> {
    private int code;
    private String message;
    private T result;

    public void setCode(int code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "DFResponse{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", result=" + result +
                '}';
    }

    public int getCode() {
        return code;
    }

    public void setResult(T result) {
        this.result = result;
    }

}
