/*
 * Lets the user pick a city from an alphabetised list with a located-city and hot-city header, or
 * by typing a keyword that filters the list, and returns the chosen name to the caller. City data
 * comes from the static setCitysInfo, which fills the shared static lists that onCreate hands to
 * the adapter and the search, so it must run before this activity starts. onCreate builds the
 * adapter in initData before initView attaches it and before initLocation updates it. Each pick,
 * whether from the list adapter or from the search results, goes through backWithData, which
 * returns the name with RESULT_OK and finishes.
 */
package com.ch.htcxs.activitys.custom;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ch.htcxs.R;
import com.zaaach.citypicker.CheckPermissionsActivity;
import com.zaaach.citypicker.CheckPermissionsListener;
import com.zaaach.citypicker.adapter.CityListAdapter;
import com.zaaach.citypicker.adapter.ResultListAdapter;
import com.zaaach.citypicker.db.CitysBean;
import com.zaaach.citypicker.db.DBManager;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.view.SideLetterBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能描述:选择或搜索城市
 */
public class UserCityPickerActivity extends CheckPermissionsActivity implements View.OnClickListener, CheckPermissionsListener {
    /**
     * Intent extra key under which backWithData returns the chosen city name.
     */
    public static final String KEY_PICKED_CITY = "picked_city";
    /**
     * Pinyin-sorted cities built by setCitysInfo; static so they can be set before this activity
     * exists and are shared by every instance.
     */
    private static List<City> mmAllCities;
    /**
     * Hot-city names for the list header, emptied and refilled on each setCitysInfo call.
     */
    private static List<String> mmHotCityCities = new ArrayList<>();
    protected LastInputEditText searchBox;//搜索城市框
    /**
     * City name passed to the list adapter and shown in the location entry by initLocation.
     */
    public static String cityStr = "杭州";
    private LinearLayout mLeftLayout;//左侧图标按钮
    /**
     * When true, initView hides the search bar and the side letter bar.
     */
    public static final Boolean HIDE_ALL_CITY = false;//是否隐藏全部城市
    /**
     * 所有城市
     */
    private ListView mListView;
    private CityListAdapter mCityAdapter;
    /**
     * 搜索框
     */

    private List<City> mResultCities;
    private ResultListAdapter mResultAdapter;
    private ListView mResultListView;
    private TextView cancelBtn;
    private ImageView clearBtn;
    private ImageView closeImg;
    private ImageView cancelImg;
    private ViewGroup emptyView;
    private LinearLayout mSearchLayout;
    private SideLetterBar mLetterBar;
    private LinearLayout listview_search_resultLayout;
    private DBManager dbManager;
    private List<City> mAllCities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_cp_activity_city_list);

        // initData must come first, because initView and initLocation both use the mCityAdapter it
        // creates.
        initData(mmAllCities);
        initView(mmAllCities);
        initLocation();
        // On Android 6.0 and later, permissions are requested at once; the outcome arrives through
        // onDenied or onGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(this, neededPermissions, this);
        }
        //去除系统状态栏上的深色阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN:Activity全屏显示，且状态栏被隐蔽在Activity之上，StatusBar会覆盖在Activity上面,会导致的问题：StatusBar会遮住Activity的一部分内容，状态栏背景变成透明的效果
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

    }

    /**
     * Turns the server city list into City objects, keeping only entries whose short name and
     * pinyin are both non-empty, sorts them by pinyin and stores them statically, then rebuilds
     * the hot-city names. For example, items (杭州, hangzhou), (北京, beijing) and one with an empty
     * pinyin give the list [北京, 杭州].
     */
    public static void setCitysInfo(CitysBean citysBean) {
        List<City> strList = new ArrayList<City>();
        List<CitysBean.DataBean.ItemsBean> itemsBeanList = citysBean.getData().getItems();
        for (int i = 0; i < itemsBeanList.size(); i++) {
            String name = itemsBeanList.get(i).getShort_name();
            String pinyin = itemsBeanList.get(i).getPinyin();
            City city = new City(name, pinyin);
            if (!name.equals("") && !pinyin.equals("")) {
                strList.add(city);
            }
        }
        mmAllCities = strList;
        // Sorting uses plain String comparison of pinyin, so order follows character codes and an
        // uppercase pinyin sorts before every lowercase one.
        Collections.sort(mmAllCities, new PriceComparator());
        System.out.println("按书的价格排序:");
        for (City city : mmAllCities) {
            System.out.println("城市排序=" + city.getName());
        }

        // Emptied first so repeated calls do not pile up hot cities from earlier data.
        mmHotCityCities.clear();
        for (int i = 0; i < citysBean.getData().getRenter_hots().size(); i++) {
            String hotCityStr = citysBean.getData().getRenter_hots().get(i).getShort_name();
            mmHotCityCities.add(hotCityStr);
        }
    }

    /**
     * Orders City objects by their pinyin; an argument that is not a City throws
     * ClassCastException.
     */
    static class PriceComparator implements Comparator<Object> {
        @Override
        public int compare(Object object1, Object object2) {// 实现接口中的方法
            City p1 = (City) object1; // 强制转换
            City p2 = (City) object2;
            return p1.getPinyin().compareTo(p2.getPinyin());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    private void initLocation() {
        // 定位状态设为当前城市
        mCityAdapter.updateLocateState(888, cityStr);
    }

    /**
     * Creates the DBManager used for keyword search, the city list adapter over the given list
     * with cityStr and the hot-city names, and a search-result adapter that starts with no data.
     */
    private void initData(List<City> allCities) {
        dbManager = new DBManager(this);

        /**
         * 城市列表
         */
        mCityAdapter = new CityListAdapter(this, allCities, cityStr, mmHotCityCities, 2);
        // Choosing a city returns it at once; tapping the location entry sets its state code to
        // 111 and asks for the permissions again.
        mCityAdapter.setOnCityClickListener(new CityListAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                backWithData(name);
            }

            @Override
            public void onLocateClick() {
                mCityAdapter.updateLocateState(111, null);
                requestPermissions(UserCityPickerActivity.this, neededPermissions, UserCityPickerActivity.this);
            }
        });
        /**
         * 搜索结果界面列表
         */
        mResultAdapter = new ResultListAdapter(this, null);
    }

    /**
     * Finds and wires the views. The search watcher captures allCities, so searches run over the
     * list given at creation, even if setCitysInfo later swaps the static list.
     */
    private void initView(final List<City> allCities) {
        cancelImg = (ImageView) findViewById(R.id.cancelImg);
        cancelImg.setOnClickListener(this);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        /****************************  左侧返回键   start    ****************************/
        mLeftLayout = (LinearLayout) findViewById(R.id.left_layout);
        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /****************************  列表   start    ****************************/
        mListView = (ListView) findViewById(R.id.listview_all_city);
        /****************************  位置+热门城市   start    ****************************/
        View headerView = LayoutInflater.from(this).
                inflate(R.layout.user_cp_activity_city_list_head, null);
        // The header is added before setAdapter, which older Android versions require, and list
        // positions count it.
        mListView.addHeaderView(headerView);
        /****************************  位置 热门城市   end    ****************************/
        mListView.setAdapter(mCityAdapter);
        mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
        TextView tvOverlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(tvOverlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // Jumps the list to the position the adapter reports for the tapped letter.
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        searchBox = (LastInputEditText) findViewById(R.id.et_search);
        // The watcher uses clearBtn, cancelBtn, emptyView and the result views, which are assigned
        // further down in this method, before any typing can fire it.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = editable.toString();
                // An empty keyword hides the clear and cancel buttons and every search-result
                // view, showing the full list again.
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    cancelBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                    listview_search_resultLayout.setVisibility(View.GONE);

                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    cancelBtn.setVisibility(View.VISIBLE);
                    mResultListView.setVisibility(View.VISIBLE);
                    listview_search_resultLayout.setVisibility(View.VISIBLE);
                    // Each non-empty keyword searches allCities; no match shows the empty view in
                    // place of the result list, otherwise the adapter gets the new results.
                    mResultCities = dbManager.searchCitys(allCities,keyword);
                    if(mResultCities == null || mResultCities.size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                        mResultListView.setVisibility(View.GONE);
                    }else {
                        emptyView.setVisibility(View.GONE);
                        mResultAdapter.changeData(mResultCities);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        emptyView = (ViewGroup) findViewById(R.id.empty_view);
        mResultListView = (ListView) findViewById(R.id.listview_search_result);
        listview_search_resultLayout= (LinearLayout) findViewById(R.id.listview_search_resultLayout);
        mResultListView.setAdapter(mResultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Returns the name of the tapped search result.
                backWithData(mResultAdapter.getItem(i).getName());
            }
        });
        clearBtn = (ImageView) findViewById(R.id.iv_search_clear);
        cancelBtn = (TextView) findViewById(R.id.tv_search_cancel);
        clearBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        if(HIDE_ALL_CITY) {
            mSearchLayout.setVisibility(View.GONE);
            mLetterBar.setVisibility(View.GONE);
        }
    }

    /**
     * 返回结果
     *
     * @param city
     */
    private void backWithData(String city) {
        // Hands the city name back under KEY_PICKED_CITY and closes this screen.
        Intent data = new Intent();
        data.putExtra(KEY_PICKED_CITY, city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Clear and cancel both empty the search box, which also fires the watcher's empty branch
        // to hide the result views, and then drop the last results; either close icon finishes
        // without a result.
        int i = view.getId();
        if (i == R.id.iv_search_clear) {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultCities = null;
        }
        if (i == R.id.tv_search_cancel) {
            searchBox.setText("");
            clearBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            mResultCities = null;
        }
        if (i == R.id.cancelImg || i == R.id.closeImg) {
            finish();
        }
    }

    /**
     * Called when a requested permission is refused: shows a toast and sets the location entry to
     * state code 666 with no city.
     */
    @Override
    public void onDenied(List<String> permissions) {
        Toast.makeText(this, "权限被禁用，请到设置里打开", Toast.LENGTH_SHORT).show();
        //无权限返回原始状态
        mCityAdapter.updateLocateState(666, null);
    }

    @Override
    public void onGranted() {

    }

}
