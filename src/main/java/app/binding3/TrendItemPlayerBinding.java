/*
 * Binds the trend item player layout: it locates twenty views, passes them to
 * TrendItemDetailBinding, and attaches four click listeners on the first full pass. The only
 * variable with an effect is the ActionHandler. setListener stores it and marks its bit, but
 * executeBindings acts only on the full-rebind bit, because onItemClick reads mListener at click
 * time. onItemClick then dispatches on the source id each listener was built with. setItem stores
 * the item, and nothing here uses it.
 */
package app.binding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import resources.IntConstants;
import resources.ViewIds;

/**
 * Binding for the trend item player layout. Four views route clicks through PositionClickListener
 * source ids to the ActionHandler.
 */
public class TrendItemPlayerBinding extends TrendItemDetailBinding implements app.click.PositionClickListener.Callback {

    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 5 to 19 are looked up by view id. Slots 0 to 4 (root layout, subtitle, info
        // layout, linear layout and count text) have no entry here, and their tags are cleared
        // after mapBindings.
        sViewsWithIds.put(ViewIds.playIcon, 5);
        sViewsWithIds.put(ViewIds.actionLayout, 6);
        sViewsWithIds.put(ViewIds.overlayView, 7);
        sViewsWithIds.put(ViewIds.posterImage, 8);
        sViewsWithIds.put(ViewIds.durationText, 9);
        sViewsWithIds.put(ViewIds.imageView, 10);
        sViewsWithIds.put(ViewIds.titleText, 11);
        sViewsWithIds.put(ViewIds.containerFrame, 12);
        sViewsWithIds.put(ViewIds.iconImage, 13);
        sViewsWithIds.put(ViewIds.progressBar, 14);
        sViewsWithIds.put(ViewIds.relativeLayout, 15);
        sViewsWithIds.put(ViewIds.topView, 16);
        sViewsWithIds.put(ViewIds.bottomView, 17);
        sViewsWithIds.put(ViewIds.seekBar, 18);
        sViewsWithIds.put(ViewIds.frameLayout, 19);
    }
    // listeners
    public final View.OnClickListener mUtilShareTrendClick;
    public final View.OnClickListener mUtilShareProgramClick;
    public final View.OnClickListener mUtilLikeClick;
    public final View.OnClickListener mUtilFavoriteClick;

    public TrendItemPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the highest index used, 19, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public TrendItemPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.SeekBar) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.linearLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        mUtilShareTrendClick = new app.click.PositionClickListener(this, 3);
        // Each listener is built once and reused on every full pass, so repeated rebinds attach
        // the same objects.
        mUtilShareProgramClick = new app.click.PositionClickListener(this, 1);
        mUtilLikeClick = new app.click.PositionClickListener(this, 4);
        mUtilFavoriteClick = new app.click.PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are set rather than OR'd after the field initializer has set every
                // bit, so the constructor's first pass sees exactly 0x4 and attaches all four
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (IntConstants.item == variableId) {
            setItem((com.drabevel.module_original.viewmodel.OriginalViewModel) variable);
        }
        else if (IntConstants.listener == variableId) {
            setListener((com.drabevel.module_original.view.TrendItemView.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(com.drabevel.module_original.view.TrendItemView.ActionHandler Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // This bit requests a pass that matches no check in executeBindings. The swap is
            // already complete once the field is assigned, because clicks read mListener when they
            // arrive.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.listener);
        super.requestRebind();
    }
    public void setItem(com.drabevel.module_original.viewmodel.OriginalViewModel Item) {
        // Stored only; it sets no bit and nothing reads it here.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a racing setListener keeps its bit
            // for the next pass instead of having it cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setListener alone the flags are 0x2, and 0x2 & 0x4 is 0, so the listeners
        // stay as they are and no view changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // Trace of a tap: subtitleText carries id 1 and ends in shareProgram. linearLayout (id
            // 3) and infoLayout (id 2) both end in shareTrend, and countText (id 4) ends in
            // onLikeClicked.
            this.linearLayout.setOnClickListener(mUtilShareTrendClick);
            this.subtitleText.setOnClickListener(mUtilShareProgramClick);
            this.infoLayout.setOnClickListener(mUtilFavoriteClick);
            this.countText.setOnClickListener(mUtilLikeClick);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.drabevel.module_original.view.TrendItemView.ActionHandler listener = this.mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        // With no handler set, taps on any of the four views are ignored.
        if (listenerJavaLangObjectNull) {




            // Any source id outside 1 to 4 falls through the switch and does nothing.
            switch(sourceId) {
                case 1: {
                    // listener.shareProgram() 
                    listener.shareProgram();
                    break;
                }
                case 2: {
                    // listener.shareTrend() 
                    listener.shareTrend();
                    break;
                }
                case 3: {
                    // listener.shareTrend() 
                    listener.shareTrend();
                    break;
                }
                case 4: {
                    // listener.onLikeClicked() 
                    listener.onLikeClicked();
                    break;
                }
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: listener
        0x4L: full rebind
    flag mapping end*/
}
