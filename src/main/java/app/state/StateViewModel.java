package app.state;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Menu;

import androidx.lifecycle.ViewModel;

import app.media2.VideoPlayer;

import com.drabevel.common.bean.CategoryBean;
import com.drabevel.common.bean.RootBean;
import com.drabevel.module_epg.model.ConfigurationModel;

import java.util.List;
import java.util.Map;

/**
 * Holds per-screen UI state in a ViewModel so it outlives configuration changes; each observable
 * field is final, so observers bind to one stable holder and only its value changes.
 */
public final class StateViewModel extends ViewModel {
    /**
     * Plain field with no observable wrapper, so changes to it notify nobody; readers must poll
     * getReady().
     */
    public boolean ready;
    /**
     * Written only through setPending here and never read in this class.
     */
    public boolean pending;
    /**
     * Keeps a reference to a Menu across the ViewModel's lifetime; callers replace it through
     * setMenu when the menu is recreated.
     */
    public Menu menu;
    public final ObservableValue<Boolean> loading = new ObservableValue<>();
    public final ObservableValue<Boolean> loaded = new ObservableValue<>();
    public final ObservableValue<String> title = new ObservableValue<>();
    public final ObservableValue<Bitmap> poster = new ObservableValue<>();
    public final ObservableValue<SurfaceTexture> texture = new ObservableValue<>();
    /**
     * Despite the name, this holds a single VideoPlayer, not a list.
     */
    public final ObservableValue<VideoPlayer> items = new ObservableValue<>();
    public final ObservableValue<Boolean> selected = new ObservableValue<>();
    public final ObservableValue<Boolean> enabled = new ObservableValue<>();
    public final ObservableValue<Bundle> arguments = new ObservableValue<>();
    public final ObservableValue<Bundle> savedState = new ObservableValue<>();
    public final ObservableValue<Boolean> dirty = new ObservableValue<>();
    public final ObservableValue<Boolean> active = new ObservableValue<>();
    public final ObservableValue<Integer> count = new ObservableValue<>();
    public final ObservableValue<Boolean> refreshing = new ObservableValue<>();
    /**
     * Category lists keyed by a string; the map may be absent until a value is posted, so readers
     * should expect null.
     */
    public final ObservableValue<Map<String, List<CategoryBean>>> categoryMap = new ObservableValue<>();
    public final ObservableValue<Boolean> connected = new ObservableValue<>();
    /** Whether a player page plays; a failed play URL sets it back to false (shorts player). */
    public final ObservableValue<Boolean> playState = new ObservableValue<>();
    /** Whether the main screen shows its content layout (HistoryBarBinding binds it). */
    public final ObservableValue<Boolean> isVisible = new ObservableValue<>();
    /**
     * The main screen's remote configuration (ad settings, banner roll); the Home tab waits for it
     * before it shows its roots.
     */
    public final ConfigurationModel configurationModel = new ConfigurationModel();
    /** The roots (channels) the Home tab shows, published once the Home tab is ready. */
    public final ObservableValue<List<RootBean>> rootList = new ObservableValue<>();
    /**
     * The like and follow state last changed on a detail page, for the other pages that show the
     * same episode (set to null once they have read it).
     */
    public final ObservableValue<Boolean> likedState = new ObservableValue<>();
    public final ObservableValue<Integer> likeCount = new ObservableValue<>();
    public final ObservableValue<Boolean> followedState = new ObservableValue<>();
    /**
     * The mini player (picture-in-picture) between detail pages: whether the page now opening comes
     * back from it, and the episode it plays.
     */
    public final ObservableValue<Boolean> isFromMiniPlayer = new ObservableValue<>();
    public final ObservableValue<String> miniPlayerEpisodeId = new ObservableValue<>();
    /** A volume key was pressed on a player page. */
    public final ObservableValue<Boolean> volumeKeyPressed = new ObservableValue<>();
    /** The Originals feed's players: sound on (true) or muted, and a player stopped on error. */
    public final ObservableValue<Boolean> muted = new ObservableValue<>();
    public final ObservableValue<Boolean> stopped = new ObservableValue<>();
    /** The Originals tab: play the next item, resume at the saved position, or a play that waits. */
    public final ObservableValue<Boolean> visibilityFlag = new ObservableValue<>();
    public final ObservableValue<Boolean> resumeFlag = new ObservableValue<>();
    public final ObservableValue<Boolean> autoPlay = new ObservableValue<>();
    public final ObservableValue<Boolean> seekMode = new ObservableValue<>();
    /** The live player: full screen, and whether rotating the device may switch it. */
    public final ObservableValue<Boolean> fullscreenState = new ObservableValue<>();
    public final ObservableValue<Boolean> autoRotateOverride = new ObservableValue<>();
    /** Whether the live screen's own activity shows its log-in button. */
    public final ObservableValue<Boolean> overlayVisible = new ObservableValue<>();

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay.setValue(autoPlay);
    }

    public final boolean hasPendingPlay() {
        return Boolean.TRUE.equals(autoPlay.getValue());
    }

    public final boolean isSeekMode() {
        return Boolean.TRUE.equals(seekMode.getValue());
    }


    //Constructor
    public StateViewModel(){
    }

    /**
     * Returns the raw field, which defaults to false until setReady is called.
     */
    public final boolean getReady() {
        return ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public final ObservableValue<Boolean> getConnected() {
        return connected;
    }

    public final ObservableValue<Boolean> getDirty() {
        return dirty;
    }
    public final ObservableValue<Boolean> getLoaded() {
        return loaded;
    }

    public final ObservableValue<Boolean> getLoading() {
        return loading;
    }

    public final ObservableValue<String> getTitle() {
        return title;
    }

    public final ObservableValue<Bundle> getArguments() {
        return arguments;
    }

    public final ObservableValue<Bundle> getSavedState() {
        return savedState;
    }

    public final ObservableValue<Integer> getCount() {
        return count;
    }

    public final ObservableValue<Boolean> getEnabled() {
        return enabled;
    }

    public final ObservableValue<Boolean> getActive() {
        return active;
    }

    public final ObservableValue<VideoPlayer> getItems() {
        return items;
    }
    public final ObservableValue<SurfaceTexture> getTexture() {
        return texture;
    }

    public final ObservableValue<Boolean> getSelected() {
        return selected;
    }

    public final ObservableValue<Boolean> getRefreshing() {
        return refreshing;
    }

    public final ObservableValue<Map<String, List<CategoryBean>>> getCategoryMap() {
        return categoryMap;
    }

    public final void setMenu(Menu menu){
        this.menu = menu;
    }

    public final Menu getMenu() {
        return menu;
    }

    public final ObservableValue<Boolean> getIsVisible() {
        return isVisible;
    }
}
