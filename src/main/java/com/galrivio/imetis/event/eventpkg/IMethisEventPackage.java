/*
 * Builds an upload package for one event by collecting device and app data into a BaseInfo, then
 * pairing it with the event and its index. Each call queries these values again, so battery and
 * network state reflect the moment of packaging rather than the moment of recording.
 */
package com.galrivio.imetis.event.eventpkg;

import android.content.Context;

import com.galrivio.imetis.IMetis;
import com.galrivio.imetis.constant.Constant;
import com.galrivio.imetis.entity.BaseInfo;
import com.galrivio.imetis.entity.EventBean;
import com.galrivio.imetis.entity.IMetisEventBean;
import com.galrivio.imetis.util.AppUtil;
import com.galrivio.imetis.util.DeviceUtil;

public class IMethisEventPackage implements IIMethisEventPackage {

    /**
     * 组装事件上传包
     */
    @Override
    public IMetisEventBean createPackage(Context context, EventBean eventBean) {

        // indexName is copied from the event, so it matches the index that was set when the event
        // was created.
        String index = eventBean.getEventIndex();

        BaseInfo baseInfo = new BaseInfo();
        baseInfo.appId = AppUtil.getAppId();
        baseInfo.deviceId = IMetis.getInstance().getDeviceID();
        baseInfo.deviceModel = DeviceUtil.getDeviceModel();
        baseInfo.deviceType = IMetis.getInstance().getDeviceType();
        baseInfo.appName = AppUtil.getAppName(context);
        baseInfo.battery = DeviceUtil.getBattery(context);
        baseInfo.systemVersion = DeviceUtil.getSystemVersion();
        baseInfo.networkStatus = DeviceUtil.getNetworkState(context);
        baseInfo.vendor = DeviceUtil.getVendor();
        baseInfo.appVersionName = IMetis.getInstance().getCurrentAppVersionName();
        baseInfo.appVersionCode = IMetis.getInstance().getCurrentAppVersionCode();
        // Stores the version code of the package named by Constant.PACKAGE_STBMANAGER, looked up
        // through the given context.
        baseInfo.stbMgrVersion = AppUtil.getAppVersionCodeByPkgName(context,Constant.PACKAGE_STBMANAGER);

        IMetisEventBean iMetisEventBean = new IMetisEventBean();
        iMetisEventBean.baseInfo = baseInfo;
        iMetisEventBean.indexName = index;
        iMetisEventBean.event = eventBean;

        return iMetisEventBean;
    }
}
