/*
 * Holds one category page's state: the episode list, the playing position, the refresh flag and
 * the current player view, as observable values. Beside them are the models that load episodes and
 * send likes and follows. A new instance is built for each page, so pages do not share these
 * values.
 */
package com.drabevel.module_original.viewmodel;

import androidx.lifecycle.ViewModel;

import com.drabevel.lib_ucenter.model.MissionModel;
import com.drabevel.module_original.bean.OriginalEpisodeInfoBean;
import com.drabevel.module_original.model.EpisodeListModel;
import com.drabevel.module_original.model.FollowModel;
import com.drabevel.module_original.model.LikeModel;

import java.util.List;

import app.original.view.OriginalPlayerView;
import app.state.ObservableValue;

/**
 * State of one Originals category page (StandardFragment): the episodes loaded so far, the one
 * playing and its player, and the models that load episodes and send likes and follows.
 */
public final class StandardViewModel extends ViewModel {

    public final EpisodeListModel episodeRequest = new EpisodeListModel();
    public final LikeModel likeModel = new LikeModel();
    public final FollowModel followModel = new FollowModel();
    /**
     * A separate MissionModel from the one in OriginalViewModel.
     */
    public final MissionModel missionModel = new MissionModel();

    public final ObservableValue<List<OriginalEpisodeInfoBean>> episodeList = new ObservableValue<>();
    public final ObservableValue<Integer> playPosition = new ObservableValue<>();
    public final ObservableValue<Boolean> refreshState = new ObservableValue<>();
    /**
     * Holds the player view itself, so the view lives as long as this ViewModel unless the value
     * is cleared.
     */
    public final ObservableValue<OriginalPlayerView> playerView = new ObservableValue<>();
}
