package com.example.library.banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Replacement of the card banner module (not served by any registry): cards swiped sideways one at a time, reporting the card shown. */
public class BannerLayout extends FrameLayout {

    public OnCurrentSelectListener onCurrentSelectListener;
    private final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;
    private int current = -1;

    public interface OnCurrentSelectListener {
        void onItemSelect(int position);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycler.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recycler);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                int shown = layoutManager.findFirstCompletelyVisibleItemPosition();
                if (state == RecyclerView.SCROLL_STATE_IDLE && shown >= 0 && shown != current) {
                    current = shown;
                    if (onCurrentSelectListener != null) {
                        onCurrentSelectListener.onItemSelect(shown);
                    }
                }
            }
        });
        addView(recycler, new LayoutParams(-1, -1));
    }

    public void setShowIndicator(boolean show) {
    }

    /**
     * This is empty, as is setShowIndicator, so no indicator shows and cards never move on their
     * own, unlike the banner library, which can play them automatically.
     */
    public void setAutoPlaying(boolean autoPlaying) {
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        current = -1;
        recycler.setAdapter(adapter);
    }
}
