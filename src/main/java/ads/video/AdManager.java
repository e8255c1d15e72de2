/*
 * Sets up a video ad inside a host screen. The constructor checks the builder, creates a
 * VideoFragment, passes it to a fragment transaction under a fixed tag, and computes the AdRequest
 * once. Later calls such as loadAd, play, pause and the listener setters only forward to that
 * fragment and do nothing when it is null. The request is either the caller's ad tag URL or a
 * query string built from AdManagerBuilder fields, so builder values must be set before build().
 */
package ads.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabevel.lib_ad.video.videoplayerapp.VideoFragment;

import request.AdRequest;

import java.net.URLEncoder;
import java.util.Map;

public class AdManager {

    /**
     * Ends in '?' so the first parameter, sz, can be appended directly. buildAdTagUrl already runs
     * inside the constructor, so changing this field afterwards affects only later explicit calls.
     */
    public String baseUrl = "https://pubads.g.doubleclick.net/gampad/ads?";
    public VideoFragment videoFragment;

    /**
     * Fixed at construction and not rebuilt when builder fields change later; loadAd sends this
     * same request every time.
     */
    public AdRequest adRequest;

    public AdManager(AdManagerBuilder adBuilder) {
        // Both checks run before any fragment is created. A containerId of 0 is rejected as unset,
        // and either failure throws IllegalStateException.
        if (adBuilder.fragmentManager == null)
            throw new IllegalStateException("parameter fragmentManager can not be null");
        if (adBuilder.containerId == 0)
            throw new IllegalStateException("parameter containerId illegal");
        videoFragment = new VideoFragment();

        // Arguments are set only for a non-empty language, so a null or empty language leaves the
        // fragment with no arguments bundle at all.
        if (!TextUtils.isEmpty(adBuilder.language)) {
            Bundle bundle = new Bundle();
            bundle.putString("language", adBuilder.language);
            videoFragment.setArguments(bundle);
        }
        FragmentTransaction transaction = adBuilder.fragmentManager.beginTransaction();
        // Passes the container id, the new fragment and the tag "galrivio_ad_fragment" to
        // native__3, and calls this__4 on what it returns, before the request is built.
        transaction.native__3(adBuilder.containerId, videoFragment, "galrivio_ad_fragment").this__4();
        adRequest = buildAdTagUrl(adBuilder);
    }

    /**
     * Like the other control methods below, this silently does nothing if videoFragment is null.
     */
    public void setOnClickListener(View.OnClickListener onClick) {
        if (videoFragment != null)
            videoFragment.setAdClickListener(onClick);
    }

    public void pause() {
        if (videoFragment != null)
            videoFragment.pauseAd();
    }

    public void setMuted(boolean shouldMute) {
        if (videoFragment != null)
            videoFragment.setMuted(shouldMute);
    }

    public void resume() {
        if (videoFragment != null)
            videoFragment.resumeAd();
    }

    public void play() {
        if (videoFragment != null)
            videoFragment.playAd();
    }

    public void skipAd() {
        if (videoFragment != null)
            videoFragment.skipAd();
    }

    public void startAd() {
        if (videoFragment != null)
            videoFragment.startAd();
    }

    // Uses the given ad tag URL as is; otherwise builds the ad request URL from the builder's parameters.
    public final AdRequest buildAdTagUrl(AdManagerBuilder adBuilder) {
        if (!TextUtils.isEmpty(adBuilder.adTagUrl)) {
            // A supplied ad tag URL overrides every other builder field except adType and
            // adFormat, which are still passed on.
            return new AdRequest("", "", adBuilder.adTagUrl, 0, false, adBuilder.adType, adBuilder.adFormat);
        }
        StringBuilder sb = new StringBuilder();
        // The fixed size list gives sz=400x300|640x480|1280x720|1920x1080. The iu, output and env
        // values are appended as given, so a null adUnit produces iu=null.
        sb.append(baseUrl)
                .append("sz=")
                .append(400).append("x").append(300).append("|")
                .append(640).append("x").append(480).append("|")
                .append(1280).append("x").append(720).append("|")
                .append(1920).append("x").append(1080).append("&")
                .append("iu=").append(adBuilder.adUnit).append("&")
                .append("gdfp_req=").append(adBuilder.gdfpReq).append("&")
                .append("output=").append(adBuilder.output).append("&")
                .append("vpi=").append(adBuilder.vpi).append("&")
                .append("unviewed_position_start=").append(adBuilder.unviewedPositionStart).append("&")
                .append("env=").append(adBuilder.env);
        // Zero means unset for the two duration bounds and for vid_d, so those parameters are left
        // out. tfcd is always sent, as 0 by default.
        if (adBuilder.minAdDuration != 0) {
            sb.append("&min_ad_duration=").append(adBuilder.minAdDuration);
        }
        if (adBuilder.maxAdDuration != 0) {
            sb.append("&max_ad_duration=").append(adBuilder.maxAdDuration);
        }

        if (adBuilder.videoDuration != 0) {
            sb.append("&vid_d=").append(adBuilder.videoDuration);
        }
        sb.append("&tfcd=").append(adBuilder.tagForChildDirected);
        // Pairs are joined in the map's iteration order and then encoded as one value. For
        // example, {a=1, b=2} becomes a=1&b=2 and is sent as cust_params=a%3D1%26b%3D2.
        if ((adBuilder.customParams != null) && (adBuilder.customParams.size() > 0)) {
            boolean first = true;
            StringBuilder custParams = new StringBuilder();
            for (String key : adBuilder.customParams.keySet()) {
                String value = adBuilder.customParams.get(key);
                if (first) {
                    custParams.append(key).append("=").append(value);
                    first = false;
                } else {
                    custParams.append("&").append(key).append("=").append(value);
                }
            }
            sb.append("&cust_params=").append(URLEncoder.encode(custParams.toString()));
        }
        // Without a caller-supplied correlator, the current time in milliseconds is used, so
        // managers built at different moments send different values.
        if (adBuilder.correlator != null) {
            sb.append("&correlator=").append(adBuilder.correlator);
        } else {
            String ms = String.valueOf(System.currentTimeMillis());
            sb.append("&correlator=").append(ms);
        }
        if (adBuilder.descriptionUrl != null) {
            sb.append("&description_url=").append(adBuilder.descriptionUrl);
        }
        // ad_rule=1 and pp=v_android_profile are appended to every built URL, whatever the builder
        // holds.
        sb.append("&ad_rule=1");

        sb.append("&pp=").append("v_android_profile");
        // Logs the full built URL at info level under the tag "tagurl".
        Log.i("tagurl", sb.toString());
        return new AdRequest("", "", sb.toString(), 0, false, adBuilder.adType, adBuilder.adFormat);
    }

    public void setPlaybackListener(AdEventListener l) {
        if (videoFragment != null)
            videoFragment.setAdEventListener(l);
    }

    /**
     * Needs both the fragment and the request. It can be called repeatedly and passes the same
     * AdRequest each time.
     */
    public void loadAd() {
        if ((videoFragment != null) && (adRequest != null)) {
            videoFragment.requestAd(adRequest);
        }
    }

    /**
     * Fields are public, so those without setters, such as correlator, videoDuration and
     * tagForChildDirected, are assigned directly. Defaults are vpi 0, unviewedPositionStart 1,
     * gdfpReq 1, output "vmap" and env "vp".
     */
    public static class AdManagerBuilder {
        public int minAdDuration;
        public int vpi = 0;
        public int unviewedPositionStart = 1;
        public int gdfpReq = 1;
        public String output = "vmap";
        public String env = "vp";
        public Map<String, String> customParams;
        public String correlator;
        public FragmentManager fragmentManager;
        public int containerId;
        public int adType;
        public int tagForChildDirected;
        public int videoDuration;
        public String descriptionUrl;
        public int maxAdDuration;
        public String adUnit;
        public int adFormat;
        public String adTagUrl;
        public String language;

        public AdManagerBuilder() {

        }

        public AdManagerBuilder setAdFormat(int adFormat) {
            this.adFormat = adFormat;
            return this;
        }

        public AdManagerBuilder setDescriptionUrl(String descriptionUrl) {
            this.descriptionUrl = descriptionUrl;
            return this;
        }

        public AdManagerBuilder setMaxAdDuration(int maxAdDuration) {
            this.maxAdDuration = maxAdDuration;
            return this;
        }

        public AdManagerBuilder setFragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public AdManagerBuilder setAdUnit(String adUnit) {
            this.adUnit = adUnit;
            return this;
        }

        public AdManagerBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * All validation and fragment setup happen in the AdManager constructor, so an invalid
         * builder throws here.
         */
        public AdManager build() {
            return new AdManager(this);
        }

        public AdManagerBuilder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public AdManagerBuilder setAdType(int adType) {
            this.adType = adType;
            return this;
        }

        public AdManagerBuilder setCustomParams(Map<String, String> customParams) {
            this.customParams = customParams;
            return this;
        }
    }
}
