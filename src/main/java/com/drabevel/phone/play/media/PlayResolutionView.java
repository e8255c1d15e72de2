/*
 * Shows a right-hand panel listing playback definitions, and lets the user pick one. The host
 * supplies the entries with setDatas and a presenter with setPresent; each row's text comes either
 * from the entry's height as a "P" value or from its description. A tap reports the position to
 * the listener, marks that entry selected and slides the panel away. A touch on the background
 * also hides it.
 */
package com.drabevel.phone.play.media;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;
import com.drabevel.phone.play.DefinitionHelper;
import com.drabevel.phone.play.PlayPresenter;
import com.drabevel.phone.play.PlayPresenterImpl;
import com.drabevel.phone.play.bean.DFPlayVideoBean;
import com.drabevel.phone.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述： 清晰度选择视图
 */
public class PlayResolutionView extends ConstraintLayout implements View.OnTouchListener {

    private RecyclerView recyclerView;
    private List<DFPlayVideoBean> definitions = new ArrayList<>();
    private ResolutionAdapter adapter;

    private ObjectAnimator animator;
    private OnSelectListener selectListener;
    private PlayPresenter presenter;

    /**
     * Chooses between height-based labels and each entry's description for every row on its next
     * bind.
     */
    public void setShowDefinition(boolean showDefinition) {
        this.showDefinition = showDefinition;
    }

    private boolean showDefinition;

    public PlayResolutionView(Context context) {
        super(context);
        initView(context);
    }

    public PlayResolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayResolutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ViewGroup.inflate(context, R.layout.layout_play_resolution, this);
        recyclerView = findViewById(R.id.rv_play_resolution);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ResolutionAdapter();
        recyclerView.setAdapter(adapter);
        setOnTouchListener(this);
    }

    /**
     * Marks only the entry at index as selected; it stops at the first null entry, leaving later
     * entries unchanged. The flags show up on screen at the next bind.
     */
    private void setSelectData(int index) {
        DFPlayVideoBean dfPlayVideoBean;
        for (int i = 0; i < definitions.size(); i++) {
            dfPlayVideoBean = definitions.get(i);
            if (dfPlayVideoBean == null) {
                return;
            }
            if (i == index) {
                dfPlayVideoBean.setSelected(true);
            } else {
                dfPlayVideoBean.setSelected(false);
            }
        }
    }

    /**
     * Slides out by the view's width over 200 ms; it is skipped while an animation runs or when
     * the view is already moved off.
     */
    public void hide() {
        if (animator != null && animator.isRunning()) {
            return;
        }

        if (getTranslationX() != 0) {
            return;
        }

        animator = ObjectAnimator.ofFloat(this, "translationX", 0, getWidth()).setDuration(200);
        animator.start();
    }

    /**
     * Sets the view visible first, then slides it in unless an animation is already running.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        if (animator != null && animator.isRunning()) {
            return;
        }

        animator = ObjectAnimator.ofFloat(this, "translationX", getWidth(), 0).setDuration(200);
        animator.start();
    }

    /**
     * Consumes every touch on the panel and hides it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hide();
        return true;
    }

    /**
     * Stores the caller's list rather than copying it, then redraws every row.
     */
    public void setDatas(List<DFPlayVideoBean> definitions) {
        this.definitions = definitions;
        adapter.notifyDataSetChanged();
    }

    class ResolutionAdapter extends RecyclerView.Adapter<ResolutionViewHolder> {

        @Override
        public ResolutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(16);
            textView.setTextColor(Color.WHITE);
            int paddingH = DensityUtil.dp2px(getContext(), 33);
            int paddingV = DensityUtil.dp2px(getContext(), 20);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            return new ResolutionViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(ResolutionViewHolder holder, int position) {
            String text;
            // Row 0 is always labelled auto. When it is selected, the label adds the presenter's
            // auto resolution, or the voice label for audio-only, which requires presenter to be a
            // PlayPresenterImpl.
            if (showDefinition) {
                int resolution = definitions.get(position).getHeight();
                int definition = DefinitionHelper.INSTANCE.getDefinition(resolution);
                if (position == 0) {
                    if (definitions.get(position).isSelected()) {
                        if (((PlayPresenterImpl) presenter).getAutoResolution() != 0) {
                            text = getContext().getResources().getString(R.string.play_definition_auto) +
                                    "(" + ((PlayPresenterImpl) presenter).getAutoResolution() + "P)";
                        } else {
                            if (((PlayPresenterImpl) presenter).isAudioOnly()) {
                                text = getContext().getResources().getString(R.string.play_definition_auto) + "(" +
                                        getContext().getResources().getString(R.string.voice) + ")";
                            } else {
                                text = getContext().getResources().getString(R.string.play_definition_auto);
                            }
                        }
                    } else {
                        text = getContext().getResources().getString(R.string.play_definition_auto);
                    }
                } else {
                    // Other rows show the definition that DefinitionHelper derives from the
                    // entry's height, followed by "P".
                    text = definition + "P";
                }
            } else {
                text = definitions.get(position).getDescription();
            }
            holder.textView.setText(text);
            // The selected entry is drawn in colorPrimary and all other entries in white.
            holder.textView.setTextColor(definitions.get(position).isSelected() ? getResources().getColor(R.color.colorPrimary) : Color.WHITE);
        }

        @Override
        public int getItemCount() {
            return definitions.size();
        }
    }

    class ResolutionViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        private ResolutionViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is reported and marked only when a listener is set; the panel
                    // hides either way.
                    if (selectListener != null) {
                        selectListener.onSelect(getAdapterPosition());
                        setSelectData(getAdapterPosition());
                    }
                    hide();
                }
            });
        }
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public void setPresent (PlayPresenter playPresent) {
        presenter = playPresent;
    }
}
