/*
 * Routes an incoming VIEW link to a screen: onCreate passes the launch intent to handleViewIntent
 * only when the playback manager reports ready, then finishes in every case. handleViewIntent
 * stores the link in the shared data field and branches on whether the decoded link mentions
 * "ptag": such links go to handlePTag, and all others go to handleWebUrl. handleWebUrl chooses the
 * main page, the splash page, a detail-query parser or a path parser. Player routes end in
 * launchPlayer, while main-page routes build a DFMainActivity intent carrying page, root, channel
 * and trending values. The intent and data fields must both be set before any parser runs, because
 * the parsers read those fields instead of taking parameters.
 */
package com.drabevel.phone.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import com.drabevel.phone.network.api.CategoryCodeMapper;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.DFSplashActivity;
import com.drabevel.phone.play.PlayLauncher;
import com.drabevel.phone.play.manager.PlayBackManager;

import java.net.URLDecoder;

/**
 * 不同Scheme 連結進入口
 */
public class SchemeEntrance extends AppCompatActivity {
    /**
     * 標籤字串
     */
    private static final String TAG = SchemeEntrance.class.getSimpleName();
    /**
     * 意圖
     */
    private Intent intent;
    /**
     * 資料資訊
     */
    private Uri data;
    /**
     * 目標頁面
     */
    private String targetPage;
    /**
     * 解析頻道 ID
     * @return string
     */
    private String parseChannelId() {
        // Reads the id from the link in one of two forms. In a ptag link, the id is the second
        // dot-separated piece, so ptag "a.b.c" gives "b". In any other link that is not a detail
        // link, the id is the Base64-decoded second path segment. Every failure, and every link
        // that is not a VIEW link, leaves the result as the empty string.
        String action;
        Uri currentData;
        String channelId = "";

        action = intent.getAction();
        currentData = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && null != currentData) {
            String url = URLDecoder.decode(currentData.toString());

            if (url.contains("ptag")) {
                String ptag = currentData.getQueryParameter("ptag"); //NOSONAR

                if (!StringUtil.isEmpty(ptag)) {
                    try {
                        ptag = URLDecoder.decode(ptag);
                        String[] ptags = ptag.split("\\.");
                        if (ptags.length > 1) {
                            channelId = ptags[1];
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "parsePTag error.");
                        e.printStackTrace();
                    }
                }
            } else {
                if (url.contains("/detail")) {
                    channelId = "";
                } else {
                    try {
                        // This reads the data field, so it only works after handleViewIntent has
                        // set it. For the path "/live/abc", the split gives "", "live" and "abc",
                        // so index 2 is the segment after the page name.
                        String[] paths = data.getPath().split("/");
                        if (paths.length > 2) {
                            String span = paths[2];
                            // The NO_PADDING and NO_WRAP flags let a segment without trailing '='
                            // characters decode. Invalid Base64 throws, and the catch below then
                            // leaves the id empty.
                            channelId = new String(Base64.decode(span, Base64.NO_PADDING | Base64.NO_WRAP));
                        }
                    } catch (Exception e) { //NOSONAR
                        e.printStackTrace();
                        Logger.error(TAG, "parseWebUrl error.");
                    }
                }
            }
        }
        return channelId;
    }

    /**
     * 解析推薦 ID
     * @return string
     */
    private String parseTrendingId() {
        // Applies exactly the same ptag, detail and path rules as parseChannelId. The only
        // difference is the caller: openMainPage uses this method for the trending page.
        String action;
        Uri currentData;
        String trendingId = "";

        action = intent.getAction();
        currentData = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && null != currentData) {
            String url = URLDecoder.decode(currentData.toString());

            if (url.contains("ptag")) {
                String ptag = currentData.getQueryParameter("ptag"); //NOSONAR

                if (!StringUtil.isEmpty(ptag)) {
                    try {
                        ptag = URLDecoder.decode(ptag);
                        String[] ptags = ptag.split("\\.");
                        if (ptags.length > 1) {
                            trendingId = ptags[1];
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, "parsePTag error.");
                        e.printStackTrace();
                    }
                }
            } else {
                if (url.contains("/detail")) {
                    trendingId = "";
                } else {
                    try {
                        String[] paths = data.getPath().split("/");
                        if (paths.length > 2) {
                            String span = paths[2];
                            trendingId = new String(Base64.decode(span, Base64.NO_PADDING | Base64.NO_WRAP));
                        }
                    } catch (Exception e) { //NOSONAR
                        e.printStackTrace();
                        Logger.error(TAG, "parseWebUrl error.");
                    }
                }
            }
        }
        return trendingId;
    }

    /**
     * 意圖處理
     */
    private void handleViewIntent() {
        String action = intent.getAction();
        // Stored in a field because openMainPage, handlePTag, handleWebPath and handleDetailUrl
        // all read data instead of receiving it.
        data = intent.getData();

        Logger.info(TAG, "handlerIntent action : " + action + "  data : " + data);

        // For a non-VIEW intent or an intent with no URI, nothing is opened, and onCreate still
        // finishes.
        if (!Intent.ACTION_VIEW.equals(action) || null == data) {
            return;
        }

        String url;
        try {
            // A malformed percent escape makes decode throw IllegalArgumentException. In that case
            // the link is dropped without any navigation.
            url = URLDecoder.decode(data.toString());
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "handlerIntent decode error.");
            return;
        }
        // This is a substring test on the whole decoded link, so "ptag" appearing anywhere, even
        // inside the path, sends the link to handlePTag.
        if (url.contains("ptag")) {
            handlePTag(url);
        } else {
            handleWebUrl(url);
        }
    }
    /**
     * 開啟主要頁面
     */
    private void openMainPage() {
        String rootId;
        String channelId = null;
        String trendingId = null;
        String trendingPos = null;
        String targetKey;

        targetPage = ActivityNavigator.getTargetPage(intent);
        targetKey = ActivityNavigator.resolveKey(targetPage);
        rootId = CategoryCodeMapper.getRootId(targetKey);

        // Only live and livePlay pages fill channelId, and only the trending page fills trendingId
        // and the "c" position. For every other page these extras stay null.
        if ("livePlay".equals(targetPage) || "live".equals(targetPage)) {
            channelId = parseChannelId();
        } else if ("trending".equals(targetPage)) {
            trendingId = parseTrendingId();
            trendingPos = data.getQueryParameter("c");
        }

        Intent newIntent = new Intent(this, DFMainActivity.class);
        newIntent.putExtra("targetPage", targetPage);
        newIntent.putExtra("rootId", rootId);
        newIntent.putExtra("channelId", channelId);
        newIntent.putExtra("trendingId", trendingId);
        newIntent.putExtra("trendingPos", trendingPos);
        ActivityNavigator.navigate(this, DFMainActivity.class, newIntent);
    }

    /**
     * 開啟啟動頁
     */
    private void openSplashPage() {
        ActivityNavigator.navigate(this, DFSplashActivity.class, null);
    }

    /**
     * 處理Web 路徑
     */
    private void handleWebPath() {
        // Expects a path of the form /type/series/program. ptags[1] names the type, so
        // "/movie/X/Y" splits into "", "movie", "X" and "Y".
        try {
            int rootId = 0;
            int mainId = 0;
            String subId = null;
            String position = null;
            String path = data.getPath();

            if (!StringUtil.isEmpty(path)) {
                String[] ptags = path.split("/");
                if (ptags.length > 1) {
                    String targetPage = ptags[1];
                    rootId = CategoryTypeParser.parseType(targetPage);
                    subId = "";
                    switch (rootId) {
                        // For this type the method returns before launching the player and before
                        // logging.
                        case 5:
                            return;

                        case 16:
                            // For this type only the next segment is used, decoded into subId, and
                            // mainId stays 0.
                            if (ptags.length > 2) {
                                String span = ptags[2];
                                subId = new String(Base64.decode(span, Base64.NO_PADDING | Base64.NO_WRAP));
                            }
                            break;

                        default:
                            // For any other type, the Base64-decoded third piece becomes the
                            // series id and the decoded fourth piece becomes subId. A missing
                            // piece leaves mainId at 0 or subId as "".
                            if (ptags.length > 2) {
                                String span = ptags[2];
                                mainId = CategoryCodeMapper.parseSeriesId(new String(Base64.decode(span, Base64.NO_PADDING | Base64.NO_WRAP)));
                            }
                            if (ptags.length > 3) {
                                String span = ptags[3];
                                subId = new String(Base64.decode(span, Base64.NO_PADDING | Base64.NO_WRAP));
                            }
                            break;
                    }
                    position = data.getQueryParameter("c");
                }
            }

            // An empty path, or one without a second segment, still launches the player, with root
            // and series 0 and a null video and position.
            launchPlayer(rootId, mainId, subId, position);

            Logger.info(TAG, "handlerIntent rootId :" + rootId + ", seriesId :" + mainId + ", programId :" + subId + ", linkPosition :" + position);
        } catch (Exception e) { //NOSONAR
            e.printStackTrace();
            Logger.error(TAG, "parseWebUrl error.");
        }

    }

    /**
     * 處理詳細資料URL
     */
    private void handleDetailUrl() {
        // Handles links whose first &-separated query piece is a Base64 blob, optionally prefixed
        // with "=" or "v=". The decoded blob is itself a query string that holds rootId, seriesId
        // and videoId.
        try {
            String url = URLDecoder.decode(data.toString());
            Logger.info(TAG, "handlerIntent url :" + url);

            String query = data.getQuery();
            Logger.info(TAG, "handlerIntent query :" + query);

            String encodedQuery = "";
            if (!StringUtil.isEmpty(query)) {
                encodedQuery = query.split("&")[0];
            }
            // Example: for the query "v=QUJD&x=1", the first piece is "v=QUJD", which is cut to
            // "QUJD" before decoding.
            if (encodedQuery.startsWith("=")) {
                encodedQuery = encodedQuery.substring(1);
            } else if (encodedQuery.startsWith("v=")) {
                encodedQuery = encodedQuery.substring(2);
            }

            String decodeQuery = new String(Base64.decode(encodedQuery, Base64.NO_PADDING | Base64.NO_WRAP));
            Logger.info(TAG, "handlerIntent decodeQuery :" + decodeQuery);

            // Replaces the encoded query text in the full link with the decoded text, so that
            // Uri.parse can read the inner parameters. A link with no query fails here and falls
            // to the catch, so nothing opens.
            url = data.toString().replace(data.getEncodedQuery(), decodeQuery);
            Logger.info(TAG, "handlerIntent decodeUrl :" + url);

            Uri decodeData = Uri.parse(url);
            String targetCode = decodeData.getQueryParameter("rootId");
            String mainCode = decodeData.getQueryParameter("seriesId");
            String subId = decodeData.getQueryParameter("videoId");

            Logger.info(TAG, "handlerIntent rootId :" + targetCode + ", seriesId :" + mainCode + ", videoId :" + subId);

            int rootId = CategoryCodeMapper.parseRootId(targetCode);
            int mainId = CategoryCodeMapper.parseSeriesId(mainCode);

            launchPlayer(rootId, mainId, subId, null);

            Logger.info(TAG, "handlerIntent rootId :" + rootId + ", mainId :" + mainId + ", programId :" + subId);
        } catch (Exception e) { //NOSONAR
            e.printStackTrace();
            Logger.error(TAG, "parseWebUrl error.");
        }
    }
    /**
     * 檢查是否有額外片段
     * @param ptags 標籤字串陣列
     * @return boolean
     */
    private boolean hasExtraSegments(String[] ptags) {
        return ptags.length > 4;
    }
    /**
     * 處理P Tag
     * @param url 位址
     */
    private void handlePTag(String url) {
        // Expects ptag to have the form "root.series.video". Any link containing "home" opens the
        // main page instead of the player.
        String ptag = data.getQueryParameter("ptag");
        if (StringUtil.isEmpty(ptag)) {
            return;
        }

        try {
            String[] ptags;
            ptag = URLDecoder.decode(ptag);
            ptags = ptag.split("\\.");

            if (url.contains("home")) {
                openMainPage();
            } else {
                // A ptag with fewer than three dot-separated pieces throws an index error, which
                // is caught below, and then nothing opens.
                launchPlayer(CategoryCodeMapper.parseRootId(ptags[0]), CategoryCodeMapper.parseSeriesId(ptags[1]), ptags[2], null);
            }
        } catch (Exception e) { //NOSONAR
            Logger.error(TAG, "parsePTag error.");
            e.printStackTrace();
        }
    }

    /**
     * 處理Web URL
     * @param url 位址
     */
    private void handleWebUrl(String url) {
        String[] ptags = url.split("/");
        if (ptags.length < 4) {
            openMainPage();
            return;
        }
        // The checks run in order (detail, then activate_email, then the path type), and each is a
        // substring test on the whole link.
        if (url.contains("detail")) {
            handleDetailUrl();
            return;
        }
        if (url.contains("activate_email")) {
            openSplashPage();
            return;
        }
        // Media types go to the path parser only when a segment follows the type. Every other
        // value, including unknown ones, opens the main page.
        switch (ptags[3]) {
            case "movie":
            case "series":
            case "variety":
            case "cartoon":
            case "north-america":
            case "audio":
                if (hasExtraSegments(ptags)) {
                    handleWebPath();
                } else {
                    openMainPage();
                }
                break;

            case "home":
            case "live":
            case "trending":
            default:
                openMainPage();
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();

        // When the playback manager is not ready, the link is ignored entirely.
        if (intent != null && PlayBackManager.Companion.getInstance().isReady()) {
            handleViewIntent();
        }

        // Runs on every path, so this entrance never stays open as a screen of its own after
        // routing.
        finish();
    }

    /**
     * 啟動播放器
     * @param rootId 根 ID
     * @param seriesId 主系列 ID
     * @param videoId 影片 ID
     * @param position 位置
     */
    private void launchPlayer(int rootId, int seriesId, String videoId, String position) {
        PlayLauncher.launch(this, rootId, seriesId, videoId, position, true);
    }
}
