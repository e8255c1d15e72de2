/*
 * Public fields for the user profile form: nickname, user name, avatar, location, status, type,
 * market and client type.
 */
package com.drabevel.phone.user.bean;

/**
 * 用户信息完善界面输入信息bean
 */

public class UserInfoBean {
    //用户完善的昵称
    public String nickName;
    public String userName;
    public String userAvatar;
    //城市
    public String userLocal;
    //用户状态
    public String userStatus;
    public String userType;
    //市场
    public String market;
    //端
    public String clientType;
}
