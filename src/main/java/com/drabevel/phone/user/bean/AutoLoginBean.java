/*
 * Wraps an auto-login reply: a numeric Code, a Message, a success flag and a nested DataBean with
 * email, phone, password and a send result. Only Code, Data and three of the DataBean fields have
 * getters.
 */
package com.drabevel.phone.user.bean;

public class AutoLoginBean {

    private int Code;
    private DataBean Data;
    private String Message;
    private boolean isSuccess;

    public int getCode() {
        return Code;
    }

    public DataBean getData() {
        return Data;
    }

    @Override
    public String toString() {
        return "AutoLoginBean{" +
                "Code=" + Code +
                ", Message='" + Message + '\'' +
                ", isSuccess=" + isSuccess +
                ", Data=" + Data +
                '}';
    }

    public static class DataBean {

        private String email;
        /**
         * phone is typed Object, so whatever value it carries is kept without conversion, and it
         * has no getter.
         */
        private Object phone;
        private String pwd;
        private boolean sendResult;

        public String getEmail() {
            return email;
        }


        public String getPwd() {
            return pwd;
        }

        public boolean isSendResult() {
            return sendResult;
        }

    }
}
