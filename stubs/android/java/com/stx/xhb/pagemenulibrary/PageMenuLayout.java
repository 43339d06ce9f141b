package com.stx.xhb.pagemenulibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.List;

/** Replacement of PageMenuLayout (not served by any registry): pages of ten cells, two rows of five, swiped sideways. */
public class PageMenuLayout<T> extends FrameLayout {

    /**
     * Two rows of five are fixed here; the library takes row and column counts from layout
     * attributes.
     */
    private static final int ROWS = 2, COLUMNS = 5;
    private final ViewPager pager;

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(-1, -1));
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void setPageDatas(final List<T> datas, final PageMenuViewHolderCreator creator) {
        final int perPage = ROWS * COLUMNS;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return (datas.size() + perPage - 1) / perPage;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int page) {
                RecyclerView grid = new RecyclerView(getContext());
                grid.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
                grid.setAdapter(new RecyclerView.Adapter<AbstractHolder<T>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public AbstractHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
                        return creator.createHolder(LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false));
                    }

                    @Override
                    public void onBindViewHolder(AbstractHolder<T> holder, int position) {
                        holder.bindView(holder, datas.get(page * perPage + position), page * perPage + position);
                    }

                    @Override
                    public int getItemCount() {
                        return Math.min(perPage, datas.size() - page * perPage);
                    }
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
