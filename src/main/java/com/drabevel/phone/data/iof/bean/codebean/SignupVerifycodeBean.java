package com.drabevel.phone.data.iof.bean.codebean;

import com.drabevel.phone.data.iof.bean.IofCodeResponseFather;

/**
 * The type Data signup verifycode bean
 */

public final class SignupVerifycodeBean extends IofCodeResponseFather {

    /**
     * Shares the inherited Code; ErrorDomain and Message carry detail only when the call fails.
     */
    private String ErrorDomain;
    private String IsSuccess;
    private String Message;
}
