/*
 * Inflates a title and a horizontal RecyclerView. setData fills the card list and the poster flag
 * from a CardGroup, then redraws. The adapter reads that flag twice: at creation for the item
 * width (poster or landscape dimension), and at binding for which poster image to load. Each item
 * shows its target's name, or the card's summaries when it has no target, and opens the target on
 * tap.
 */
package com.drabevel.phone.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabevel.phone.R;
import com.drabevel.phone.main.bean.CardData;
import com.drabevel.phone.main.bean.CardGroup;
import com.drabevel.phone.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * One card group of DFCardListView (written from it, its caller): the group's name over a row of
 * its cards, portrait posters for a poster group, landscape ones else; a tap opens the card's target.
 */
public class CardView extends LinearLayout {
    private final TextView titleView;
    private final List<CardData> cards = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    /**
     * setData sets it before notifyDataSetChanged, so binds after that use the new kind.
     */
    private boolean poster;

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_card_view, this);
        titleView = findViewById(R.id.card_view_title);
        RecyclerView recyclerView = findViewById(R.id.card_view_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_df_poster, parent, false);
                // The width is fixed when a holder is created, from the flag at that moment.
                item.getLayoutParams().width = getResources().getDimensionPixelSize(poster ? R.dimen.df_card_poster_width : R.dimen.df_card_landscape_width);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CardData card = cards.get(position);
                // Cards without a target fall back to their summaries text for the label.
                View item = holder.itemView;
                ((TextView) item.findViewById(R.id.tv_df_poster_name)).setText(card.getTarget() == null ? card.getSummaries() : card.getTarget().getName());
                // Glide shows the placeholder until the chosen poster loads.
                Glide.with(item).load(poster ? card.getPortraitPoster() : card.getLandscapePoster()).placeholder(R.drawable.df_placeholder)
                        .into((ImageView) item.findViewById(R.id.iv_df_poster));
                // The card is captured per bind, so a reused view opens the card it now shows.
                item.setOnClickListener(v -> ActivityNavigator.openTarget(v.getContext(), card.getTarget()));
            }

            @Override
            public int getItemCount() {
                return cards.size();
            }
        };
        recyclerView.setAdapter(adapter);
    }

    public void setData(CardGroup group, int displayMode) {
        titleView.setText(group.getGroupName());
        poster = group.isPoster();
        cards.clear();
        // A group without cards empties the row rather than failing.
        if (group.getCards() != null) {
            cards.addAll(group.getCards());
        }
        adapter.notifyDataSetChanged();
    }
}
