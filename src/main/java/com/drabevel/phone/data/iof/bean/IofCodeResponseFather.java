/*
 * Base for the signup response beans, holding a boxed Code that may be null.
 */
package com.drabevel.phone.data.iof.bean;

public class IofCodeResponseFather
{

    private Integer Code;

    public Integer getCode() {
        return Code;
    }
}
