package com.drabevel.lib_push.data;

import catch_.strictfp_.Field;
import catch_.strictfp_.POST;
import catch_.strictfp_.FormEncoded;

import new_.goto_.do_.goto_.try_.ApiCall;

import this_.BaseBean;

/**
 * Sends the device's push token as the form field notification_token, with a reply of BaseBean.
 */
public interface PushApiService {
    @FormEncoded
    @POST("/notification/v1/tokens")
    ApiCall<BaseBean> postFireBaseToken(@Field("notification_token") String token);

}
