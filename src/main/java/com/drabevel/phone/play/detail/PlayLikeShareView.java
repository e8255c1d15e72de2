/*
 * Shows the grade, like, favorite and share controls of a detail page and reports taps to one
 * ActionListener as "like", "favorite" or "share". A tap never changes the view's own state. The
 * caller decides the outcome and pushes it back through setIsLiked, setFavorite and setLikeNum,
 * and the getters return whatever was last set. setIsLiked changes only icon and color, so the
 * count text comes from setLikeNum or resetLike.
 */
package com.drabevel.phone.play.detail;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.phone.R;

public class PlayLikeShareView extends ConstraintLayout implements View.OnClickListener {
    private TextView gradeView;
    private TextView likeCountView;
    private TextView favoriteTextView;
    private ImageView likeIcon;
    private ImageView favoriteIcon;
    private View likeView, favoriteView, shareView;

    /**
     * Last values given to setFavorite and setIsLiked; both stay false until a setter runs.
     */
    private boolean favorited;
    private boolean liked;

    public interface ActionListener{
        void onAction(String action);
    }

    private ActionListener listener;

    public PlayLikeShareView(Context context) {
        super(context);
        initView(context);
    }

    public PlayLikeShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayLikeShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this, so children are bound and click listeners registered however
     * the view is created.
     */
    private void initView(Context context){
        ViewGroup.inflate(context, R.layout.layout_like_share_so, this);
        bindViews();
    }

    private void bindViews(){
        // Clicks are registered on the container views, not the icons, and onClick matches on
        // these container ids.
        likeIcon = (ImageView) findViewById(R.id.play_content_like);
        likeView = findViewById(R.id.view_like);
        likeView.setOnClickListener(this);
        favoriteIcon = (ImageView) findViewById(R.id.play_content_fivorate);
        favoriteView = findViewById(R.id.view_favorite);
        favoriteView.setOnClickListener(this);
        ImageView ivShare = (ImageView) findViewById(R.id.iv_content_share);
        shareView = findViewById(R.id.view_share);
        shareView.setOnClickListener(this);
        gradeView = (TextView) findViewById(R.id.tv_content_grade);
        likeCountView = (TextView) findViewById(R.id.tv_content_like);
        favoriteTextView = (TextView) findViewById(R.id.tv_content_fivorate);
    }

    public boolean getFavoriteState(){
        return favorited;
    }

    public boolean getLikeState(){
        return liked;
    }

    /** Puts the label text back in place of a number. */
    public void resetLike(){
        setIsLiked(false);
        likeCountView.setText(R.string.like);
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps are ignored; any other id falls through the switch with no
        // action.
        if(listener != null){
            switch (view.getId()){
                case R.id.view_favorite:
                    listener.onAction("favorite");
                    break;
                case R.id.view_like:
                    listener.onAction("like");
                    break;
                case R.id.view_share:
                    listener.onAction("share");
                    break;
            }
        }
    }

    /**
     * Updates icon, text color and label together, then records the state returned by
     * getFavoriteState.
     */
    public void setFavorite(boolean favorite){
        if(favorite){
            favoriteIcon.setBackgroundResource(R.drawable.icon_favorite_select);
            favoriteTextView.setTextColor(getResources().getColor(R.color.colorPrimary));
            favoriteTextView.setText(getResources().getString(R.string.focused));
        }else{
            favoriteIcon.setBackgroundResource(R.drawable.icon_favorite_normal);
            favoriteTextView.setTextColor(Color.BLACK);
            favoriteTextView.setText(getResources().getString(R.string.focus));
        }
        favorited = favorite;
    }

    public void setIsLiked(boolean isLiked){
        if(isLiked){
            likeIcon.setBackgroundResource(R.drawable.icon_like_select);
            likeCountView.setTextColor(getResources().getColor(R.color.colorPrimary));
        }else{
            likeIcon.setBackgroundResource(R.drawable.icon_like_normal);
            likeCountView.setTextColor(Color.BLACK);
        }
        liked = isLiked;
    }

    /**
     * Counts of 0 or below show the label, as the unliked button does. Counts from 1000 up get one
     * truncated decimal: 1250 shows "1.2k", 12999 shows "12.9k", and 1000 shows "1.0k".
     */
    public void setLikeNum(int num){
        if(num <= 0){
            likeCountView.setText(R.string.like);
            return;
        }
        // There is no unit above k: 1500000 shows "1500.0k".
        if(num > 999){
            int head = num / 1000;
            int foot = num % 1000;
            foot = foot / 100;
            likeCountView.setText(String.valueOf(head) + "." + String.valueOf(foot) + "k");
        }else {
            likeCountView.setText(String.valueOf(num));
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops tap reporting.
     */
    public void setOnPLSVClickListener(PlayLikeShareView.ActionListener listener){
        this.listener = listener;
    }

    /**
     * Only a three-character grade such as "8.5" is styled, with its first character doubled in
     * size and the whole text in color_ff9100; any other length is shown plain and keeps its
     * current color.
     */
    public void setTvGrade(String grade){
        if(grade.length() == 3){
            SpannableString span = new SpannableString(grade);
            span.setSpan(new RelativeSizeSpan(2f), 0,1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置第一个字的大小
            gradeView.setText(span);
            gradeView.setTextColor(getResources().getColor(R.color.color_ff9100));
        }else{
            gradeView.setText(grade);
        }
    }
}
