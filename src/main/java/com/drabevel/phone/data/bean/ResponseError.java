/*
 * Holds a single public integer result and has no methods.
 */
package com.drabevel.phone.data.bean;

public class ResponseError {
    public int result;
}
