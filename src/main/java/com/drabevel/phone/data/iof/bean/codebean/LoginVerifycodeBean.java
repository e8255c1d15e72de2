package com.drabevel.phone.data.iof.bean.codebean;

/**
 * The type Data login verifycode bean
 */

public final class LoginVerifycodeBean {

    /**
     * Lowercase "code" here, unlike the "Code" key of IofCodeResponseFather, which is why this
     * class does not extend it.
     */
    private Integer code;
    private String IsSuccess;
    private String Message;

    public final Integer getCode() {
        return code;
    }

}
