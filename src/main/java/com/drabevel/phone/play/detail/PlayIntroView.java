/*
 * Builds a detail panel that slides up from below to show a title, an optional tip, an HTML intro
 * with tappable links, rows of metadata and a native ad. Callers fill it through setName, setTip,
 * setIntroText and bindContent. setRootId must come before bindContent, because rootId picks which
 * rows get built. show and hide share one ObjectAnimator on translationY, and neither starts a new
 * slide while the previous one is still running. Each show also requests an ad load.
 */
package com.drabevel.phone.play.detail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.lib_ad.image.view.MobileNativeAdView;
import com.drabevel.phone.DFApplication;
import com.drabevel.phone.R;
import com.drabevel.phone.config.AdConstants;
import com.drabevel.phone.play.bean.ContentDetail;
import com.drabevel.phone.play.bean.MetaData;
import com.drabevel.phone.play.bean.SubData;
import com.drabevel.phone.util.AppInitUtil;
import com.drabevel.phone.util.DensityUtil;
import com.drabevel.phone.util.PrefUtil;
import com.drabevel.phone.util.StringUtil;
import com.drabevel.phone.util.TimeUtil;

import app.util2.HtmlTextFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlayIntroView extends ConstraintLayout {

    /**
     * Last slide started by show or hide, kept so that a new slide is refused while it is still
     * running.
     */
    private ObjectAnimator animator;
    private TextView closeButton;
    private TextView tipView;
    private TextView nameView;
    private LinearLayout areaLayout;
    private TextView introView;
    private MobileNativeAdView adView;
    /**
     * Selects the bindContent layout: 9 uses the voice labels, 101 shows only an update-date row,
     * and any other value, including the starting 1, uses the drama labels.
     */
    private int rootId;
    private static final float PlayDetailHeaderLikeShareViewTxtSize = 14F;
    private static final float MARGIN_40PT = 20F;
    private static final float LINE_MARGIN_TOP = 6.5F;


    public PlayIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.rootId = 1;
        AppInitUtil.getInstance(context);

        // Inflates the child layout into this view itself, so the lookups below search it; later
        // methods check each looked-up child for null before using it.
        inflate(context, R.layout.layout_play_detail_intro, this);

        closeButton =  findViewById(R.id.play_detail_intro_close);
        if(closeButton != null ){

            closeButton.setOnClickListener( new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PlayIntroView.this.hide();
                }

            });
        }

        tipView =  findViewById(R.id.play_detail_intro_tip);
        nameView = findViewById(R.id.play_detail_intro_name);
        areaLayout =  findViewById(R.id.play_detail_intro_area);
        introView = findViewById(R.id.tv_detail_intro2);
        adView = findViewById(R.id.play_detail_intro_adview);

    }


    /**
     * Builds one metadata row: 14sp gray text on a single line ending in an ellipsis, full width,
     * with 20dp side margins and a 6.5dp top margin converted to pixels by DensityUtil.
     */
    private final TextView createInfoView() {
        TextView textView = new TextView(this.getContext());
        textView.setTextSize(PlayDetailHeaderLikeShareViewTxtSize);
        textView.setTextColor(this.getResources().getColor(R.color.color_gray));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dp2px(this.getContext(), MARGIN_40PT);
        params.topMargin = DensityUtil.dp2px(this.getContext(), LINE_MARGIN_TOP);
        params.rightMargin = DensityUtil.dp2px(this.getContext(), MARGIN_40PT);
        textView.setLayoutParams(params);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setSingleLine();
        return textView;
    }


    /**
     * Sets the intro ad unit and a scaled placeholder before asking the ad view to load; does
     * nothing when the layout has no ad view.
     */
    private final void loadAd() {

        if( this.adView!=null )
            adView.setAdUnitId(AdConstants.INTRO_AD_UNIT_ID);

        if( adView!=null )
            adView.setImagePlaceHolderScaled(R.drawable.placeholder_320to50, "center_crop");

        if( adView!=null )
            adView.loadAd(getContext());

    }


    /**
     * Rebuilds the rows in areaLayout from the content and its metadata, clearing earlier rows
     * first so repeated binds do not stack up.
     */
    public final void bindContent(ContentDetail contentDetail, MetaData metaData) {
        String[] array;

        Intrinsics.checkNotNullParameter(contentDetail, "contentDetail");
        Intrinsics.checkNotNullParameter(metaData, "metaData");

        if(rootId== 9){
            array = this.getResources().getStringArray(R.array.play_detail_info_voice);
            Intrinsics.checkNotNullExpressionValue(array, "resources.getStringArray\u2026y.play_detail_info_voice)");
        }else if(rootId== 101){
            List<SubData> subDataList = contentDetail.getSubData();
            // With no sub data the method returns without touching areaLayout, so rows from an
            // earlier bind stay in place.
            if(subDataList != null && subDataList.size() > 0){
                // getCreatedAt is converted to millis, then to seconds, because TimeUtil.formatTime
                // takes a seconds string here.
                long update = TimeUtil.parseTime(subDataList.get(0).getCreatedAt())/1000;
                String zhUpdate = TimeUtil.formatTime(String.valueOf(update), " yyyy\u5e74MM\u6708dd\u65e5");
                String engUpdate = TimeUtil.formatTime(String.valueOf(update), "yyyy/MM/dd");

                if (areaLayout != null) {
                    areaLayout.removeAllViews();
                }
                TextView textView = createInfoView();

                // Picks the date format from the saved language: "en" gets the slash format,
                // "default" follows the app's default locale (slash only for English), and "zh" or
                // any other value gets the zh-style pattern.
                if("zh".equals(PrefUtil.getString(getContext(), "language"))){
                    SpannableString spanString = new SpannableString(this.getResources().getString(R.string.update_at) + zhUpdate);
                    textView.setText(spanString);
                }else if("en".equals(PrefUtil.getString(getContext(), "language"))){
                    SpannableString spanString = new SpannableString(this.getResources().getString(R.string.update_at) + engUpdate);
                    textView.setText(spanString);
                }else if("default".equals(PrefUtil.getString(getContext(), "language"))){
                    if("en".equals(DFApplication.getInstance().mDefault.getLanguage())){
                        SpannableString spanString = new SpannableString(this.getResources().getString(R.string.update_at) + engUpdate);
                        textView.setText(spanString);
                    }else{
                        SpannableString spanString = new SpannableString(this.getResources().getString(R.string.update_at) + zhUpdate);
                        textView.setText(spanString);
                    }
                }else{
                    SpannableString spanString = new SpannableString(this.getResources().getString(R.string.update_at) + zhUpdate);
                    textView.setText(spanString);
                }

                if (areaLayout != null) {
                    areaLayout.addView(textView);
                }
            }

            // Returns here so the label-based rows below are never built for this root.
            return;
        }else{
            array = this.getResources().getStringArray(R.array.play_detail_info_drama);
        }


        // Values line up by index with the label array: categories joined by commas, director,
        // area, year, language. For example, label 1 with director "X" becomes the label, a
        // full-width space, then "X".
        String[] result = {StringUtil.join(",", contentDetail.getInCategory()), metaData.getDirector(), metaData.getArea(), metaData.getYear(), metaData.getLanguage()};

        int fieldSize = array.length;

        if (areaLayout != null) {
            areaLayout.removeAllViews();
        }

        for (int i = 0; i < fieldSize; ++i) {
            TextView textView = createInfoView();
            CharSequence field = array[i];
            CharSequence content = result[i];
            // A null label or value skips the row entirely, while an empty value still adds the
            // row but hides it with GONE.
            if (field != null && content != null) {
                CharSequence text2 = new SpannableString(field + "\u3000" + content);
                SpannableString spanString = new SpannableString(text2);
                Context context = this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_dark));
                // Only the label part, from 0 to its length, is drawn dark; the value keeps the
                // gray set in createInfoView.
                spanString.setSpan(colorSpan, 0, array[i].length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spanString);

                if (StringUtil.isEmpty(result[i])) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }


                if (areaLayout != null) {
                    areaLayout.addView(textView);
                }
            }
        }

    }

    /**
     * Slides the panel down by its own height over 200 ms. It does nothing while any slide is
     * running or when translationY is not 0. The view stays VISIBLE after sliding out.
     */
    public final void hide() {
        if (this.animator != null) {
            if(animator==null){
                Intrinsics.throwNpe();
            }
            if (animator.isRunning()) {
                return;
            }
        }

        if (this.getTranslationY() == 0F) {
            this.animator = ObjectAnimator.ofFloat(this, "translationY", new float[]{0f, (float) this.getHeight()});
            if (this.animator != null) {
                animator.setDuration(200L);
            }

            if (this.animator != null) {
                animator.start();
            }

        }
    }


    /**
     * Makes the view visible and slides it from one height below up to 0 over 200 ms, then loads
     * an ad. If a slide is already running it returns early, so neither the new slide nor the ad
     * load happens.
     */
    public final void show() {
        this.setVisibility(View.VISIBLE);
        if(animator!=null){
            if(animator==null){
                Intrinsics.throwNpe();
            }

            if(animator.isRunning()){
                return;
            }
        }

        this.animator = ObjectAnimator.ofFloat(this, "translationY", new float[]{(float)this.getHeight(), 0F});
        if(animator!=null){
            animator.setDuration(200L);
        }

        if(animator!=null){
            animator.start();
        }

        this.loadAd();
    }





    public final void setIntroText(String intro){
        Intrinsics.checkNotNullParameter(intro, "intro");
        // Converts the HTML intro into text with clickable spans in red; the LinkMovementMethod
        // set below lets taps on those spans trigger their clicks.
        CharSequence changeColor = HtmlTextFormatter.INSTANCE.toClickableHtml(intro, this.getResources().getColor(R.color.color_red), false);

        if( introView!=null ){
            introView.setText(changeColor);
        }

        TextView view = introView;
        if( view!=null ){
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    public final void setName( String name ){

        Intrinsics.checkNotNullParameter(name, "name");

        TextView textView = nameView;
        if( textView!=null ){
            textView.setText(name);
        }

    }


    public static final class Helper {
        private Helper() {
        }

        public Helper(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Takes effect only on the next bindContent; rows already bound are not rebuilt.
     */
    public final void setRootId(int id){
        this.rootId =  id;
    }


    /**
     * Forces the tip view VISIBLE each time a tip is set; nothing here hides it again.
     */
    public final void setTip(String tip){

        Intrinsics.checkNotNullParameter(tip, "tip");

        if(tipView!=null){
            tipView.setVisibility(View.VISIBLE);
        }

        if(tipView!=null){
            tipView.setText(tip);
        }
    }





}
