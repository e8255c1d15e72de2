/*
 * Holds slash-separated path strings and the full ids built from them. Each Path field names a
 * size folder and a slot, and four plain words serve as type and event tags. Each Url field is
 * "/YOUR_NETWORK_CODE" followed by a path, e.g. introImageUrl is
 * "/YOUR_NETWORK_CODE/Image_320x50/App_Image_Introduction".
 */
package app.zalrirex;

public class ZalriRex {
    /**
     * Path fields are non-final, so reassigning one at runtime changes only the Path value. Its
     * Url was concatenated once during class initialization and keeps the old text.
     */
    public static String pauseImagePath="/Image_300x250/App_Image_Pause";
    public static String introImagePath="/Image_320x50/App_Image_Introduction";
    public static String vipImagePath="/Image_320x50/App_Image_VIP";
    public static String overlayPath="/Overlay_125x125/App_Overlay";
    /**
     * Repeats overlayPath's full text as a literal and appends /App_Overlay_Shorts, rather than
     * concatenating overlayPath.
     */
    public static String overlayShortsPath="/Overlay_125x125/App_Overlay/App_Overlay_Shorts";
    public static String homeImagePath="/Image_320x50/App_Image_Home";
    public static String interstitialImagePath="/Image_300x250/App_Image_Interstitial";
    /**
     * videoType, imageType, impressionEvent and clickEvent are plain words with no leading slash,
     * and no Url field is built from them.
     */
    public static String videoType="video";
    public static String originalImagePath="/Image_320x50/App_Image_Original";
    public static String imageType="image";
    public static String videoOriginalPath="/Video/App_Video/App_Video_Original";
    public static String videoOriginalSoftAdPath="/Video/App_Video/App_Video_Original_SoftAd";
    public static String impressionEvent="impression";
    public static String videoDvrPath="/Video/App_Video/App_Video_DVR";
    public static String videoShortsPath="/Video/App_Video/App_Video_Shorts";
    public static String homeBannerImagePath="/Image_335x190/App_Image_Home_Banner";

    public static String detailImagePath="/Image_320x50/App_Image_Detail";
    public static String videoVodPath="/Video/App_Video/App_Video_VOD";
    public static String clickEvent="click";
    public static String videoLivePath="/Video/App_Video/App_Video_Live";


    /**
     * liveImageUrl is the only Url built from a literal path that has no Path field of its own.
     */
    public static final String liveImageUrl="/YOUR_NETWORK_CODE"+"/Image_320x50/App_Image_Live";
    /**
     * Because the Path fields are not final, these values are not compile-time constants. They are
     * computed at class initialization, in declaration order, after every Path field they use.
     */
    public static final String introImageUrl="/YOUR_NETWORK_CODE"+introImagePath;
    public static final String homeImageUrl="/YOUR_NETWORK_CODE"+homeImagePath;
    public static final String originalImageUrl="/YOUR_NETWORK_CODE"+originalImagePath;
    public static final String detailImageUrl="/YOUR_NETWORK_CODE"+detailImagePath;
    public static final String pauseImageUrl="/YOUR_NETWORK_CODE"+pauseImagePath;
    public static final String vipImageUrl="/YOUR_NETWORK_CODE"+vipImagePath;
    public static final String overlayUrl="/YOUR_NETWORK_CODE"+overlayPath;
    public static final String overlayShortsUrl="/YOUR_NETWORK_CODE"+overlayShortsPath;
    public static final String interstitialImageUrl="/YOUR_NETWORK_CODE"+interstitialImagePath;
    public static final String homeBannerImageUrl="/YOUR_NETWORK_CODE"+homeBannerImagePath;
    public static final String videoVodUrl="/YOUR_NETWORK_CODE"+videoVodPath;
    public static final String videoLiveUrl="/YOUR_NETWORK_CODE"+videoLivePath;
    public static final String videoOriginalUrl="/YOUR_NETWORK_CODE"+videoOriginalPath;
    public static final String videoOriginalSoftAdUrl="/YOUR_NETWORK_CODE"+videoOriginalSoftAdPath;
    public static final String videoDvrUrl="/YOUR_NETWORK_CODE"+videoDvrPath;
    public static final String videoShortsUrl="/YOUR_NETWORK_CODE"+videoShortsPath;

}
