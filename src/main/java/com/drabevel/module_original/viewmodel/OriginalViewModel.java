/*
 * Holds the Originals tab's shared state as public final fields that each part of the tab reads
 * and writes directly. The category list, the chosen index, the series popup flag and the playback
 * flags are observable values. The models sit beside them as fields. Two fields are aliases of
 * other fields, so a write through either name reaches the same object.
 */
package com.drabevel.module_original.viewmodel;

import androidx.lifecycle.ViewModel;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.lib_ucenter.model.MessageModel;
import com.drabevel.lib_ucenter.model.MissionModel;
import com.drabevel.module_original.model.CategoryListModel;
import com.drabevel.module_original.model.SeriesModel;

import java.util.List;

import app.state.ObservableValue;

/**
 * State of the Originals tab (route "/original/OriginalFragment"), shared by its title bar, its
 * category pages and their players: the categories, the chosen one, the series popup and the
 * unread message count.
 */
public final class OriginalViewModel extends ViewModel {

    public final CategoryListModel categoryListModel = new CategoryListModel();
    public final SeriesModel dataModel = new SeriesModel();
    public final MissionModel missionModel = new MissionModel();
    /**
     * The same MissionModel instance as missionModel, not a second model.
     */
    public final MissionModel pageModel = missionModel;
    public final MessageModel pageTracker = new MessageModel();

    public final ObservableValue<List<CategoryBean>> categories = new ObservableValue<>();
    public final ObservableValue<Integer> selectedPosition = new ObservableValue<>();
    /**
     * The same ObservableValue as selectedPosition, so setting either name changes both.
     */
    public final ObservableValue<Integer> selectedCategoryIndex = selectedPosition;
    public final ObservableValue<Boolean> seriesPopVisible = new ObservableValue<>();

    /** Play / pause asked from the feed's controls, and whether the user is dragging the seek bar. */
    public final ObservableValue<Boolean> playPauseToggle = new ObservableValue<>();
    public final ObservableValue<Boolean> seeking = new ObservableValue<>();
}
