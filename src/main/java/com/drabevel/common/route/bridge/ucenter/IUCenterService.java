/*
 * Declares an ARouter provider for user-center state and actions; its nested helper supplies the
 * default argument for expireLogin.
 */
package com.drabevel.common.route.bridge.ucenter;

import com.alibaba.android.arouter.facade.template.IProvider;

/** 用户中心服务*/
public interface IUCenterService extends IProvider {

    boolean isLoggedIn();

    void expireLogin(boolean needRefreshToken);

    String getToken();

    String getUserId();

    String getNickname();

    String getAvatarUrl();

    void login();

    void logout();

    void refreshUserInfo();

    void clearUserData();

    void setNickname(String nickname);

    void refreshToken();

    String getAccountId();

    String getPhone();

    String getUserName();

    boolean isVip();

    /** expireLogin 的默认参数实现,needRefreshToken 缺省为 true */
    final class DefaultImpls {
        /**
         * Bit 1 of mask marks needRefreshToken as omitted, so it becomes true: mask 1 with false
         * passed still calls expireLogin(true), while mask 0 keeps false. A non-null handler
         * throws before anything runs.
         */
        public static void expireLoginDefault(IUCenterService $this, boolean needRefreshToken, int mask, Object handler) {
            if (handler != null) {throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: expireLogin");}
            if ((mask & 1) != 0) {needRefreshToken = true;}
            $this.expireLogin(needRefreshToken);
        }
    }
}
