/*
 * Declares Retrofit endpoints for user-center work: verification codes and token login, avatar and
 * nickname updates, profile info and default avatars, mission status, login-name checks, upgrade
 * info, message counts and configuration. Paths that start with "/" resolve against the host root
 * and drop any path the base URL carries, while the others resolve relative to the base URL. The
 * nested Defaults class fills the optional login arguments before calling login.
 */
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

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {
    @POST("/combine/v2/login/get-verify-code")
    @FormUrlEncoded
    CancelableCall<ResponseBody> getVerifyCode(@Field("phone") String phone, @Field("nation_code") String nationCode, @Field("country_code") String countryCode);
    /**
     * Sends the token in a custom Iof-Authorization header instead of the standard Authorization
     * header that login uses.
     */
    @GET("combine/v2/user-info/check-bind")
    CancelableCall<EmailBindBean> checkEmailBind(@Header("Iof-Authorization") String Iof_AuthorizationToken);
    /**
     * One form serves several grant types: arguments a given grant does not use can be null, and
     * Retrofit leaves null fields and a null header out of the request.
     */
    @POST("auth/v1/token")
    @FormUrlEncoded
    CancelableCall<TokenBean> login(@Field("grant_type") String grantType, @Field("device_id") String deviceId, @Field("device_type") String deviceType, @Field("device_model") String deviceModel, @Field("app_version") String appVersion, @Field("login_type") String loginType, @Field("login_name") String loginName, @Field("password") String password, @Field("access_token") String accessToken, @Field("party_type") String partyType, @Field("login_verification_code") String verification_code, @Field("country_code") String countryCode, @Field("refresh_token") String refreshToken, @Header("Authorization") String authorization);
    /**
     * Sends a DELETE to the token endpoint and returns the raw body.
     */
    @DELETE("auth/v1/token")
    CancelableCall<ResponseBody> getToken();
    /**
     * Typed as Object, so callers get whatever the converter produces and must cast it.
     */
    @GET("/points/v3/missions/status")
    CancelableCall<Object> getMissionStatus(@Query("mission_group_ids") String missionGroupIds);
    /**
     * updateAvatar and setDefaultAvatar share this path: one uploads a multipart part, and the
     * other posts a default avatar URL as a form field.
     */
    @POST("consumer/v1/avatar")
    @Multipart
    CancelableCall<AvatarBean> updateAvatar(@Part MultipartBody.Part body);
    @POST("consumer/v1/avatar")
    @FormUrlEncoded
    CancelableCall<AvatarBean> setDefaultAvatar(@Field("default_avatar_url") String default_avatar_url);
    @PUT("consumer/v1/nickname")
    @FormUrlEncoded
    CancelableCall<NicknameBean> updateNickname(@Field("nickname") String nickname);
    @GET("consumer/v1/info")
    CancelableCall<UserInfoBean> getUserInfo();
    @GET("consumer/v1/default-avatars")
    CancelableCall<DefaultAvatarsBean> getDefaultAvatars();
    @GET("/classictv/mission/v1/missions/{mission_id}/series")
    CancelableCall<WatchSpecificBean> getMissionSeries(@Path("mission_id") String missionId);
    /**
     * The mission id fills the path, and update_type goes in the form body as the text of the int.
     */
    @POST("points/v3/missions/{id}/status")
    @FormUrlEncoded
    CancelableCall<MissionUpdateBean> updateMissionStatus(@Path("id") String missionId, @Field("update_type") int updateType);
    @GET("/combine/v2/account-info/check-login-name")
    CancelableCall<CheckLoginBean> checkLoginName(@Query("phone") String phone);
    @GET("upgrade/v1/mobile-versions/{client_type}")
    CancelableCall<UpgradeInfo> getUpgradeInfo(@Path("client_type") String clientType);
    @GET("message/v1/counts")
    CancelableCall<MessageCountBean> getMessageCounts();
    @GET("/configuration/v1/init")
    CancelableCall<ResponseBody> getConfig();

    // Calls login with default values for the arguments whose bits are set in the mask.
    final class Defaults {
        /**
         * Bits 0x100 through 0x2000 map to parameters nine to fourteen of login, accessToken
         * through authorization. Lower bits are never read, so the first eight arguments always
         * pass through. A set bit replaces the value with null, except authorization, which
         * becomes an empty string. For example, mask 0x1100 nulls accessToken and refreshToken and
         * keeps the rest.
         */
        public static CancelableCall loginWithDefaults(UserApi api, String grantType, String deviceId, String deviceType,
                String deviceModel, String appVersion, String loginType, String loginName, String password,
                String accessToken, String partyType, String verificationCode, String countryCode,
                String refreshToken, String authorization, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            return api.login(grantType, deviceId, deviceType, deviceModel, appVersion, loginType, loginName, password,
                    (mask & 0x100) != 0 ? null : accessToken, (mask & 0x200) != 0 ? null : partyType,
                    (mask & 0x400) != 0 ? null : verificationCode, (mask & 0x800) != 0 ? null : countryCode,
                    (mask & 0x1000) != 0 ? null : refreshToken, (mask & 0x2000) != 0 ? "" : authorization);
        }
    }
}
