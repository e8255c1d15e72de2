/*
 * Declares the user-center HTTP calls as Retrofit methods: login and logout, verification codes,
 * profile, avatar, nickname, messages, missions, upgrade checks and email binding. Each method
 * only describes a request. Its arguments become form fields, query parameters, path segments,
 * headers or multipart parts, and the reply is converted into the declared bean or left as a raw
 * ResponseBody. Paths beginning with a slash resolve from the host root, while the others are
 * appended to the base URL's path.
 */
package com.drabevel.lib_ucenter.data;

import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.Multipart;
import retrofit2.http.Field;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.POST;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Part;

import com.drabevel.lib_ucenter.bean.AvatarBean;
import com.drabevel.lib_ucenter.bean.CheckLoginBean;
import com.drabevel.lib_ucenter.bean.DefaultAvatarsBean;
import com.drabevel.lib_ucenter.bean.EmailBindBean;
import com.drabevel.lib_ucenter.bean.MessageCountBean;
import com.drabevel.lib_ucenter.bean.MissionUpdateBean;
import com.drabevel.lib_ucenter.bean.NewUserMissionBean;
import com.drabevel.lib_ucenter.bean.NicknameBean;
import com.drabevel.lib_ucenter.bean.TokenBean;
import com.drabevel.lib_ucenter.bean.UpgradeInfo;
import com.drabevel.lib_ucenter.bean.UserInfoBean;
import com.drabevel.lib_ucenter.bean.WatchSpecificBean;

import app.network.call.CancelableCall;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

public interface UCenterApiService {
    @FormUrlEncoded
    @POST("/combine/v2/login/get-verify-code")
    CancelableCall<ResponseBody> getVerifyCode(@Field("phone") String phone, @Field("nation_code") String nationCode, @Field("country_code") String countryCode);

    /**
     * One method serves every login type. Retrofit omits any form field or header whose argument
     * is null, so callers pass values only for the fields their grant_type and login_type need.
     */
    @FormUrlEncoded
    @POST("auth/v1/token")
    CancelableCall<TokenBean> login(@Field("grant_type") String grantType, @Field("device_id") String deviceId, @Field("device_type") String deviceType,
                             @Field("device_model") String deviceModel, @Field("app_version") String appVersion, @Field("login_type") String loginType, @Field("login_name") String loginName,
                             @Field("password") String password, @Field("access_token") String accessToken, @Field("party_type") String partType, @Field("login_verification_code") String loginVerificationCode,
                             @Field("country_code") String countryCode, @Field("refresh_token") String refreshToken, @Header("Authorization") String authorization);

    @DELETE("auth/v1/token")
    CancelableCall<ResponseBody> logOut();

    /**
     * The result is typed Object, so callers get whatever generic value the converter builds and
     * must inspect its runtime type. mission_group_ids is a single string, so several ids must be
     * joined before the call.
     */
    @GET("/points/v3/missions/status")
    CancelableCall<Object> getMissionStatus(@Query("mission_group_ids") String mission_group_ids);

    @GET("consumer/v1/info")
    CancelableCall<UserInfoBean> getUserInfo();

    @GET("/combine/v2/account-info/check-login-name")
    CancelableCall<CheckLoginBean> checkLoginName(@Query("phone") String phone);


    @GET("message/v1/counts")
    CancelableCall<MessageCountBean> getMessageCount();

    @GET("consumer/v1/default-avatars")
    CancelableCall<DefaultAvatarsBean> getDefaultAvatars();

    @FormUrlEncoded
    @POST("consumer/v1/avatar")
    CancelableCall<AvatarBean> uploadAvatarsUrl(@Field("default_avatar_url") String defaultSvatarUrl);

    /**
     * Shares its path with uploadAvatarsUrl but sends a multipart file instead of a URL. A
     * MultipartBody.Part carries its own form-data name, so the caller sets that name when
     * building the part.
     */
    @Multipart
    @POST("consumer/v1/avatar")
    CancelableCall<AvatarBean> uploadAvatars(@Part MultipartBody.Part avatar);

    @GET("upgrade/v1/mobile-versions/{client_type}")
    CancelableCall<UpgradeInfo> checkUpgrade(@Path("client_type") String client_type);

    @FormUrlEncoded
    @PUT("consumer/v1/nickname")
    CancelableCall<NicknameBean> modifyNickname(@Field("nickname") String nickname);

    @GET("/points/v3/missions/new-user-mission-status")
    CancelableCall<NewUserMissionBean> getNewUserMissionStatus();

    //获取指定任务的任务集
    @GET("/classictv/mission/v1/missions/{mission_id}/series")
    CancelableCall<WatchSpecificBean> getSpecificList(@Path("mission_id") String mission_id);

    /**
     * Authenticates with the Iof-Authorization header rather than Authorization; a null argument
     * drops the header from the request.
     */
    @GET("combine/v2/user-info/check-bind")
    CancelableCall<EmailBindBean> checkBindEmailStatus(@Header("Iof-Authorization") String iofAuth);

    @FormUrlEncoded
    @POST("points/v3/missions/{id}/status")
    CancelableCall<MissionUpdateBean> updateMissionStatus(@Path("id") String id, @Field("update_type") int updateType);
}
