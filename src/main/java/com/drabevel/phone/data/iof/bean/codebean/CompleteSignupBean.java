/*
 * Extends IofCodeResponseFather for its Code, and adds IsSuccess, Message and a DataBean of email,
 * pwd and phone, none with getters.
 */
package com.drabevel.phone.data.iof.bean.codebean;

import com.drabevel.phone.data.iof.bean.IofCodeResponseFather;

/**
 * The type Data complete signup bean
 */
public final class CompleteSignupBean extends IofCodeResponseFather {

    private String IsSuccess;
    private DataBean Data;
    private String Message;

    /**
     * Non-static inner class, so every instance needs an enclosing CompleteSignupBean.
     */
    public final class DataBean {
        private String email;
        private String pwd;
        private String phone;

    }
}
