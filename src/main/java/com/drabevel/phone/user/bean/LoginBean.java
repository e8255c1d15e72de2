/*
 * Public fields describing a returned user: user name, market, user type, user status and client
 * type.
 */
package com.drabevel.phone.user.bean;

/**
 * 返回用户信息
 */

public class LoginBean {
    //用户名 电话或者邮箱号码
    public String userName;
    public String market;
    public String userType;
    public String userStatus;
    public String clientType;
}
