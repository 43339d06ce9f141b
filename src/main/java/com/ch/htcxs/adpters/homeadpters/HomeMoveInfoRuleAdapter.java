/*
 * Renders a car's rental rules, each row with a title, a value, an optional description and an
 * optional link label. Tapping the label opens the web view screen with the rule's url passed as
 * the "urlStr" extra. A label with no text is hidden, so only rules that carry label text can be
 * tapped to open their page.
 */
package com.ch.htcxs.adpters.homeadpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.activitys.homeActivity.HomeCarInfoBean;

import java.util.List;

public class HomeMoveInfoRuleAdapter extends RecyclerView.Adapter<HomeMoveInfoRuleAdapter.ViewHolder> {

    private List<HomeCarInfoBean.DataBean.CarBean.RulesBean> mList;
    private Context mContext;

    public HomeMoveInfoRuleAdapter(Context mContext, List<HomeCarInfoBean.DataBean.CarBean.RulesBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_move_info_rule, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeCarInfoBean.DataBean.CarBean.RulesBean bean = mList.get(position);
        holder.tv1.setText(bean.getTitle());
        holder.tv2.setText(bean.getValue());
        // Both visibility states are set explicitly so a recycled holder does not keep a
        // description from an earlier row; null and empty descriptions both hide the view.
        if (bean.getDescription() == null || bean.getDescription().equals("")) {
            holder.tv3.setVisibility(View.GONE);
        } else {
            holder.tv3.setVisibility(View.VISIBLE);
            holder.tv3.setText(bean.getDescription());
        }
        // The label's visibility follows url_text, not url, so a rule with a url but no label text
        // offers nothing to tap.
        if (bean.getUrl_text() == null || bean.getUrl_text().equals("")) {
            holder.isShowTV.setVisibility(View.GONE);
        } else {
            holder.isShowTV.setVisibility(View.VISIBLE);
            holder.isShowTV.setText(bean.getUrl_text());
        }
        // bean is final so the anonymous listener captures this row's rule; the listener is
        // replaced on each bind, so a recycled holder opens the current row's url.
        holder.isShowTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(mContext, WebViewsActivity.class);
                webIntent.putExtra("urlStr", bean.getUrl());
                mContext.startActivity(webIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView isShowTV;

        public ViewHolder(View view) {
            super(view);
            tv1 = (TextView) view.findViewById(R.id.tv1);
            tv2 = (TextView) view.findViewById(R.id.tv2);
            tv3 = (TextView) view.findViewById(R.id.tv3);
            isShowTV = (TextView) view.findViewById(R.id.isShowTV);
        }
    }
}
