package com.drabevel.lib_push.data;

import app.network.call.CancelableCall;
import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Sends the device's push token as the form field notification_token, with the server's plain reply.
 */
public interface PushApiService {
    @FormUrlEncoded
    @POST("/notification/v1/tokens")
    CancelableCall<ResponseBody> postFireBaseToken(@Field("notification_token") String token);

}
