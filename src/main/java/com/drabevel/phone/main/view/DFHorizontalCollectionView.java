/*
 * Draws a titled horizontal strip: a title row with left and right texts and icons, above a
 * horizontal RecyclerView driven by CollectionAdapter. The constructor inflates the layout, binds
 * the child views and reads XML attributes into the title views and sizing fields. It builds the
 * adapter from those fields only after reading them. setData copies the caller's items into the
 * view's own list and shows the right title and icon only when there are more items than
 * visibleCount. Item selections and title-row clicks are forwarded to a single ClickListener.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.phone.R;
import com.drabevel.phone.data.bean.DFTarget;
import com.drabevel.phone.main.view.adapter.CollectionAdapter;
import com.drabevel.phone.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DFHorizontalCollectionView<T> extends ConstraintLayout implements CollectionAdapter.ItemSelectListener, View.OnClickListener {
    private Context context;

    private TextView leftTitle;

    private TextView rightTitle;

    private ImageView leftIcon;

    private ImageView rightIcon;

    private RecyclerView recyclerView;

    private View titleView;

    /**
     * Number of items treated as fitting in the strip; it is passed to the adapter and compared
     * with the item count in setData, and defaults to 2.
     */
    private int visibleCount;

    private int itemHeight;

    private int itemWidth;

    private int itemSpacing;

    private float aspectRatio;

    /**
     * Kept in pixels as returned by getDimension and converted to dp when handed to the adapter.
     */
    private float cornerRadius;

    private boolean roundedCorners;

    private CollectionAdapter<T> adapter;

    /**
     * Owned by this view and handed to the adapter; setData refills this same list instead of
     * replacing it.
     */
    List<T> items;

    private ClickListener clickListener;

    public DFHorizontalCollectionView(Context context) {
        this(context, null);
    }

    public DFHorizontalCollectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DFHorizontalCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        View bindView = LayoutInflater.from(context).inflate(R.layout.layout_horizontal_collections, this);
        bindViews(bindView);
        readAttributes(attrs);
        setupRecyclerView();
    }

    private void readAttributes(AttributeSet attrs) {
        // The indexes used below refer to positions in R.styleable.DFHorizontalCollectionView,
        // so they must follow its attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DFHorizontalCollectionView);

        if (null != typedArray) {
            // 读取左侧标题
            String leftTitleText = typedArray.getString(6);
            // A missing title attribute yields null, which leaves the TextView empty.
            leftTitle.setText(leftTitleText);
            int leftTitleColor = typedArray.getColor(7, Color.parseColor("#000000"));
            leftTitle.setTextColor(leftTitleColor);
            // Text sizes are read as plain integers and applied in sp: 14 for the left title and
            // 12 for the right.
            int leftTitleSize = typedArray.getInt(8, 14);
            leftTitle.setTextSize(leftTitleSize);

            // 读取右侧标题
            String rightTitleText = typedArray.getString(12);
            rightTitle.setText(rightTitleText);
            int rightTitleColor = typedArray.getColor(13, Color.parseColor("#F95862"));
            rightTitle.setTextColor(rightTitleColor);
            int rightTitleSize = typedArray.getInt(14, 12);
            rightTitle.setTextSize(rightTitleSize);

            // 读取左侧图标
            Drawable leftIconDrawable = typedArray.getDrawable(5);
            // Icons are set as backgrounds, so a missing drawable clears the background.
            leftIcon.setBackground(leftIconDrawable);

            // 读取右侧图标
            Drawable rightIconDrawable = typedArray.getDrawable(11);
            rightIcon.setBackground(rightIconDrawable);

            // 读取其他
            visibleCount = typedArray.getInt(9, 2);
            aspectRatio = typedArray.getFloat(10, 0.6f);
            cornerRadius = typedArray.getDimension(4, 80);
            roundedCorners = typedArray.getBoolean(3, false);
            // Width, height and spacing are read as plain integers, so no unit conversion happens
            // here; the corner radius is the only dimension attribute.
            itemWidth = typedArray.getInt(0, 80);
            itemHeight = typedArray.getInt(1, 80);
            itemSpacing = typedArray.getInt(2, 40);
            // The TypedArray must not be read after recycle.
            typedArray.recycle();
        }
    }

    private void bindViews(View bindView) {
        leftTitle = bindView.findViewById(R.id.tv_left);
        rightTitle = bindView.findViewById(R.id.tv_right);
        leftIcon = bindView.findViewById(R.id.iv_icon_left);
        rightIcon = bindView.findViewById(R.id.iv_icon_right);
        recyclerView = bindView.findViewById(R.id.rv);
        titleView = bindView.findViewById(R.id.view_title);
        // Only the title row gets a click listener; items report through onItemSelected.
        titleView.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Built after readAttributes so the sizing fields hold their XML or default values. The
        // values are passed as primitives, so changing the fields later does not reach the
        // adapter.
        adapter = new CollectionAdapter<>(this.context, visibleCount, aspectRatio, itemWidth, itemHeight, itemSpacing, DensityUtil.px2dp(this.context, cornerRadius), roundedCorners);
        adapter.setOnItemSelectListener(this);
        recyclerView.setAdapter(adapter);
        items = new ArrayList<>();
        // Starts with an empty list so the adapter has data before setData is first called.
        adapter.setData(items, false);

        recyclerView.addItemDecoration(new SpacingItemDecoration(this.context, 10f, 3f, 3f, 10f, 3f, 3f));
    }

    @Override
    public void onItemSelected(DFTarget itemBean) {
        if (null != clickListener) {
            clickListener.onItemClick(itemBean);
        }
    }

    @Override
    public void onClick(View v) {
        if (R.id.view_title == v.getId() && null != clickListener) {
            clickListener.onTitleClick();
        }
    }

    public void setClickListener(ClickListener click) {
        this.clickListener = click;
    }

    /**
     * list must be non-null; its elements are copied, so later additions to the caller's list are
     * not shown.
     */
    public void setData(List<T> list) {
        items.clear();
        items.addAll(list);
        adapter.setData(items, false);

        // With visibleCount 2, three items show the right title and icon and two items hide them;
        // setRightViewVisible can override this until the next setData.
        if (list.size() > visibleCount) {
            rightTitle.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
        }
    }

    public void setListViewVisible(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(VISIBLE);
        } else {
            recyclerView.setVisibility(GONE);
        }
    }

    public void setRightViewVisible(boolean visible) {
        if (visible) {
            rightTitle.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
        } else {
            rightTitle.setVisibility(GONE);
            rightIcon.setVisibility(GONE);
        }
    }

    public interface ClickListener {
        void onTitleClick();

        void onItemClick(DFTarget itemBean);
    }
}
