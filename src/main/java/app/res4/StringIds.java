/*
 * Maps string names to resource IDs as public static int fields. The keyword-named and item fields
 * hold literal numbers fixed in this source. The rest copy generated R.string fields, and several
 * of those point at the same string under two names. None is final, so none works as a switch case
 * label.
 */
package app.res4;

import com.drabevel.phone.R;

public final class StringIds {
    public static int abstractId = 2131886358;
    public static int breakId = 2131886303;
    public static int caseId = 2131886299;
    public static int catchId = 2131886319;
    public static int classId = 2131886320;
    public static int constId = 2131886321;
    public static int continueId = 2131886359;
    public static int defaultId = 2131886345;
    public static int elseId = 2131886300;
    public static int extendsId = 2131886347;
    public static int finalId = 2131886323;
    public static int finallyId = 2131886354;
    public static int forId = 2131886295;
    public static int gotoId = 2131886301;
    public static int ifId = 2131886293;
    public static int implementsId = 2131886369;
    public static int importId = 2131886330;
    public static int instanceofId = 2131886370;
    public static int interfaceId = 2131886366;
    public static int nativeId = 2131886331;
    public static int newId = 2131886297;
    public static int packageId = 2131886355;
    public static int privateId = 2131886356;
    public static int protectedId = 2131886367;
    public static int publicId = 2131886332;
    public static int returnId = 2131886333;
    public static int staticId = 2131886334;
    public static int strictfpId = 2131886360;
    public static int superId = 2131886325;
    public static int switchId = 2131886343;
    public static int synchronizedId = 2131886371;
    public static int thisId = 2131886302;
    public static int throwId = 2131886326;
    public static int throwsId = 2131886344;
    public static int transientId = 2131886368;
    public static int tryId = 2131886298;
    public static int volatileId = 2131886361;
    public static int whileId = 2131886327;
    /**
     * itemA to itemR have no R name here. Their values rise with the letter, from itemA lowest to
     * itemR highest, but with gaps, so the next letter's value is not simply the previous value
     * plus one.
     */
    public static int itemA = 2131886372;
    public static int itemB = 2131886373;
    public static int itemC = 2131886377;
    public static int itemD = 2131886378;
    public static int itemE = 2131886578;
    public static int itemF = 2131886579;
    public static int itemG = 2131886580;
    public static int itemH = 2131886585;
    public static int itemI = 2131886586;
    public static int itemJ = 2131886592;
    public static int itemK = 2131886594;
    public static int itemL = 2131886644;
    public static int itemM = 2131886645;
    public static int itemN = 2131886778;
    public static int itemO = 2131886852;
    public static int itemP = 2131886889;
    public static int itemQ = 2131886890;
    public static int itemR = 2131886905;
    /**
     * Error texts exist for code0, code2 and a default. playerErrorCode0 and playerErrorDefault
     * below copy the same two R.string fields, so editing those strings changes both the general
     * and the player error texts.
     */
    public static int errorMessageCode0 = R.string.error_message_code0;
    public static int errorMessageCode2 = R.string.error_message_code2;
    public static int errorMessageDefault = R.string.error_message_default;

    public static int like = R.string.original_like;
    public static int voice_short_episodes = R.string.original_voice_short_episodes;
    public static int voice_brief_information = R.string.original_voice_brief_information;
    public static int voice_live = R.string.original_voice_live;
    public static int voice_category = R.string.original_voice_category;
    public static int activity = R.string.original_activity;
    /**
     * dialogTitle through defaultConfirm come from common_dialog_ strings, while dialogConfirm
     * below comes from detail_, so the two confirm labels can differ.
     */
    public static int dialogTitle = R.string.common_dialog_title;
    public static int vipStateMessage = R.string.common_dialog_vip_message;
    public static int vipStateConfirm = R.string.common_dialog_vip_confirm;
    public static int dialogCancel = R.string.common_dialog_cancel;
    public static int defaultMessage = R.string.common_dialog_default_message;
    public static int defaultConfirm = R.string.common_dialog_default_confirm;
    public static int loadMoreRetry = R.string.load_more_retry;
    public static int loadingMore = R.string.loading_more;
    /**
     * loadingText and idleText copy launcher_enter and launcher_sign_up. Their field names differ
     * from the resource names, so editing those launcher strings also changes any text read
     * through these fields.
     */
    public static int loadingText = R.string.launcher_enter;
    public static int idleText = R.string.launcher_sign_up;

    // Detail screen and player texts.
    public static int autoResolution = R.string.detail_autoResolution;
    public static int badgeText = R.string.detail_badgeText;
    public static int defaultResolutionLabel = R.string.detail_defaultResolutionLabel;
    public static int dialogConfirm = R.string.detail_dialogConfirm;
    public static int resolutionLabel = R.string.detail_resolutionLabel;
    /**
     * Each prefix and suffix pair is held as two separate strings; nothing in this class joins
     * them or supplies what goes between them.
     */
    public static int seriesTotalPrefix = R.string.detail_seriesTotalPrefix;
    public static int seriesTotalSuffix = R.string.detail_seriesTotalSuffix;
    public static int seriesUpdatedPrefix = R.string.detail_seriesUpdatedPrefix;
    public static int seriesUpdatedSuffix = R.string.detail_seriesUpdatedSuffix;
    public static int shareCancelled = R.string.detail_shareCancelled;
    public static int shareSlogan = R.string.detail_shareSlogan;
    public static int subtitle = R.string.detail_subtitle;
    public static int subtitle_switched = R.string.detail_subtitle_switched;
    public static int missionWatchPrefix = R.string.ucenter_mission_watch_prefix;
    /**
     * Singular and plural forms are separate plain strings rather than one plurals resource, so
     * choosing between them by count is left to the code that reads them.
     */
    public static int minuteSingular = R.string.ucenter_minute;
    public static int minutePlural = R.string.ucenter_minutes;
    public static int pointSingular = R.string.ucenter_point;
    public static int pointPlural = R.string.ucenter_points;
    public static int missionActionText = R.string.ucenter_mission_action;

    // The player's error view (HXPlayerErrorView).
    public static int playerErrorCode0 = R.string.error_message_code0;
    public static int playerErrorDefault = R.string.error_message_default;
    /**
     * playerErrorCode101500 and playerErrorCode101406 copy player-only strings, unlike the two
     * player fields above that reuse the shared error texts.
     */
    public static int playerErrorCode101500 = R.string.player_error_code101500;
    public static int playerErrorCode101406 = R.string.player_error_code101406;
    /**
     * The push, pull and release status texts are three separate strings, each copied under its
     * resource name.
     */
    public static int push_refresh_status = R.string.push_refresh_status;
    public static int pull_refresh_status = R.string.pull_refresh_status;
    public static int release_status = R.string.release_status;
}
