/*
 * Groups integer error codes as static constants, with an INSTANCE field for callers that want an
 * object reference.
 */
package com.drabevel.common.network;

//网络错误码
public final class HXDataError {

    public static final HXDataError INSTANCE = new HXDataError();

    /**
     * Negative values sit apart from the positive six-digit codes below, so the two ranges cannot
     * collide.
     */
    public static final int UNKNOWN_ERROR = -1;

    public static final int CONNECTION_TIMEOUT = -2;

    /** consumer 无效*/
    public static final int CONSUMER_INVALID = 104402;

    /** 非法的token */
    public static final int TOKEN_INVALID = 104404;

    /** 设备登录过多 */
    public static final int TOO_MANY_DEVICES = 104403;

    /** 验证码不正确*/
    public static final int VERIFYCODE_ERROR_LOGIN = 115401;

    /** 未注册*/
    public static final int VERIFYCODE_ERROR_UNREGIST = 115402;

    /** 验证码失败超过一定次数*/
    public static final int VERIFYCODE_ERROR_TOO_MUCH = 115403;

}
