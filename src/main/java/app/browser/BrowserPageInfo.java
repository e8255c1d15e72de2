/*
 * Holds the timing data for one browser page view in public fields, set directly or through
 * setters, and serialises the four fields into a JSONObject through toJson.
 */
package app.browser;

import app.util2.LogUtils;

import org.json.JSONObject;

public class BrowserPageInfo {


    public String pageName;
    public long openTime;
    public long closeTime;
    public int duration;


    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public  void setPageName(String pageName){
        this.pageName = pageName;
    }

    public long getOpenTime(){
        return openTime;
    }

    /**
     * Writes the keys pageName, openTime, closeTime and duration; if any put throws, the failure
     * is only logged and the object is returned with just the keys written before it.
     */
    public JSONObject toJson(){
      JSONObject jsonObject = new JSONObject();
      try {
          jsonObject.put("pageName",pageName);
          jsonObject.put("openTime",openTime);
          jsonObject.put("closeTime",closeTime);
          jsonObject.put("duration",duration);
      }catch (Exception e){
          LogUtils.INSTANCE.logDebug("BrowserInfoBean", "toJson Exception.");
      }
        return jsonObject;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
