/*
 * Search entry screen with hot terms and saved history. On creation, getData() fetches hot terms
 * from the server and adds one tappable label each to searchLayout. showsearchLayout2() lists the
 * history, newest first, in searchLayout2. The history is a single comma-joined string in
 * SharedPreferences, read and written through SharedPreferenceUtils. Typed searches and hot-term
 * taps append a new term to that string. Every search path opens SearchList2Activity with the term
 * as "searchStr" and finishes this screen. closeAllTV deletes the stored history and clears its
 * labels.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.beans.SearchListBean;
import com.ch.htcxs.customs.hh.WarpLinearLayout;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.ACacheUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 主要功能:搜索页面
 */
public class SearchListActivity extends BaseActivity implements View.OnClickListener {

    private LastInputEditText searchET;
    private ImageView iv_search_clear, searchImg;
    private TextView closeTV,closeAllTV;
    private LinearLayout layout1, layout2;
    private WarpLinearLayout searchLayout, searchLayout2;
    private ACacheUtils mCacheUtils;
    /**
     * Hot terms from the last successful server reply, in server order.
     */
    List<String> searchs;
    /**
     * The trimmed text of the last typed search, saved into history before leaving.
     */
    private String huancunStr = "";
    /**
     * Duplicate flag for hot-term taps; each tap resets it to true, and a matching history entry
     * sets it to false.
     */
    boolean bool = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        setbg.setAndroidNativeLightStatusBarsss(SearchListActivity.this, true);
        init();
        // The cache helper is fetched after init(), so init() and its listeners do not use it.
        mCacheUtils = ACacheUtils.get(this);

        getData();
        showsearchLayout2();
    }

    private void init() {
        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        searchLayout = findViewById(R.id.searchLayout);
        searchLayout2 = findViewById(R.id.searchLayout2);
        searchET = findViewById(R.id.searchET);
        iv_search_clear = findViewById(R.id.iv_search_clear);
        searchImg = findViewById(R.id.searchImg);
        closeTV = findViewById(R.id.closeTV);
        closeAllTV = findViewById(R.id.closeAllTV);


        searchImg.setOnClickListener(this);
        closeTV.setOnClickListener(this);
        closeAllTV.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-blank text shows the clear icon and the active search image, and blank text
                // hides them again.
                if (s.toString().trim().length() > 0) {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    searchImg.setImageDrawable(getResources().getDrawable(R.drawable.earchbreak1));
                } else {
                    iv_search_clear.setVisibility(View.GONE);
                    searchImg.setImageDrawable(getResources().getDrawable(R.drawable.earchbreak));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submitting from the keyboard does the same as tapping searchImg in onClick.
                huancunStr = searchET.getText().toString().trim();
                // When history is empty, the term is stored alone, and otherwise it is appended
                // after a comma. Splitting on "," gives the entries, so a term already there is
                // not added twice, e.g. "a,b" plus "b" stays "a,b".
                if(!SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).equals("")){
                    if(!huancunStr.equals("") && !Arrays.asList(SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).split(",")).contains(huancunStr)) {
                        SharedPreferenceUtils.setSouSuoSp(SearchListActivity.this, SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this) + "," + huancunStr);
                    }
                }else {
                    if(!huancunStr.equals("")) {
                        SharedPreferenceUtils.setSouSuoSp(SearchListActivity.this, huancunStr);
                    }
                }
                // Blank input is not saved, but it still opens the results screen with an empty
                // searchStr.
                Intent intent = new Intent(SearchListActivity.this, SearchList2Activity.class);
                intent.putExtra("searchStr", searchET.getText().toString().trim());
                startActivity(intent);
                finish();

                // Returning true marks the editor action as handled.
                return true;
            }
        });

    }

    private void showsearchLayout2() {
        // Only this method checks the stored string for null before using it.
        if (SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this)!=null && !SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).equals("")){
            List<String> list = Arrays.asList(SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).split(","));
            // Reversing works in place on the fixed-size list from Arrays.asList, so the term
            // added last is shown first; "a,b,c" is shown as c, b, a.
            Collections.reverse(list);
            for(int i=0;i<list.size(); i++){
                // Passing the parent with attachToRoot false lets the item take its layout params
                // from searchLayout2 without being added twice; addView adds it below.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(SearchListActivity.this).inflate(R.layout.item_textview_one, searchLayout2, false);
                TextView textView = view.findViewById(R.id.tv1);
                textView.setText(list.get(i));
                searchLayout2.addView(view);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SearchListActivity.this, SearchList2Activity.class);
                        // Opening a saved term does not change the history.
                        intent.putExtra("searchStr", textView.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }

    }


    private void getData() {
        HttpNet.searchHots_net(SearchListActivity.this, new NetListener() {
            @Override
            public void getRetCodeString(String code, String data) {
                // Labels are built only for code "0"; other replies leave searchLayout empty.
                if (code.equals("0")) {
                    SearchListBean bean = new Gson().fromJson(data, SearchListBean.class);
                    searchs = bean.getData().getItems();
                    for (int i = 0; i < searchs.size(); i++) {
                        final LinearLayout view = (LinearLayout) LayoutInflater.from(SearchListActivity.this).inflate(R.layout.item_textview_one, searchLayout, false);
                        final TextView textView1 = view.findViewById(R.id.tv1);
                        textView1.setText(searchs.get(i));
                        searchLayout.addView(view);
                        textView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                bool = true;
                                String resultStr = textView1.getText().toString().trim();
                                // Same saving rule as a typed search, with an explicit loop in
                                // place of contains(). bool ends false when the term is already
                                // stored.
                                if(!SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).equals("")){
                                    if(!resultStr.equals("")) {
                                        List<String> list = Arrays.asList(SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).split(","));
                                        for(int i=0;i<list.size(); i++) {
                                            if (list.get(i).equals(resultStr)) {
                                                bool = false;
                                                break;
                                            }
                                        }
                                        if(bool){
                                            SharedPreferenceUtils.setSouSuoSp(SearchListActivity.this, SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this) + "," + resultStr);
                                        }
                                    }
                                }else {
                                    if(!resultStr.equals("")) {
                                        SharedPreferenceUtils.setSouSuoSp(SearchListActivity.this, resultStr);
                                    }
                                }

                                Intent intent = new Intent(SearchListActivity.this, SearchList2Activity.class);
                                intent.putExtra("searchStr", textView1.getText().toString());
                                startActivity(intent);
                                finish();
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_clear:
                // Clearing the text also fires the TextWatcher; the explicit reset here leaves the
                // same icon state.
                searchET.setText("");
                iv_search_clear.setVisibility(View.GONE);
                searchImg.setImageDrawable(getResources().getDrawable(R.drawable.earchbreak));
                break;
            case R.id.searchImg:
                huancunStr = searchET.getText().toString().trim();
                if(!SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).equals("")){
                    if(!huancunStr.equals("") && !Arrays.asList(SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this).split(",")).contains(huancunStr)) {
                        SharedPreferenceUtils.setSouSuoSp(SearchListActivity.this, SharedPreferenceUtils.getSouSuoSp(SearchListActivity.this) + "," + huancunStr);
                    }
                }else {
                    if(!huancunStr.equals("")) {
                        SharedPreferenceUtils.setSouSuoSp(SearchListActivity.this, huancunStr);
                    }
                }
                Intent intent = new Intent(SearchListActivity.this, SearchList2Activity.class);
                intent.putExtra("searchStr", searchET.getText().toString().trim());
                startActivity(intent);
                finish();
                break;
            case R.id.closeTV:
                finish();
                break;
            case R.id.closeAllTV:
                // Deletes the stored history and empties its labels at once; the hot terms stay.
                SharedPreferenceUtils.deleteSouSuoSp(SearchListActivity.this);
                searchLayout2.removeAllViews();
                break;
        }
    }
}
