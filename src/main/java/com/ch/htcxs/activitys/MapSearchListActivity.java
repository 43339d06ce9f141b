/*
 * Looks up Baidu place suggestions as the user types and returns a picked place to the activity
 * that started this one. Each text change and each editor action sends requestSuggestion with the
 * typed keyword and the saved city, using 杭州 when no city is saved. onGetSuggestionResult turns
 * the answer into rows of key, city, district, lat and lng. The item click reads those values back
 * from the row's views, checks the city and sends them back with result code 12. The
 * SuggestionSearch created in onCreate is destroyed in onDestroy.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapSearchListActivity extends BaseActivity implements OnGetSuggestionResultListener, View.OnClickListener {
    private ListView mSugListView;
    /**
     * Created in onCreate and used for all suggestion requests, with this activity as its result
     * listener; it is released in onDestroy.
     */
    private SuggestionSearch mSuggestionSearch = null;
    private AutoCompleteTextView mKeyWordsView = null;
    private ImageView iv_search_clear;
    private TextView closeTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_list);
        setbg.setAndroidNativeLightStatusBarsss(MapSearchListActivity.this, true);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        iv_search_clear.setOnClickListener(this);
        // 初始化搜索模块，注册搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        //注册搜索搜索结果的事件监听器
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        closeTV = (TextView) findViewById(R.id.closeTV);
        closeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSugListView = (ListView) findViewById(R.id.sug_list);
        mKeyWordsView = (AutoCompleteTextView) findViewById(R.id.searchkeyET);
        mKeyWordsView.setThreshold(0);
        //通过addTextChangedListner方法为editText空间添加一个内容改变的监听器。
        mKeyWordsView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                //判断输入的字符串不为空设置显示清除按钮
                if (cs.toString().trim().length() > 0) {
                    iv_search_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_search_clear.setVisibility(View.GONE);
                }
                // The clear button uses trimmed text, but this check uses the untrimmed length. So
                // "  " hides the button yet still sends a request, while empty text sends nothing
                // and the list keeps its last rows.
                if (cs.length() <= 0) {
                    return;
                }
                // The city is read from the saved bean on every change. An empty city sends 杭州
                // instead.
                SelectCityAndDatesBean bean = SharedPreferenceUtils.getSelectCityAndDateSp(MapSearchListActivity.this);
                /**
                 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                 */
                mSuggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(cs.toString())
                                .city(bean.getmCityStr().equals("")?"杭州":bean.getmCityStr()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /**
         * 点击建议项时，返回所选地址
         */
        mSugListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                SelectCityAndDatesBean bean = SharedPreferenceUtils.getSelectCityAndDateSp(MapSearchListActivity.this);
                TextView sugCity = (TextView) view.findViewById(R.id.sug_city);
                // The row's TextViews hold the values that onGetSuggestionResult put into that
                // row's map, so city, district, key, lat and lng are read back from the clicked
                // view.
                String  sugCityStr = (String) sugCity.getText();
                TextView sugDis = (TextView) view.findViewById(R.id.sug_dis);
                // Only a row whose city contains the saved city is returned. With an empty saved
                // city, contains("") is true and any row is accepted; a row from another city only
                // shows a toast.
                String sugDisStr = (String) sugDis.getText();
                //判断当前选择
                if(sugCityStr.contains(bean.getmCityStr())){
                    TextView sugKey = (TextView) view.findViewById(R.id.sug_key);
                    String sugKeyStr = (String) sugKey.getText();
                    String showTextStr = "点击第" + position + "项，文本内容为：" + sugKeyStr + "，ID为：" + id;
                    //传递地址数据
                    TextView sugLat = (TextView) view.findViewById(R.id.sug_lat);
                    String latStr = (String) sugLat.getText();
                    TextView sugLng = (TextView) view.findViewById(R.id.sug_lng);
                    String lngStr = (String) sugLng.getText();
                    String placeStr = sugKeyStr;
                    // A key naming a province, a city and a district is cut at its first 市,
                    // keeping that character: "浙江省杭州市西湖区" becomes "市西湖区".
                    if(sugKeyStr.contains("省")&&sugKeyStr.contains("市")&&sugKeyStr.contains("区")){
                        int pos = sugKeyStr.indexOf("市");
                        placeStr = sugKeyStr.substring(pos, sugKeyStr.length());
                    }
                    Intent intent = new Intent();
                    // The label joins city, district and place with ·. For example, 杭州市, 西湖区 and
                    // 西湖文化广场 give "杭州市·西湖区·西湖文化广场", which MapActivity shows and returns as key.
                    intent.putExtra("key", sugCityStr+"·"+sugDisStr+"·"+placeStr);
                    intent.putExtra("lat", latStr);
                    intent.putExtra("lng", lngStr);
                    // MapActivity matches its request code 12, not this result code. lat and lng
                    // may be empty strings, and there they lead to no marker.
                    setResult(12, intent); // 返回码
                    finish(); // 关闭当前界面
                }else{
                    ToastUtils.showLong("请选具体地址信息");
                }
            }
        });
        //添加editText的搜索事件
        mKeyWordsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionID, KeyEvent event) {
                // Unlike the text watcher, this sends a request for any editor action, even when
                // the text is empty. It then hides the keyboard and returns true, so the action is
                // consumed.
                SelectCityAndDatesBean bean = SharedPreferenceUtils.getSelectCityAndDateSp(MapSearchListActivity.this);
                /**
                 * 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新
                 */
                mSuggestionSearch
                        .requestSuggestion((new SuggestionSearchOption())
                                .keyword(mKeyWordsView.getText().toString())
                                .city(bean.getmCityStr().equals("")?"杭州":bean.getmCityStr()));
                hideInput();
                return true;
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        // peekDecorView gives null when the window has no decor view yet, and then there is no
        // token to hide the keyboard from.
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(
                    v.getWindowToken(), 0);
        }
    }

    /**
     * 获取在线建议搜索结果，得到requestSuggestion返回的搜索结果
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null answer, or one without a suggestion list, leaves the current rows in place.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // 获取详细地址信息
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Entries missing a key, a city or a district are dropped, because the click handler
            // reads all three from the row.
            if (info.getKey() != null && info.getDistrict()!= null&& info.getCity()!= null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key", info.getKey());
                map.put("city", info.getCity());
                map.put("dis", info.getDistrict());
                if(info.getPt()==null){
                    //没有经纬度的地址
                    map.put("lat", "");
                    map.put("lng", "");
                }else{
                    Double lat = info.getPt().latitude;
                    Double lng = info.getPt().longitude;
                    // The coordinates are stored as Double text, which MapActivity.showIn parses
                    // back with Double.valueOf.
                    map.put("lat", ""+lat);
                    map.put("lng", ""+lng);
                }
                data.add(map);
            }
        }
        // A new adapter replaces the list on each answer. The from-keys and view ids pair up in
        // order, so key goes to sug_key and lng goes to sug_lng.
        SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.item_map_search_layout,
                new String[]{"key","city","dis","lat","lng"},
                new int[]{R.id.sug_key,R.id.sug_city,R.id.sug_dis,R.id.sug_lat,R.id.sug_lng});
        mSugListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * 需要在销毁时销毁mSuggestionSearch对象
     **/
    @Override
    protected void onDestroy(){
        super.onDestroy();
        mSuggestionSearch.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search_clear) {
            // setText("") fires onTextChanged with empty text, which also hides the button and
            // sends no request.
            mKeyWordsView.setText("");
            iv_search_clear.setVisibility(View.GONE);
        }
    }
}
