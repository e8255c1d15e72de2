/*
 * Shows the detail panel under the player for on-demand video: the title and update label, a
 * rating score, a tip link, intro and episode dialogs, a horizontal episode strip, an ad,
 * like/share/favorite buttons and a web-based comment area. bindContent is the main entry point.
 * It builds the update label from contentType and marks the selected SubData. On its first call it
 * looks up the info views in bindDetail, it starts the comments once a drama id exists, and it
 * sets the names last. Taps on the strip go through onSeriesSelected to the presenter, while
 * onSeriesIndexChanged brings the strip, the dialog and the comment parameters into line when the
 * index changes from outside. contentType, presenter, metaData, subDataList and selectedIndex are
 * inherited state that all these methods share.
 */
package com.drabevel.phone.play.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.lib_ad.image.view.MobileNativeAdView;
import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFResponse;
import com.drabevel.phone.data.bean.FailBean;
import com.drabevel.phone.data.sailing.bean.UserInfo;
import com.drabevel.phone.config.AdConstants;
import com.drabevel.phone.network.ApiClient;
import com.drabevel.phone.network.parser.CategoryTypeParser;
import com.drabevel.phone.network.api.CategoryCodeMapper;
import com.drabevel.phone.account.login.LoginManager;
import com.drabevel.phone.main.DFMainActivity;
import com.drabevel.phone.main.headicon.HeadIcon;
import com.drabevel.phone.main.view.SpacingItemDecoration;
import com.drabevel.phone.play.PlayActivity;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.PlayPresenterImpl;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.MetaData;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.play.manager.PlayManager;
import com.drabevel.phone.ui.widget.DFConfirmDialog;
import com.drabevel.phone.ui.widget.DFInterceptScrollerView;
import com.drabevel.phone.util.AppInitUtil;
import com.drabevel.phone.util.ActivityNavigator;
import com.drabevel.phone.util.DensityUtil;
import com.drabevel.phone.util.Logger;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.TimeUtil;

import app.statistics.ClickTracker;
import app.util2.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * The series dialog reports its taps back to this view through onSeriesSelected, the same path the
 * strip's own cells use.
 */
public class PlayVodDetailView extends BaseDetailView implements PlaySeriesView.OnSeriesClickListener {
	private RelativeLayout container;

	/**
	 * The comment modal turns this scroll view's intercept and scrollable flags on and off in
	 * bindListeners.
	 */
	DFInterceptScrollerView scrollView;

	LinearLayout commentPostLayout;

	private RelativeLayout vodInfoArea;

	private TextView nameText;

	private TextView nameSeriesText;

	private RelativeLayout seriesArea;

	private RecyclerView seriesList;

	private TextView seriesMoreButton;
	private PlaySeriesView seriesView;
	private PlayIntroView introView;

	private LinearLayoutManager seriesLayoutManager;

	private SeriesAdapter seriesAdapter;

	private TextView introOpenButton;

	private MobileNativeAdView adView;

	private PlayLikeShareView likeShareView;
	private CommentShowView commentShowView;
	private CommentInputView commentInputView;
	private ImageView commentAvatar;
	private TextView commentInput;

	private View separatorLine;

	/**
	 * Lets the first "modal hidden" event leave interception as it was. That first event clears
	 * the flag, and every later hide turns interception off.
	 */
	boolean interceptPending = true;

	/**
	 * True while the comment modal is shown. While it is true, reaching the bottom of the outer
	 * scroll does not enable scrolling inside the comment view.
	 */
	boolean commentExpanded;

	/**
	 * Set once the comment page finishes loading. onResumeRefresh reloads the avatar only after
	 * that.
	 */
	private boolean commentReady;

	/**
	 * Recomputed on each bindDetail call, true for content types 3 and 9. It picks the
	 * episode-number cells and the 50dp cell width used by the scroll math.
	 */
	private boolean isDrama;  //是否剧集
	private boolean isCartoon; //是否是动漫
	private TextView tipView;

	private TextView doubanScoresView;  //豆瓣评分

	private ImageView doubanIcon;

	/**
	 * Only readDoubanScore sets this field, and only to true. updateDoubanScores uses it to choose
	 * between showing and hiding the icon and the score.
	 */
	private boolean hasDoubanScore;

	private String doubanScoreText;

	/**
	 * Built in bindContent from contentType and wrapped in the sub_count strings by updateNames.
	 * While it is empty, nameSeriesText is not changed.
	 */
	private String updateText = "";

	public PlayVodDetailView(Context context) {
		super(context);
	}

	public PlayVodDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayVodDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void getLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_play_vod_detail, this);
	}

	@Override
	protected void bindViews() {
		container = findViewById(R.id.play_detail_container);

		scrollView = findViewById(R.id.play_detail_vod_layout);

		nameText = findViewById(R.id.play_detail_name);

		nameSeriesText = findViewById(R.id.play_detail_name_series);

		// contentType is read once, at binding. Type 5 removes the name view but keeps the series
		// text's space with INVISIBLE, and later changes to contentType do not update these two
		// views.
		nameText.setVisibility(contentType == 5 ? View.GONE : View.VISIBLE);
		nameSeriesText.setVisibility(contentType == 5 ? View.INVISIBLE : View.VISIBLE);

		separatorLine = findViewById(R.id.line_separate);

		likeShareView = findViewById(R.id.plsv);

		commentPostLayout = findViewById(R.id.play_detail_comment_post_layout);
		commentAvatar = findViewById(R.id.play_detail_comment_post_avatar);
		commentInput = findViewById(R.id.play_detail_comment_post_input);

		adView = findViewById(R.id.play_detail_ad_view);
		// The ad starts loading as soon as the views are bound, without waiting for content.
		initAdView();

		likeShareView.setOnPLSVClickListener(new PlayLikeShareView.ActionListener() {
			@Override
			public void onAction(String action) {
				// Until a presenter is set, taps on like, share and favorite are ignored.
				if (presenter == null) {
					return;
				}
				switch (action) {
					case "share":
						presenter.share();
						break;
					case "favorite":
						// Removing a favorite needs confirmation in a dialog, but adding one goes
						// to the presenter at once.
						if (likeShareView.getFavoriteState()) {
							//取消收藏提醒
							final DFConfirmDialog dialog = new DFConfirmDialog(context, false, context.getResources().getString(R.string.favorite_cancel_tip),
									context.getResources().getString(R.string.favorite_cancel_confirm), context.getResources().getString(R.string.cancel_focus));
							dialog.setListener(new DFConfirmDialog.ConfirmDialogListener() {
								@Override
								public void onConfirm() {
									((PlayPresenterImpl) presenter).updateFavorite(false);
									dialog.dismiss();
								}

								@Override
								public void onCancel() {
									dialog.dismiss();
								}
							});
							// Taps outside the dialog do not close it, so the user has to press
							// confirm or cancel.
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
						} else {
							((PlayPresenterImpl) presenter).addFavorite();
						}

						break;
					case "like":
						// The current like state picks the call: a liked item is unliked and any
						// other item is liked.
						if (likeShareView.getLikeState()) {
							((PlayPresenterImpl) presenter).unlike();
						} else {
							((PlayPresenterImpl) presenter).like();
						}
						break;
					default:
						break;
				}
			}
		});

		introOpenButton = findViewById(R.id.play_detail_intro_open);
		// The intro button is handled by this view's onClick, which opens introView.
		introOpenButton.setOnClickListener(this);
	}

	/**
	 * Called only from initCommentShow after commentShowView has been found, so each listener here
	 * can use it without a null check.
	 */
	private void bindListeners() {
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// canScrollVertically(1) is false once the outer scroll reaches the bottom. The
				// inner comment view then takes over scrolling, unless the modal is expanded.
				if (!scrollView.canScrollVertically(1)) {
					Logger.d("PlayVodDetailView", "native scroll to bottom");
					if (!commentExpanded) {
						commentShowView.setScrollEnabled(true);
					}
				}
			}
		});

		commentInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				commentShowView.showEditor();
			}
		});
		// Registers the comment input for click statistics.
		ClickTracker.INSTANCE.trackView(commentInput);

		commentShowView.setOnWebPageFinishListener(new CommentShowView.OnPageFinishListener() {

			@Override
			public void onPageFinish() {
				// The post bar appears and commentReady is set only after the page loads. The page
				// then gets the init event and the avatar is loaded for the post bar.
				commentPostLayout.setVisibility(VISIBLE);
				commentReady = true;
				commentShowView.sendMessage("{event:'init'}");
				loadUserAvatar();
			}
		});

		commentShowView.setOnModalShowListener(new CommentShowView.OnModalShowListener() {

			@Override
			public void onModalShow(final boolean visible) {
				// The changes run 50 ms later on the UI thread. The intercept and scroll flags are
				// set in a further post, so they run after the height and visibility changes
				// queued here.
				postDelayed(new Runnable() {
					@Override
					public void run() {
						commentExpanded = visible;

						adjustCommentHeight(visible);

						if (visible) {
							commentPostLayout.setVisibility(GONE);
						} else {
							commentPostLayout.setVisibility(VISIBLE);
						}

						post(new Runnable() {
							@Override
							public void run() {
								// Trace: when the modal shows, intercept is set and scrolling is
								// turned off. On the first hide only interceptPending is cleared,
								// and on later hides intercept is turned off. Each hide turns
								// scrolling back on.
								if (visible) {
									scrollView.setIntercept(true);
								} else {
									if (interceptPending) {
										interceptPending = false;
									} else {
										scrollView.setIntercept(false);
									}
								}
								scrollView.setScrollable(!visible);
							}
						});
					}
				}, 50);
			}
		});
	}

	/**
	 * Links the comment page and its editor to each other, so each one can reach the other.
	 */
	private void bindCommentEditor() {
		commentShowView.setEditorView(commentInputView);
		commentInputView.setShowView(commentShowView);
	}

	/**
	 * 初始化广告布局
	 */
	private void initAdView() {
		// The ad uses a fixed unit id and a scaled 320-by-50 placeholder while it loads.
		adView.setAdUnitId(AdConstants.DETAIL_AD_UNIT_ID);//placement id
		adView.setImagePlaceHolderScaled(R.drawable.placeholder_320to50, "center_crop"); //loading draw source
		adView.loadAd(getContext());
	}

	private void initCommentInfo() {
		// For type 16 the comment data id is the play id, and for other types it is the detail id.
		// The editor gets the same parameters as the comment page.
		String dataId = contentType == 16 ? presenter.getPlayId() : presenter.getDetailId();
		commentInputView.prepareInitParams(CategoryCodeMapper.getCategoryCode(contentType), dataId, presenter.getPlayId(), presenter.getDramaId(), "light");
	}

	@Override
	public void refreshCommentShow() {
		// Does nothing until initCommentShow has found the comment view, so index changes before
		// then leave the comment parameters unset.
		if (commentShowView == null) {
			return;
		}
		final String dataId = contentType == 16 ? presenter.getPlayId() : presenter.getDetailId();
		commentShowView.prepareInitParams(CategoryCodeMapper.getCategoryCode(contentType), dataId, presenter.getPlayId(), presenter.getDramaId(), "light");
		// The editor posts under the episode that plays too.
		initCommentInfo();
	}

	/**
	 * Must be called before the bindContent that should enable comments. initCommentShow sets
	 * nothing up while this view is still null.
	 */
	public void setCommentInputView(CommentInputView view) {
		this.commentInputView = view;
	}

	/**
	 * A logged-in user first sees the cached avatar file, then the user-info request downloads the
	 * current avatar and loads it over the cached one. A guest gets the default drawable.
	 */
	public void loadUserAvatar() {
		if (LoginManager.isLoggedIn()) { //已经登录
			showLocalAvatar();
			ApiClient.DataRequest.getInstance().requestData(UserInfo.class, new ApiClient.ApiCallback() {
				@Override
				public void onSuccess(final Object obj) {
					Logger.d("PlayVodDetailView", "getUserInfoIof onSuccess");
					if (obj instanceof DFResponse) {
						DFResponse res = (DFResponse) obj;
						// The avatar is downloaded only when the result is a UserInfo with a
						// non-empty avatar url. A failed request only logs.
						if (res.getResult() != null && res.getResult() instanceof UserInfo) {
							UserInfo bean = (UserInfo) res.getResult();
							if (bean != null) {
								String url = bean.getAvatar();
								if (!TextUtils.isEmpty(url)) {
									Logger.d("PlayVodDetailView", "platform image getUrl success");
									//下面是根据url下载头像
									downloadAvatar(url.replaceAll("&", "&"));
								}
							}
						}
					}
				}

				@Override
				public void onFail(FailBean obj) {
					Logger.d("PlayVodDetailView", "getUserInfoIof onFail");
				}
			});
		} else {
			commentAvatar.setImageResource(R.drawable.comment_post_avatar);
		}
	}

	@Override
	public void onResumeRefresh() {
		// Before the comment page has loaded there is no post bar to refresh, so resuming skips
		// the avatar request.
		if (commentReady) {
			loadUserAvatar();
		}
	}


	@Override
	public void onPaused() {
		// The like button goes back to its reset state whenever the view is paused.
		likeShareView.resetLike();

	}

	@Override
	public void destroy() {
		// The null checks are needed because these views are assigned only after bindDetail or
		// initCommentShow has run. Detaching the listeners and unregistering the login receiver
		// keeps them from calling back into this view.
		super.destroy();

		if (seriesMoreButton != null) {
			seriesMoreButton.setOnClickListener(null);
		}
		if (tipView != null) {
			tipView.setOnClickListener(null);
		}

		if (seriesView != null) {
			seriesView.release();
			seriesView.setSeriesClickListener(null);
		}

		if (commentShowView != null) {
			commentShowView.unregisterLoginReceiver();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.play_detail_intro_open:
				introView.show();
				break;
			case R.id.play_detail_series_more:
				seriesView.show();
				break;
			case R.id.df_play_detail_tip:
				// The tip only acts when the playback manager is ready. It opens the main screen
				// on the target page and then exits the player, which requires the context to be a
				// PlayActivity.
				if (PlayManager.PlayBackManager.getInstance().isReady()) {
					openTargetPage();
					((PlayActivity) context).exitPlayer();
				}
				break;
			default:
				break;
		}
	}

	private void showLocalAvatar() {
		// The cached avatar path comes from AvatarDownloader. If no file exists there, the default
		// drawable is shown.
		File avatarFiles = new File(HeadIcon.AvatarDownloader.getInstance().getAvatarPath());
		if (avatarFiles.exists()) {
			Logger.d("PlayVodDetailView", "initDisplay has headicon");
			ImageLoader.INSTANCE.postLoadImage(avatarFiles.getPath(), R.drawable.comment_post_avatar, commentAvatar);
		} else {
			Logger.d("PlayVodDetailView", "initDisplay no headicon");
			commentAvatar.setImageResource(R.drawable.comment_post_avatar);
		}
	}

	private void downloadAvatar(final String url) {
		Logger.d("PlayVodDetailView", url);
		if (!"".equals(url)) {
			HeadIcon.AvatarDownloader.getInstance().download(url, new ImageLoader.DownloadListener() {
				@Override
				public void onSuccess() {
					Logger.d("PlayVodDetailView", "platform image download success");
					// The downloader is reset after both success and failure. On success the image
					// loads only if the file now exists.
					HeadIcon.AvatarDownloader.getInstance().reset();
					String avatarPath = HeadIcon.AvatarDownloader.getInstance().getAvatarPath();
					File avatarFiles = new File(avatarPath);
					if (avatarFiles.exists()) {
						ImageLoader.INSTANCE.postLoadImage(avatarFiles.getPath(), R.drawable.comment_post_avatar, commentAvatar);
					}
				}

				@Override
				public void onFail() {
					Logger.e("PlayVodDetailView", "platform image download failed");
					HeadIcon.AvatarDownloader.getInstance().reset();
				}
			});
		}
	}

	@Override
	public boolean canPlayBack() {
		// VOD details never offer playback, so the playback tag setter below does nothing.
		return false;
	}

	@Override
	public void setPlayBackTag(boolean selected) {
	}

	@Override
	protected void resetView() {
	}

	@Override
	public void onShow() {
		super.onShow();
		scrollView.setVisibility(VISIBLE);
	}

	@Override
	protected void refreshLayout() {
		super.refreshLayout();
	}

	@Override
	public void setOrientation(boolean landscape) {
		// Switching to portrait hides a visible comment editor. Switching to landscape changes
		// nothing, and nothing happens until both comment views exist.
		if (commentShowView != null && commentInputView != null) {
			if (!landscape && commentInputView.getVisibility() == VISIBLE) {
				commentInputView.hide();
			}
		}
	}

	@Override
	public void bindContent(int index, ContentDetail detail) {
		super.bindContent(index, detail);

		// Type 3 example: 12 of 40 episodes gives update_to + "12" + parts. 40 of 40 gives total +
		// "40" + full_parts, and so does a count above the total. If either number is 0, the label
		// is empty.
		if (contentType == 3) {  //电视剧
			if (detail.getEpisodeCount() != 0 && detail.getEpisodeTotalCount() != 0) {
				if (detail.getEpisodeCount() < detail.getEpisodeTotalCount()) {
					updateText = getContext().getResources().getString(R.string.update_to) + detail.getEpisodeCount() + getContext().getResources().getString(R.string.parts);
				} else {
					updateText = getContext().getResources().getString(R.string.total) + detail.getEpisodeCount() + getContext().getResources().getString(R.string.full_parts);
				}
			} else {
				updateText = "";
			}
		} else if (contentType == 4) {  //综艺
			if (!TextUtils.isEmpty(detail.getVarietyTitleKeyString())) {
				// The extracted string is split by position: characters 0 to 3 are the year, 4 and
				// 5 the month and the rest the day, joined with slashes. At least six characters
				// are needed, or substring throws.
				String s = StringUtil.extractDate(detail.getVarietyTitleKeyString());
				if (!TextUtils.isEmpty(s)) {
					String year = s.substring(0, 4);
					String month = s.substring(4, 6);
					String day = s.substring(6);
					updateText = getContext().getResources().getString(R.string.variety_update_to) + year + "/" + month + "/" + day;
				}
			}
		} else if (contentType == 101) {
			List<SubData> subDatas = detail.getSubData();
			if (subDatas != null && subDatas.size() > 0) {
				// Type 101 dates come from the first SubData only. The time is passed to
				// formatTime as a seconds string.
				long time = TimeUtil.parseTime(subDatas.get(0).getCreatedAt()) / 1000;   //这里的接口返回是毫秒
				String result = TimeUtil.formatTime(String.valueOf(time), " yyyy年MM月dd日");
				String result_eng = TimeUtil.formatTime(String.valueOf(time), "yyyy/MM/dd");
				String language = PrefUtil.getString(context, "language");
				// "zh" gets the Chinese pattern and "en" the slash pattern. "default" follows the
				// language in DFApplication's mDefault, and any other value gets the Chinese
				// pattern.
				switch (language) {
					case "zh":
						updateText = getContext().getResources().getString(R.string.update_at) + result;
						break;
					case "en":
						updateText = getContext().getResources().getString(R.string.update_at) + result_eng;
						break;
					case "default":
						if (DFApplication.getInstance().mDefault.getLanguage().equals("en")) {
							updateText = getContext().getResources().getString(R.string.update_at) + result_eng;
						} else {
							updateText = getContext().getResources().getString(R.string.update_at) + result;
						}
						break;
					default:
						updateText = getContext().getResources().getString(R.string.update_at) + result;
						break;
				}
			}
		}

		// selectedIndex is stored even when it is outside the list. The selected flags change only
		// when the index is within subDataList, and then exactly one item is marked.
		selectedIndex = index;
		if (subDataList != null && subDataList.size() > selectedIndex) {
			for (SubData data : subDataList) {
				data.setSelected(false);
			}
			subDataList.get(index).setSelected(true);
		}

		// Without a context the update label is computed but no views are bound.
		if (context == null) {
			return;
		}

		readDoubanScore();
		bindDetail(detail);
		initCommentShow(detail);
		// Type 16 always hides the episode area and type 5 leaves it as it is. Every other type
		// shows it only when the detail has a non-empty SubData list.
		if (contentType == 16) {
			seriesArea.setVisibility(GONE);
		} else if (contentType != 5) {
			if (detail == null || detail.getSubData() == null || (detail.getSubData().size() == 0)) {
				seriesArea.setVisibility(GONE);
			} else {
				seriesArea.setVisibility(VISIBLE);
			}
		}
		// This call comes after bindDetail because updateNames uses introView, which bindDetail
		// looks up on its first run.
		updateNames();
		scrollView.setVisibility(VISIBLE);
	}

	private void bindDetail(ContentDetail detail) {
		// vodInfoArea works as the "already looked up" flag. The lookups, the adapter and the
		// click listeners are set up once, on the first bind.
		if (vodInfoArea == null) {
			vodInfoArea = findViewById(R.id.play_detail_vod_info_area);

			seriesArea = findViewById(R.id.play_detail_series);

			seriesList = findViewById(R.id.play_detail_series_list);

			seriesAdapter = new SeriesAdapter();
			seriesLayoutManager = new LinearLayoutManager(context);
			seriesLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
			seriesList.setLayoutManager(seriesLayoutManager);
			seriesList.setAdapter(seriesAdapter);
			// The check keeps a second spacing decoration from being added on top of an existing
			// one.
			if (seriesList.getItemDecorationCount() == 0) {
				seriesList.addItemDecoration(new SpacingItemDecoration(context, 20, 0, 10, 20, 10, 0));
			}

			seriesMoreButton = findViewById(R.id.play_detail_series_more);
			seriesMoreButton.setOnClickListener(this);

			seriesView = findViewById(R.id.play_detail_series_dialog);
			seriesView.setSeriesClickListener(this);
			seriesView.setPresent(presenter);

			introView = findViewById(R.id.play_detail_intro_dialog);

			tipView = findViewById(R.id.df_play_detail_tip);
			tipView.setOnClickListener(this);

			doubanIcon = findViewById(R.id.play_detail_douban_icon);

			doubanScoresView = findViewById(R.id.play_detail_douban_scores);
		}

		// Any type that is neither drama nor cartoon falls through to the variety cells with
		// poster images.
		isDrama = contentType == 3 || contentType == 9;
		isCartoon = contentType == 102;

		seriesView.setRootId(contentType);

		updateInfo(detail);

		refreshTitle();
		// The dialog gets the new index and list before the strip scrolls to the selected cell.
		seriesView.updateSeries(selectedIndex, subDataList);
		scrollToCurrentSeries();
		vodInfoArea.setVisibility(VISIBLE);
	}

	//刷新剧集标题和列表
	private void refreshTitle() {
		// The series title from metaData is used when present, and play_all otherwise. The strip
		// is redrawn in both cases.
		if (metaData != null && !TextUtils.isEmpty(metaData.getSeriesTitle())) {
			seriesMoreButton.setText(metaData.getSeriesTitle());
		} else {
			seriesMoreButton.setText(getResources().getString(R.string.play_all));
		}
		if (seriesAdapter != null) {
			seriesAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSeriesSelected(int index) {
		// A tap on the cell that is already selected, or any tap before playback is ready, is
		// ignored. Otherwise the dialog, the flags, the strip and the scroll position are updated
		// before the presenter plays the episode.
		if (selectedIndex == index) {
			return;
		}
		if (!PlayManager.PlayBackManager.getInstance().isReady()) {
			return;
		}

		seriesView.setIndex(index);
		selectedIndex = index;
		if (subDataList != null && subDataList.size() > selectedIndex) {
			for (SubData data : subDataList) {
				data.setSelected(false);
			}
			subDataList.get(index).setSelected(true);
		}
		if (seriesAdapter != null) {
			seriesAdapter.notifyDataSetChanged();
		}
		scrollToCurrentSeries();
		presenter.playSeries(selectedIndex);
	}

	@Override
	public void onSeriesIndexChanged(int index) {
		// Keeps the strip, the dialog and the comment parameters on the new episode. Unlike
		// onSeriesSelected, it does not ask the presenter to play anything.
		super.onSeriesIndexChanged(index);

		if (subDataList != null && subDataList.size() > index) {
			for (SubData data : subDataList) {
				data.setSelected(false);
			}
			subDataList.get(index).setSelected(true);
		}
		if (seriesAdapter != null) {
			seriesAdapter.notifyDataSetChanged();
		}
		scrollToCurrentSeries();
		seriesView.setIndex(index);

		refreshCommentShow();
	}

	/**
	 * Example at a density where 10dp is 30 px: a drama cell is 150 px, so each step is 180 px.
	 * With the first visible item at 4 and index 10 selected, leftSpace is 720 and the move is
	 * 8*180-720 = 720, which leaves two cells before the selected one. Other types place the
	 * selected cell first.
	 */
	private void scrollToCurrentSeries() {
		int width;   //每个item宽度
		int itemMargin = DensityUtil.dp2px(getContext(), 10); //item之间10dp

		if (isDrama) {
			width = DensityUtil.dp2px(getContext(), 50);
		} else if (isCartoon) {
			width = DensityUtil.dp2px(getContext(), 125);
		} else {
			width = DensityUtil.dp2px(getContext(), 158);
		}

		if (seriesList != null && seriesLayoutManager != null) {
			int index = seriesLayoutManager.findFirstVisibleItemPosition();
			if (index == -1) {
				index = 0;
			}
			// This assumes the first visible item starts at the left edge. Any part of that item
			// already scrolled past is not counted.
			int leftSpace = (itemMargin + width) * index;//已滚动间距

			final int needMoveDistance;
			if (isDrama) {
				needMoveDistance = (selectedIndex - 2) * (width + itemMargin) - leftSpace;
			} else {
				needMoveDistance = selectedIndex * (width + itemMargin) - leftSpace;
			}

			// Posting lets the scroll run after pending adapter updates have been laid out.
			seriesList.post(new Runnable() {
				@Override
				public void run() {
					seriesList.smoothScrollBy(needMoveDistance, 0);
				}
			});
		}
	}

	private void initCommentShow(ContentDetail detail) {
		// This runs on each bind until both comment views exist. It needs a non-empty drama id,
		// and the order is: register login, set up the editor, link both views, size the comment
		// area, add listeners, then load the parameters.
		if ((commentShowView == null || commentInputView == null) && detail != null) {
			String dramaId = presenter.getDramaId();

			if (!StringUtil.isEmpty(dramaId)) {

				commentShowView = findViewById(R.id.play_detail_comment_show);
				if (commentShowView != null && commentInputView != null) {
					commentShowView.registerLoginReceiver();
					commentInputView.initViews();
					bindCommentEditor();
					adjustCommentHeight(false);
					bindListeners();
					refreshCommentShow();
				}
			}
		}
	}

	private void updateInfo(ContentDetail detail) {
		MetaData data;
		// With no metaData an empty MetaData stands in, so the intro and name checks below see
		// empty values instead of null.
		if (metaData == null) {
			data = new MetaData();
		} else {
			data = metaData;
		}

		// The tip is hidden here when its type has no tip key, even if the name is empty and
		// updateTip never runs.
		if (TextUtils.isEmpty(CategoryTypeParser.getTipKey(contentType))) {
			tipView.setVisibility(GONE);
		}

		// The score, the tip and the intro button are updated only when the content has a name.
		if (!TextUtils.isEmpty(data.getName())) {
			updateDoubanScores();  //豆瓣评分
			updateTip();
			showIntroButton();
		}

		introView.setRootId(contentType);
		introView.bindContent(detail, data);

		if (!TextUtils.isEmpty(data.getIntro())) {
			introView.setIntroText(data.getIntro());
		}
	}

	//更新剧集名称
	private void updateNames() {
		if (metaData != null) {
			// Type 3 sets its name only when one is present, so an empty name keeps the old text.
			// Other types always set a name through nullToEmpty.
			if (contentType == 3) {
				String number = metaData.getName();
				if (!TextUtils.isEmpty(metaData.getName())) {
					nameText.setText(number);
					introView.setName(number);
				}
			} else {
				nameText.setText(StringUtil.nullToEmpty(metaData.getName()));
				introView.setName(StringUtil.nullToEmpty(metaData.getName()));
			}
			if (!TextUtils.isEmpty(updateText)) {
				// The update label is wrapped between the sub_count_0 and sub_count_1 strings.
				nameSeriesText.setText(getContext().getString(R.string.sub_count_0) + updateText + getContext().getString(R.string.sub_count_1));
			}
		} else {
			nameText.setText("");
			nameSeriesText.setText("");
			introView.setName("");
		}
	}

	/**
	 * Example: a 2000 px container, a 150 px like bar and a 2 px separator leave 1848 px when
	 * expanded. Collapsed, 60dp is also taken off, which is 180 px at 3x and gives 1668 px; that
	 * is the state in which the post bar is visible.
	 */
	private void adjustCommentHeight(boolean commentExpand) {
		int offset = commentExpand ? 0 : DensityUtil.dp2px(context, 60);
		int height = container.getHeight();
		int commentHeight = (int) (height - (likeShareView.getHeight() + separatorLine.getHeight()) - offset);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentShowView.getLayoutParams();
		params.height = commentHeight;
		commentShowView.setLayoutParams(params);
		commentShowView.setScrollView(scrollView);
	}

	@Override
	public void setLikeState(boolean liked, int like) {
		// The like state and the like count are pushed to the like/share bar together.
		likeShareView.setIsLiked(liked);
		likeShareView.setLikeNum(like);
	}

	@Override
	public void setFavoriteState(boolean favorite) {
		likeShareView.setFavorite(favorite);
	}

	@Override
	public void onFailed(int statusCode, String message) {
		// A failed load hides the whole scrolling detail area.
		super.onFailed(statusCode, message);

		scrollView.setVisibility(View.GONE);
	}

	//显示豆瓣评分
	private void updateDoubanScores() {
		if (hasDoubanScore) {
			doubanIcon.setVisibility(VISIBLE);
			doubanScoresView.setVisibility(VISIBLE);
			doubanScoresView.setText(StringUtil.nullToEmpty(doubanScoreText));
		} else {
			doubanIcon.setVisibility(GONE);
			doubanScoresView.setVisibility(GONE);
		}
	}

	//显示简介展开按钮
	private void showIntroButton() {
		introOpenButton.setVisibility(VISIBLE);
	}

	//提示信息
	private void updateTip() {
		// Type 101 takes its tip text from metaData and hides the tip when metaData is null. Other
		// types build the text from the category tip key, and the intro dialog gets the same text.
		if (TextUtils.isEmpty(CategoryTypeParser.getTipKey(contentType))) {
			tipView.setVisibility(GONE);
		} else {
			tipView.setVisibility(VISIBLE);

			if (contentType == 101) {
				if (metaData == null) {
					tipView.setVisibility(GONE);
				} else {
					tipView.setText(AppInitUtil.getTipText(context, metaData.getTip()));
					introView.setTip(AppInitUtil.getTipText(context, metaData.getTip()));
				}
			} else {
				tipView.setText(AppInitUtil.getTipText(context, CategoryTypeParser.getTipKey(contentType)));
				introView.setTip(AppInitUtil.getTipText(context, CategoryTypeParser.getTipKey(contentType)));
			}
		}
	}

	//打开目标页面
	private void openTargetPage() {
		final Intent intent = new Intent();
		// The main activity receives the category's target page under the "targetPage" extra.
		intent.putExtra("targetPage", CategoryTypeParser.getTargetPage(contentType));
		ActivityNavigator.navigate(context, DFMainActivity.class, intent);
	}

	//豆瓣评分
	private void readDoubanScore() {
		// The score is taken only when metaData has a non-empty value. Otherwise the earlier flag
		// and text are left alone.
		if (metaData != null && !StringUtil.isEmpty(metaData.getDoubanScores())) {
			hasDoubanScore = true;
			doubanScoreText = metaData.getDoubanScores();
		}
	}

	/**
	 * Each item layout holds three variants: episode number, cartoon name and variety poster. The
	 * adapter shows one and hides the other two.
	 */
	private final class SeriesHolder extends RecyclerView.ViewHolder {

		private RelativeLayout dramaLayout;
		private RelativeLayout cartoonLayout;
		private LinearLayout varietyLayout;
		private ImageView varietyImage;
		private TextView dramaText;
		private TextView cartoonText;
		private TextView varietyText;

		public SeriesHolder(View itemView) {
			super(itemView);

			dramaLayout = itemView.findViewById(R.id.layout_play_detail_gridview_item_drama);
			cartoonLayout = itemView.findViewById(R.id.layout_play_detail_gridview_item_carton);
			varietyLayout = itemView.findViewById(R.id.layout_play_detail_gridview_item_variety);

			varietyImage = itemView.findViewById(R.id.iv_play_detail_gridview_item_variety);

			dramaText = itemView.findViewById(R.id.play_detail_gridview_item_drama);
			cartoonText = itemView.findViewById(R.id.play_detail_gridview_item_carton);
			varietyText = itemView.findViewById(R.id.tv_play_detail_gridview_item_variety);
		}
	}

	private class SeriesAdapter extends RecyclerView.Adapter<SeriesHolder> {
		@Override
		public void onBindViewHolder(SeriesHolder holder, final int position) {
			SubData subData = subDataList.get(position);

			if (isDrama) {
				holder.dramaLayout.setVisibility(View.VISIBLE);
				holder.cartoonLayout.setVisibility(View.GONE);
				holder.varietyLayout.setVisibility(View.GONE);
				holder.dramaText.setText(subData.getMark());
				if (subData.isSelected()) {
					//当前剧
					holder.dramaText.setBackgroundResource(R.drawable.play_series_selected);
					holder.dramaText.setTextColor(getResources().getColor(R.color.white));
				} else {
					//判断是否播放过
					if (presenter != null) {
						if (((PlayPresenterImpl) presenter).isPlayed(subData.getProgramId())) {
							//播放过
							holder.dramaText.setBackgroundResource(R.drawable.play_series_played);
						} else {
							holder.dramaText.setBackgroundResource(R.drawable.play_series_unselected);
						}
						holder.dramaText.setTextColor(getResources().getColor(R.color.color_gray));
					}
				}
			} else if (isCartoon) {
				holder.cartoonLayout.setVisibility(View.VISIBLE);
				holder.dramaLayout.setVisibility(View.GONE);
				holder.varietyLayout.setVisibility(View.GONE);
				holder.cartoonText.setText(subData.getName());
				if (subData.isSelected()) {
					//当前剧
					holder.cartoonText.setBackgroundResource(R.drawable.play_series_selected);
					holder.cartoonText.setTextColor(getResources().getColor(R.color.white));
				} else {
					//判断是否播放过
					if (presenter != null) {
						if (((PlayPresenterImpl) presenter).isPlayed(subData.getProgramId())) {
							//播放过
							holder.cartoonText.setBackgroundResource(R.drawable.play_series_played);
						} else {
							holder.cartoonText.setBackgroundResource(R.drawable.play_series_unselected);
						}
						holder.cartoonText.setTextColor(getResources().getColor(R.color.color_gray));
					}
				}
			} else {
				holder.varietyLayout.setVisibility(View.VISIBLE);
				holder.dramaLayout.setVisibility(View.GONE);
				holder.cartoonLayout.setVisibility(View.GONE);
				if (subData.isSelected()) {
					//当前剧
					holder.varietyText.setTextColor(getResources().getColor(R.color.colorPrimary));
				} else {
					holder.varietyText.setTextColor(getResources().getColor(R.color.color_gray));
				}
				holder.varietyText.setText(subData.getName());
				ImageLoader.INSTANCE.postLoadImage(subDataList.get(position).getPosterLandscape(), R.drawable.placeholder_16to9_small, holder.varietyImage);
			}

			// All three variants get a click listener with the position captured at bind time.
			// Only the visible variant can be tapped, and its tap goes to onSeriesSelected.
			holder.dramaLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onSeriesSelected(position);
				}
			});
			holder.cartoonLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onSeriesSelected(position);
				}
			});
			holder.varietyLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onSeriesSelected(position);
				}
			});
		}

		@Override
		public SeriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SeriesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_play_detail_gridview_item, parent, false));
		}

		@Override
		public int getItemCount() {
			// A null list shows an empty strip.
			if (subDataList == null) {
				return 0;
			} else {
				return subDataList.size();
			}
		}
	}
}
