/*
 * Holds device and app details and turns them into one JSON object. Fields that are null strings
 * are left out of the output, because putting a null value into the JSON object removes the key.
 * battery is added only for devices that are not OTT, and stbMgrVersion only for OTT devices whose
 * value is not 0.
 */
package com.galrivio.imetis.entity;

import com.galrivio.imetis.constant.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfo {
	       public String deviceId;
	       public String deviceModel;
	       public String deviceType;
	       public String appName;
	       public String appId;
	       public String appVersionName;
	       public int appVersionCode;
	       public String vendor;
	       public String systemVersion;
	       public String networkStatus;
	       public int battery;
	       public int stbMgrVersion;

	       public JSONObject toJSON() {
		              JSONObject json = new JSONObject();
		              try {
				                    json.put("deviceId", deviceId);
				                    json.put("deviceModel", deviceModel);
				                    json.put("deviceType", deviceType);
				                    json.put("appName", appName);
				                    json.put("appId", appId);
				                    json.put("appVersionName", appVersionName);
				                    json.put("appVersionCode", appVersionCode);
				                    json.put("vendor", vendor);
				                    json.put("systemVersion", systemVersion);
				                    json.put("networkStatus", networkStatus);
				                    // The constant is the receiver of equals, so a null deviceType
				                    // counts as not OTT and battery is included.
				                    if (!Constant.DEVICE_TYPE_OTT.equals(deviceType)) {
					                             json.put("battery", battery);
				                    }
				                    // Example: an OTT device with stbMgrVersion 0 gets neither
				                    // battery nor stbMgrVersion.
				                    if (Constant.DEVICE_TYPE_OTT.equals(deviceType) && stbMgrVersion != 0) {
					                             json.put("stbMgrVersion", stbMgrVersion);
				                    }
		              } catch (JSONException e) {
			                    e.printStackTrace();
		              }
		              return json;
	       }

}
