package app.network.ucenter;

import com.drabevel.lib_ucenter.bean.AvatarBean;
import com.drabevel.lib_ucenter.bean.CheckLoginBean;
import com.drabevel.lib_ucenter.bean.DefaultAvatarsBean;
import com.drabevel.lib_ucenter.bean.EmailBindBean;
import com.drabevel.lib_ucenter.bean.MessageCountBean;
import com.drabevel.lib_ucenter.bean.MissionUpdateBean;
import com.drabevel.lib_ucenter.bean.NicknameBean;
import com.drabevel.lib_ucenter.bean.TokenBean;
import com.drabevel.lib_ucenter.bean.UpgradeInfo;
import com.drabevel.lib_ucenter.bean.UserInfoBean;
import com.drabevel.lib_ucenter.bean.WatchSpecificBean;

import app.network.call.CancelableCall;

import okhttp3.continue__2;
import okhttp3.throws__2;

import v9.Body;
import v9.DELETE;
import v9.Field2;
import v9.FormUrlEncoded;
import v9.Header;
import v9.HttpGet;
import v9.Multipart;
import v9.POST;
import v9.PUT;
import v9.Path2;
import v9.Query;

/**
 * Request declarations for login, profile, missions and upgrades.
 */
public interface UserApi {
    @POST("/combine/v2/login/get-verify-code")
    @FormUrlEncoded
    CancelableCall<continue__2> getVerifyCode(@Field2("phone") String phone, @Field2("nation_code") String nationCode, @Field2("country_code") String countryCode);
    /**
     * This check sends its token in Iof-Authorization, while login uses the Authorization header.
     */
    @HttpGet("combine/v2/user-info/check-bind")
    CancelableCall<EmailBindBean> checkEmailBind(@Header("Iof-Authorization") String Iof_AuthorizationToken);
    /**
     * One endpoint serves every login kind. loginWithDefaults can blank the six trailing fields.
     */
    @POST("auth/v1/token")
    @FormUrlEncoded
    CancelableCall<TokenBean> login(@Field2("grant_type") String grantType, @Field2("device_id") String deviceId, @Field2("device_type") String deviceType, @Field2("device_model") String deviceModel, @Field2("app_version") String appVersion, @Field2("login_type") String loginType, @Field2("login_name") String loginName, @Field2("password") String password, @Field2("access_token") String accessToken, @Field2("party_type") String partyType, @Field2("login_verification_code") String verification_code, @Field2("country_code") String countryCode, @Field2("refresh_token") String refreshToken, @Header("Authorization") String authorization);
    /**
     * Same path as login, with DELETE and no arguments.
     */
    @DELETE("auth/v1/token")
    CancelableCall<continue__2> getToken();
    @HttpGet("/points/v3/missions/status")
    CancelableCall<Object> getMissionStatus(@Query("mission_group_ids") String missionGroupIds);
    /**
     * Shares its path with setDefaultAvatar: this one sends a multipart body, that one a form
     * field.
     */
    @POST("consumer/v1/avatar")
    @Multipart
    CancelableCall<AvatarBean> updateAvatar(@Body throws__2.for__2 body);
    @POST("consumer/v1/avatar")
    @FormUrlEncoded
    CancelableCall<AvatarBean> setDefaultAvatar(@Field2("default_avatar_url") String default_avatar_url);
    @PUT("consumer/v1/nickname")
    @FormUrlEncoded
    CancelableCall<NicknameBean> updateNickname(@Field2("nickname") String nickname);
    @HttpGet("consumer/v1/info")
    CancelableCall<UserInfoBean> getUserInfo();
    @HttpGet("consumer/v1/default-avatars")
    CancelableCall<DefaultAvatarsBean> getDefaultAvatars();
    @HttpGet("/classictv/mission/v1/missions/{mission_id}/series")
    CancelableCall<WatchSpecificBean> getMissionSeries(@Path2("mission_id") String missionId);
    @POST("points/v3/missions/{id}/status")
    @FormUrlEncoded
    CancelableCall<MissionUpdateBean> updateMissionStatus(@Path2("id") String missionId, @Field2("update_type") int updateType);
    @HttpGet("/combine/v2/account-info/check-login-name")
    CancelableCall<CheckLoginBean> checkLoginName(@Query("phone") String phone);
    @HttpGet("upgrade/v1/mobile-versions/{client_type}")
    CancelableCall<UpgradeInfo> getUpgradeInfo(@Path2("client_type") String clientType);
    @HttpGet("message/v1/counts")
    CancelableCall<MessageCountBean> getMessageCounts();

    // Calls login with default values for the arguments whose bits are set in the mask.
    final class Defaults {
        public static CancelableCall loginWithDefaults(UserApi api, String grantType, String deviceId, String deviceType,
                String deviceModel, String appVersion, String loginType, String loginName, String password,
                String accessToken, String partyType, String verificationCode, String countryCode,
                String refreshToken, String authorization, int mask, Object superCall) {
            // A non-null superCall always throws before any request is built.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            // Bit n stands for the nth argument after api, counting grantType as 0, so 0x100 is
            // accessToken and 0x2000 is authorization. Mask 0x300 sends null accessToken and
            // partyType. Bits 0 to 7 have no default and are ignored. authorization alone falls
            // back to an empty string instead of null.
            return api.login(grantType, deviceId, deviceType, deviceModel, appVersion, loginType, loginName, password,
                    (mask & 0x100) != 0 ? null : accessToken, (mask & 0x200) != 0 ? null : partyType,
                    (mask & 0x400) != 0 ? null : verificationCode, (mask & 0x800) != 0 ? null : countryCode,
                    (mask & 0x1000) != 0 ? null : refreshToken, (mask & 0x2000) != 0 ? "" : authorization);
        }
    }
}
