/*
 * Shows a pageable list of cars from the server, narrowed by a sort option, a brand, a set of
 * flags and a date range, each picked in a drop-down popup under the search bar. onCreate starts
 * two requests: one for the filter options (sorts, brands and five flag groups) and one for the
 * first page. Each popup writes its choice into shared fields (popTV1's text, brandStr,
 * flagStrings, startTime and endTime), sets page back to 1 and calls getData, which sends all of
 * them in one request. Pull-to-refresh and load-more change page before calling getData, which
 * either replaces or appends to mList and then rebuilds the adapter. Date ranges come back from
 * DateActivity through onActivityResult, and a String posted on EventBus selects a brand.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.SearchListActivity;
import com.ch.htcxs.activitys.homeActivity.testsss.IndicatorView;
import com.ch.htcxs.activitys.homeActivity.testsss.ModelHomeEntrance;
import com.ch.htcxs.adpters.homeadpters.HomeMoveAdapter;
import com.ch.htcxs.beans.homebeans.HomeCarsConfigBean;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A single onClick serves the views registered in init; popTV1, popTV2 and popTV3 each build and
 * open their own popup every time they are tapped.
 */
public class HomeMoveActivity extends BaseActivity implements View.OnClickListener {


    /**
     * 1-based page number sent with each request. Refresh and every filter change set it back to
     * 1, and load-more steps it up by one.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int num = 20;
    private int loadedCount = 0;
    /**
     * startDateStr and endDateStr hold "date time" as joined in onActivityResult, and dateLayout
     * splits them on the space. The 1 and 2 variants hold the day and time texts of the second
     * pair of date labels, so the filter popup can show them again when it is rebuilt.
     */
    String startDateStr = "", endDateStr = "", startDateStr1 = "", endDateStr1 = "", startDateStr2 = "", endDateStr2 = "";

    private ImageView closeImg, serchbreakImg;


    private TextView noDataTV;
    private LinearLayout allLayout, srarchLayout;

    private SmartRefreshLayout refreshLayout;

    /**
     * flagStrings is the comma-separated flag filter sent to the server. It starts from the
     * "flagStrings" extra, okTV replaces it and closeTV clears it. brandStr is the brand filter,
     * set by a brand tap or by an EventBus event.
     */
    private String flagStrings = "", brandStr = "";

    private TextView popTV1, popTV2, popTV3;
    /**
     * Rows the adapter shows. A page-1 response replaces this reference with the server's list,
     * and later pages append to it.
     */
    List<HomeMoveListBean.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * The sort popup; its radio buttons dismiss it after a choice.
     */
    CustomPopWindow mCustomPopWindow1;
    /**
     * Shared by the brand popup and the filter popup. Each dismiss call closes whichever of the
     * two was opened last.
     */
    CustomPopWindow mCustomPopWindow2;
    CustomPopWindow mCustomPopWindow3;
    private RecyclerView mRvMain;
    /**
     * Overlay behind the sort and brand popups. It is dimmed when they open and cleared by their
     * dismiss listeners.
     */
    private View viewbg;
    private PageMenuLayout<ModelHomeEntrance> mPageMenuLayout;
    private IndicatorView entranceIndicatorView;
    /**
     * List handed to the brand page menu. Each opening of the brand popup gives it a new list.
     */
    private List<ModelHomeEntrance> homeEntrances;

    /**
     * The five checkbox rows of the last confirmed filter popup. The next popup copies their
     * checked states by position. They stay null until okTV is tapped, and closeTV sets them back
     * to null.
     */
    LinearLayout CheckBoxLayout1, CheckBoxLayout2, CheckBoxLayout3, CheckBoxLayout4, CheckBoxLayout5;
    /**
     * Date labels of the most recently built filter popup. onActivityResult writes into these
     * views, so they must exist before DateActivity returns.
     */
    TextView startDateTV, endDateTV, startDateTV1, endDateTV1, startDateTV2, endDateTV2;
    String flag_for_androidStr = "蓝鲸自营,6座";
    /**
     * Date range sent with the request. It is copied from the labels only when okTV is tapped, so
     * a range picked in DateActivity does not filter until then.
     */
    String startTime = "";
    String endTime = "";

    /**
     * sorts, brands and flags are filled by getDataCutom and stay empty until that request
     * succeeds.
     */
    List<String> sorts = new ArrayList<>();
    List<HomeCarsConfigBean.DataBean.BrandsBean> brands = new ArrayList<>();
    List<HomeCarsConfigBean.DataBean.FlagsBean> flags = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_move);
        // Switches the status bar to its light style for this screen.
        setbg.setAndroidNativeLightStatusBarsss(this, true);

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();

        page = 1;

        // Both requests start together, so the list can arrive before the filter options. A popup
        // opened before the options arrive shows no sorts or brands, and popTV3 does nothing.
        getDataCutom();
        getData();
    }

    private void init() {

        Intent intent = getIntent();
        // A missing extra becomes an empty string, so flagStrings is never null when it is sent or
        // compared.
        if (intent.getStringExtra("flagStrings") == null) {
            flagStrings = "";
        } else {
            flagStrings = intent.getStringExtra("flagStrings");
        }


        noDataTV = (TextView) findViewById(R.id.noDataTV);
        allLayout = (LinearLayout) findViewById(R.id.allLayout);
        srarchLayout = (LinearLayout) findViewById(R.id.srarchLayout);
        popTV1 = (TextView) findViewById(R.id.popTV1);
        popTV2 = (TextView) findViewById(R.id.popTV2);
        popTV3 = (TextView) findViewById(R.id.popTV3);

        popTV1.setOnClickListener(this);
        popTV2.setOnClickListener(this);
        popTV3.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        viewbg = findViewById(R.id.viewbg);

        closeImg = (ImageView) findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);

        serchbreakImg = (ImageView) findViewById(R.id.serchbreakImg);
        serchbreakImg.setOnClickListener(this);

        mRvMain = (RecyclerView) findViewById(R.id.rv_main);
        // Vertical list; its adapter is set only when a list response arrives.
        mRvMain.setLayoutManager(new LinearLayoutManager(this));


        TextView footView = new TextView(this);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setText("内容显示区域");
        footView.setGravity(Gravity.CENTER);
        footView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


        //刷新和加载
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        ClassicsHeader refreshHeader = new ClassicsHeader(this);

        // Replaces the header's texts for the pull, refreshing and release states.
        refreshHeader.REFRESH_HEADER_PULLDOWN = "赶紧下拉吧";
        refreshHeader.REFRESH_HEADER_REFRESHING = "正在加载数据...";
        refreshHeader.REFRESH_HEADER_RELEASE = "赶紧松开吧";

        ClassicsFooter refreshFooter = new ClassicsFooter(this);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setRefreshFooter(refreshFooter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新完成
                refreshlayout.finishRefresh(1000);
                //刷新操作
                if (mList != null) {
                    // Empties the list the current adapter holds. The page-1 response then swaps
                    // in a new list.
                    mList.clear();
                }
                page = 1;
                getData();

            }
        });


        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (mList != null) {
                    // Saves the row count before page++, so that after appending, the list scrolls
                    // to the first new row. With 20 rows loaded, loadedCount is 20, page becomes 2,
                    // and 224 scrolls to position 20.
                    loadedCount = mList.size();
                }


                //加载完成
                refreshlayout.finishLoadmore(1000);
                //加载更多操作
                page++;

                getData();
            }
        });
        //刷新和加载


    }

    private void getData() {


        // Sends the page, page size, an empty string, the date range, the brand, the flags and
        // popTV1's current text as the sort. Every filter therefore takes effect only through this
        // call.
        HttpNet.cars_net(HomeMoveActivity.this, String.valueOf(page), String.valueOf(num), "", startTime, endTime, brandStr, flagStrings, popTV1.getText().toString(), new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retMsg) {
                // Only retCode "0" updates the list. Any other code leaves the current rows and
                // adapter as they are, and takes back a load-more's page step.
                if (retCode.equals("0")) {
                    HomeMoveListBean data = new Gson().fromJson(retMsg, HomeMoveListBean.class);

                    // An empty later page returns before the adapter is touched, and page keeps
                    // its stepped value. With 45 rows in all at 20 per page, page 3 appends five
                    // rows at positions 40 to 44, and page 4 arrives empty and returns here.
                    if (data.getData().getItems().size() <= 0 && page > 1) {
                        return;
                    }

                    // Appends the new rows to the existing list, so earlier pages stay in place.
                    if (page > 1 && data.getData().getItems().size() > 0) {

                        for (int i = 0; i < data.getData().getItems().size(); i++) {

                            mList.add(data.getData().getItems().get(i));

                        }
                        mRvMain.scrollToPosition(loadedCount);

                    } else if (page == 1) {

                        // Takes the server's list as mList. A refresh or filter change therefore
                        // drops all earlier rows, and the list starts at its top.
                        mList = data.getData().getItems();
                        mRvMain.scrollToPosition(0);


                    }


                    // Shows the empty-state text only when no rows remain after this response.
                    if (mList.size() > 0) {
                        noDataTV.setVisibility(View.GONE);
                    } else {
                        noDataTV.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built on every response. It also receives the current date
                    // strings, so a changed date range reaches the rows as well.
                    HomeMoveAdapter homeAdapter = new HomeMoveAdapter(HomeMoveActivity.this, mList, 1, startDateStr, endDateStr);
                    mRvMain.setAdapter(homeAdapter);


                } else if (page > 1) {
                    // A failed later page is asked for again on the next load-more.
                    page--;
                }
            }
        });


    }

    private void getDataCutom() {


        // Fetches the options that the three popups are built from.
        HttpNet.carsConfig_net(HomeMoveActivity.this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retMsg) {
                if (retCode.equals("0")) {
                    // Replaces all three option lists at once. A failed request leaves them as
                    // they were, which is empty on first load.
                    HomeCarsConfigBean data = new Gson().fromJson(retMsg, HomeCarsConfigBean.class);
                    sorts = data.getData().getSort();
                    brands = data.getData().getBrands();
                    flags = data.getData().getFlags();



                }
            }
        });


    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow1 != null) {
                    mCustomPopWindow1.dissmiss();
                    setUpDownImg(false);
                    viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));
                }
                String tipe = "";
                switch (v.getId()) {
                    case R.id.radioButton1:
                        tipe = "综合排序";
                        break;
                    case R.id.radioButton2:
                        tipe = "价格最低";
                        break;
                    case R.id.radioButton3:
                        tipe = "价格最高";
                        break;


                }
                Toast.makeText(HomeMoveActivity.this, tipe, Toast.LENGTH_SHORT).show();
            }
        };


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.closeImg:
                finish();
                break;

            case R.id.serchbreakImg:

                startActivity(new Intent(HomeMoveActivity.this, SearchListActivity.class));

                break;
            case R.id.popTV1:

                // Turns popTV1's arrow up while the sort popup is open.
                setUpDownImg(true);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_popup_home1, null);
                contentView.setLayoutParams(params);
                RadioGroup selectRadioGroup = (RadioGroup) contentView.findViewById(R.id.selectRadioGroup);




                // Adds one RadioButton per sort label, with the index as its id. No buttons are
                // added while sorts is still empty.
                for (int i = 0; i < sorts.size(); i++) {

                    View radiobuttoOneView = LayoutInflater.from(this).inflate(R.layout.item_radiobutton_one, null);
                    radiobuttoOneView.setId(i);
                    ViewGroup.LayoutParams params102 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    radiobuttoOneView.setLayoutParams(params102);

                    RadioButton radioButtonTV = (RadioButton) radiobuttoOneView;
                    radioButtonTV.setText(sorts.get(i));

                    // Pre-checks the option whose label matches popTV1's text, so the current sort
                    // is shown as selected.
                    if (popTV1.getText().toString().equals(sorts.get(i))) {
                        radioButtonTV.setChecked(true);
                        radioButtonTV.setTextColor(HomeMoveActivity.this.getResources().getColor(R.color.colorBlue7588FF));
                    }

                    radiobuttoOneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // popTV1's text is what getData sends as the sort, so setting it and
                            // then reloading page 1 applies the choice.
                            popTV1.setText(radioButtonTV.getText());
                            radioButtonTV.setChecked(true);
                            radioButtonTV.setTextColor(HomeMoveActivity.this.getResources().getColor(R.color.colorBlue7588FF));
                            // mCustomPopWindow1 is assigned below, after the buttons are built,
                            // and no tap can come before the popup is shown.
                            mCustomPopWindow1.dissmiss();
                            viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));
                            page = 1;
                            getData();
                            setUpDownImg(false);
                        }
                    });
                    selectRadioGroup.addView(radioButtonTV);

                }


                //创建并显示popWindow
                mCustomPopWindow1 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setUpDownImg(false);
                                viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));
                            }
                        })
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                        .create()
                        .showAsDropDown(srarchLayout, 0, 0);
                viewbg.setBackgroundColor(getResources().getColor(R.color.colorBlack80000000));

                break;
            case R.id.popTV2:

                // 获取自定义布局文件的视图
                View contentView2 = LayoutInflater.from(this).inflate(R.layout.dialog_popup_home2, null);

                // Indicator dots and the paged brand menu inside the brand popup.
                entranceIndicatorView = contentView2.findViewById(R.id.main_home_entrance_indicator);
                mPageMenuLayout = contentView2.findViewById(R.id.pagemenu);

                // 图标加载完成后逐个加入
                // Each opening fills its own list, so icons still loading from an earlier opening
                // do not add to this one.
                final List<ModelHomeEntrance> entrances = homeEntrances = new ArrayList<>();



                // 每页 10 个品牌
                int type_table = brands.size() / 10;
                // The page count is the brand count divided by 10, rounded up. With 23 brands, 2
                // full pages plus 3 left over give 3 dots; with 20 brands there are exactly 2.
                int type_table_yu = brands.size() % 10;
                if (type_table_yu != 0) {
                    entranceIndicatorView.setIndicatorCount(type_table + 1);
                } else {
                    entranceIndicatorView.setIndicatorCount(type_table);
                }



                // Keeps the highlighted dot in step with the visible brand page.
                mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        entranceIndicatorView.setCurrentIndicator(position);
                    }
                });

                for (int i = 0; i < brands.size(); i++) {
                    int finalI = i;
                    // Loads each brand icon on its own. Each finished load adds one entry and
                    // rebuilds the whole page menu, so entries appear in the order their icons
                    // finish loading, not in config order.
                    Glide.with(this)
                            .load(brands.get(finalI).getIcon())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // finalI holds the loop index for this callback, which runs
                                    // after the loop has ended.
                                    entrances.add(new ModelHomeEntrance(brands.get(finalI).getTitle(), resource));
                                    init111();
                                }
                            });

                }


                // Opens the brand popup under the search bar, using the same dismiss handling as
                // the sort popup.
                mCustomPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView2)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setUpDownImg(false);
                                viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));
                            }
                        })
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)//显示大小
                        .create()
                        .showAsDropDown(srarchLayout, 0, 0);
                viewbg.setBackgroundColor(getResources().getColor(R.color.colorBlack80000000));

                break;
            case R.id.popTV3:
                // The five flag groups come with the config; until it has arrived there is
                // nothing to filter by.
                if (flags.size() < 5) {
                    break;
                }
                // 获取自定义布局文件的视图
                View contentView3 = LayoutInflater.from(this).inflate(R.layout.dialog_popup_home3, null);

                // Tapping this row opens DateActivity; see the listener set below.
                LinearLayout dateLayout = (LinearLayout) contentView3.findViewById(R.id.dateLayout);

                startDateTV = (TextView) contentView3.findViewById(R.id.startDateTV);
                endDateTV = (TextView) contentView3.findViewById(R.id.endDateTV);

                startDateTV1 = (TextView) contentView3.findViewById(R.id.startDateTV1);
                startDateTV2 = (TextView) contentView3.findViewById(R.id.startDateTV2);
                endDateTV1 = (TextView) contentView3.findViewById(R.id.endDateTV1);
                endDateTV2 = (TextView) contentView3.findViewById(R.id.endDateTV2);

                // Shows the last chosen range again when one exists. Otherwise the layout's own
                // label texts stay.
                if (startDateStr != null && !startDateStr.equals("")) {
                    startDateTV.setText(startDateStr);
                    endDateTV.setText(endDateStr);
                    startDateTV1.setText(startDateStr1);
                    startDateTV2.setText(startDateStr2);
                    endDateTV1.setText(endDateStr1);
                    endDateTV2.setText(endDateStr2);
                }


                LinearLayout layout1 = (LinearLayout) contentView3.findViewById(R.id.layout1);
                LinearLayout layout2 = (LinearLayout) contentView3.findViewById(R.id.layout2);
                LinearLayout layout3 = (LinearLayout) contentView3.findViewById(R.id.layout3);
                LinearLayout layout4 = (LinearLayout) contentView3.findViewById(R.id.layout4);
                LinearLayout layout5 = (LinearLayout) contentView3.findViewById(R.id.layout5);


                // Group 0's values become the first row of checkboxes.
                for (int j = 0; j < flags.get(0).getValue().size(); j++) {

                    View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    // Each group numbers its checkboxes from its own base: 10, 20, 30, 40 and 50
                    // plus the index.
                    checkBoxView.setId(10 + j);

                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.weight = 1.0f;
                    checkBoxView.setLayoutParams(params2);

                    // The label is padded by its length: two spaces on each side for three
                    // characters, four for two. okTV trims the padding off before collecting the
                    // labels into flagStrings, and the check below compares trimmed text.
                    if (flags.get(0).getValue().get(j).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(0).getValue().get(j) + "  ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(0).getValue().get(j));
                    }

                    // Only group 0 is checked against the incoming flagStrings. It matches only
                    // when flagStrings equals one label exactly, padding left out.
                    if (((CheckBox) checkBoxView).getText().toString().trim().equals(flagStrings)) {
                        ((CheckBox) checkBoxView).setChecked(true);
                    }

                    // Copies the checked state from the last confirmed popup by position. This
                    // relies on the group having the same number of values as when it was
                    // confirmed.
                    if (CheckBoxLayout1 != null) {
                        if (((CheckBox) CheckBoxLayout1.getChildAt(j)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }


                    // Checkbox order in each row follows the config order, which okTV and the
                    // state copy both index by.
                    layout1.addView(checkBoxView);
                }

                // Group 1: three-character labels get two spaces on each side, two-character
                // labels four, and any other length none.
                for (int k = 0; k < flags.get(1).getValue().size(); k++) {
                    View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(20 + k);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.weight = 1.0f;
                    checkBoxView.setLayoutParams(params2);

                    if (flags.get(1).getValue().get(k).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(1).getValue().get(k) + "  ");
                    } else if (flags.get(1).getValue().get(k).length() == 2) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(1).getValue().get(k) + "    ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(1).getValue().get(k));
                    }

                    if (CheckBoxLayout2 != null) {
                        if (((CheckBox) CheckBoxLayout2.getChildAt(k)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }

                    layout2.addView(checkBoxView);
                }

                for (int k = 0; k < flags.get(2).getValue().size(); k++) {
                    View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(30 + k);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.weight = 1.0f;
                    checkBoxView.setLayoutParams(params2);

                    if (flags.get(2).getValue().get(k).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(2).getValue().get(k) + "  ");
                    } else if (flags.get(2).getValue().get(k).length() == 2) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(2).getValue().get(k) + "    ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(2).getValue().get(k));
                    }

                    // SUV gets four spaces on each side, overriding the three-character padding
                    // set just above.
                    if (flags.get(2).getValue().get(k).equals("SUV")) {

                        ((CheckBox) checkBoxView).setText("    " + flags.get(2).getValue().get(k) + "    ");
                    }


                    if (CheckBoxLayout3 != null) {
                        if (((CheckBox) CheckBoxLayout3.getChildAt(k)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }

                    layout3.addView(checkBoxView);
                }


                // Group 3 uses the same padding rules as group 1.
                for (int m = 0; m < flags.get(3).getValue().size(); m++) {
                    View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(40 + m);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.weight = 1.0f;
                    checkBoxView.setLayoutParams(params2);

                    if (flags.get(3).getValue().get(m).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(3).getValue().get(m) + "  ");
                    } else if (flags.get(3).getValue().get(m).length() == 2) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(3).getValue().get(m) + "    ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(3).getValue().get(m));
                    }

                    if (CheckBoxLayout4 != null) {
                        if (((CheckBox) CheckBoxLayout4.getChildAt(m)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }

                    layout4.addView(checkBoxView);
                }

                // Group 4: two-character labels get five spaces on each side, except index 2,
                // which gets four on the right.
                for (int n = 0; n < flags.get(4).getValue().size(); n++) {
                    View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(50 + n);
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params2.weight = 1.0f;
                    checkBoxView.setLayoutParams(params2);

                    if (flags.get(4).getValue().get(n).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(4).getValue().get(n) + "  ");
                    } else if (flags.get(4).getValue().get(n).length() == 2) {
                        if (n == 2) {
                            ((CheckBox) checkBoxView).setText("     " + flags.get(4).getValue().get(n) + "    ");
                        } else {
                            ((CheckBox) checkBoxView).setText("     " + flags.get(4).getValue().get(n) + "     ");
                        }

                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(4).getValue().get(n));
                    }

                    if (CheckBoxLayout5 != null) {
                        if (((CheckBox) CheckBoxLayout5.getChildAt(n)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }

                    layout5.addView(checkBoxView);
                }


                // This local allLayout is the popup's own view and hides the field of the same
                // name. Tapping it closes the popup without applying anything.
                LinearLayout allLayout = (LinearLayout) contentView3.findViewById(R.id.allLayout);
                TextView closeTV = (TextView) contentView3.findViewById(R.id.closeTV);
                TextView okTV = (TextView) contentView3.findViewById(R.id.okTV);

                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomPopWindow2.dissmiss();
                    }
                });

                // Clears every filter and date, forgets the saved checkbox rows, and reloads page
                // 1 with no filters.
                closeTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomPopWindow2.dissmiss();
                        CheckBoxLayout1 = null;
                        CheckBoxLayout2 = null;
                        CheckBoxLayout3 = null;
                        CheckBoxLayout4 = null;
                        CheckBoxLayout5 = null;
                        flagStrings = "";
                        brandStr = "";
                        startDateStr = "";
                        endDateStr = "";
                        startDateStr1 = "";
                        endDateStr1 = "";
                        startDateStr2 = "";
                        endDateStr2 = "";
                        startTime = "";
                        endTime = "";
                        page = 1;
                        getData();
                        mCustomPopWindow2.dissmiss();
                    }
                });

                // Applies the popup: it saves the rows, copies the dates and rebuilds flagStrings
                // from the checked boxes, then reloads page 1.
                okTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        flagStrings = "";

                        // Saves these rows so the next filter popup can restore their checked
                        // states.
                        CheckBoxLayout1 = layout1;
                        CheckBoxLayout2 = layout2;
                        CheckBoxLayout3 = layout3;
                        CheckBoxLayout4 = layout4;
                        CheckBoxLayout5 = layout5;

                        // The request's range is the full "date time" label text.
                        startTime = startDateTV.getText().toString();
                        endTime = endDateTV.getText().toString();

                        startDateStr = startDateTV.getText().toString();
                        endDateStr = endDateTV.getText().toString();
                        startDateStr1 = startDateTV1.getText().toString();
                        endDateStr1 = endDateTV1.getText().toString();
                        startDateStr2 = startDateTV2.getText().toString();
                        endDateStr2 = endDateTV2.getText().toString();

                        // Reads each group's rows by index and adds every checked label, trimmed
                        // and followed by a comma.
                        for (int i = 0; i < flags.get(0).getValue().size(); i++) {
                            if (((CheckBox) layout1.getChildAt(i)).isChecked()) {
                                // Reads each CheckBox's displayed text without its padding, so
                                // flagStrings carries the values as the config gives them.
                                flagStrings += ((CheckBox) layout1.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(1).getValue().size(); i++) {
                            if (((CheckBox) layout2.getChildAt(i)).isChecked()) {
                                flagStrings += ((CheckBox) layout2.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(2).getValue().size(); i++) {
                            if (((CheckBox) layout3.getChildAt(i)).isChecked()) {
                                flagStrings += ((CheckBox) layout3.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(3).getValue().size(); i++) {
                            if (((CheckBox) layout4.getChildAt(i)).isChecked()) {
                                flagStrings += ((CheckBox) layout4.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }


                        for (int i = 0; i < flags.get(4).getValue().size(); i++) {
                            if (((CheckBox) layout5.getChildAt(i)).isChecked()) {

                                // The last box of group 4 adds no comma. Any other final label
                                // leaves a trailing comma, which is removed below.
                                if (i == flags.get(4).getValue().size() - 1) {
                                    flagStrings += ((CheckBox) layout5.getChildAt(i)).getText().toString().trim();
                                } else {
                                    flagStrings += ((CheckBox) layout5.getChildAt(i)).getText().toString().trim() + ",";
                                }

                            }
                        }

                        mCustomPopWindow2.dissmiss();

                        // Example: "A" checked in group 0 and "B" in group 3 gives "A,B,", which
                        // becomes "A,B". With nothing checked, flagStrings stays empty.
                        if (flagStrings.endsWith(",")) {
                            flagStrings = flagStrings.substring(0, flagStrings.length() - 1);
                        }

                        Log.e("~~====~", flagStrings);

                        // The new filter starts again from the first page.
                        page = 1;
                        getData();

                    }
                });

                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeMoveActivity.this, DateActivity.class);
                        if (startDateStr != null && !startDateStr.equals("")) {
                            // Splits the stored "date time" on its space. Start "d t" sends "d" as
                            // startDate and "t" as startTime, and the end works the same way.
                            intent.putExtra("startDate", startDateStr.split(" ")[0]);
                            intent.putExtra("endDate", endDateStr.split(" ")[0]);
                            intent.putExtra("startTime", startDateStr.split(" ")[1]);
                            intent.putExtra("endTime", endDateStr.split(" ")[1]);
                        }
                        // Request code 88 is the one onActivityResult checks for.
                        startActivityForResult(intent, 88);
                    }
                });

                handleLogic(contentView3);
                // A full-screen popup with no dismiss listener, so the overlay and arrow are left
                // as they are.
                mCustomPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView3)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .create()
                        .showAsDropDown(srarchLayout, 0, 0);

                break;

        }
    }

    /**
     * Called again after each brand icon loads; it resets the page menu's data to the whole
     * homeEntrances list.
     */
    private void init111() {
        // Set data for adapter.
        mPageMenuLayout.setPageDatas(homeEntrances, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                // Binds one brand cell: its name, its loaded icon and a tap handler.
                return new AbstractHolder<ModelHomeEntrance>(itemView) {

                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = (ImageView) itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ModelHomeEntrance data, int position) {
                        entranceNameTextView.setText(data.getName());
                        entranceIconImageView.setImageDrawable(data.getResource());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The tapped brand's name is what getData sends as the brand
                                // filter.
                                brandStr = data.getName();

                                // mCustomPopWindow2 holds the brand popup here, because the brand
                                // menu exists only inside it.
                                mCustomPopWindow2.dissmiss();
                                page = 1;
                                getData();

                            }
                        });

                    }
                };
            }

            @Override
            public int getLayoutId() {
                // Layout of one brand cell. It holds the entrance_image and entrance_name views
                // that initView looks up.
                return R.layout.test_item_home_entrance;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only DateActivity's request. A result without data leaves everything unchanged.
        if (requestCode == 88 && data != null) {
            // A "type" of "two" clears the range. Any other value is read as a chosen range, which
            // assumes DateActivity always sets the extra.
            if (data.getStringExtra("type").equals("two")) {

                startDateStr = "";
                endDateStr = "";
                startDateStr1 = "";
                endDateStr1 = "";
                startDateStr2 = "";
                endDateStr2 = "";
                startTime = "";
                endTime = "";
                // Puts back the placeholder texts. startTime and endTime are cleared here too, but
                // no reload is started.
                startDateTV.setText("");
                endDateTV.setText("");
                startDateTV1.setText("取车时间");
                startDateTV2.setText("请设置");
                endDateTV1.setText("还车时间");
                endDateTV2.setText("请设置");
            } else {
                // Joins date and time with a space, the form that dateLayout later splits.
                startDateTV.setText(data.getStringExtra("startDate") + " " + data.getStringExtra("startSFMdate"));
                endDateTV.setText(data.getStringExtra("endDate") + " " + data.getStringExtra("endSFMdate"));

                startDateStr = data.getStringExtra("startDate") + " " + data.getStringExtra("startSFMdate");
                endDateStr = data.getStringExtra("endDate") + " " + data.getStringExtra("endSFMdate");

                // The second pair of labels is updated only when the returned end time is not the
                // placeholder. Otherwise they keep their previous values.
                if (!data.getStringExtra("breakEndTime").equals("请设置")) {
                    startDateTV1.setText(data.getStringExtra("breakStartDay"));
                    startDateTV2.setText(data.getStringExtra("breakStartTime"));
                    startDateStr1 = data.getStringExtra("breakStartDay");
                    startDateStr2 = data.getStringExtra("breakStartTime");


                    endDateTV1.setText(data.getStringExtra("breakEndDay"));
                    endDateTV2.setText(data.getStringExtra("breakEndTime"));
                    endDateStr1 = data.getStringExtra("breakEndDay");
                    endDateStr2 = data.getStringExtra("breakEndTime");
                }

            }


        }
    }

    /**
     * setCompoundDrawables needs explicit bounds. Both arrows use the down image's minimum size,
     * so switching between them does not move popTV1's text.
     */
    private void setUpDownImg(boolean up) {
        Drawable drawable_in = getResources().getDrawable(R.drawable.downimg);
        Drawable drawable_in1 = getResources().getDrawable(R.drawable.upimg);
        drawable_in.setBounds(0, 0, drawable_in.getMinimumWidth(), drawable_in.getMinimumHeight());
        drawable_in1.setBounds(0, 0, drawable_in.getMinimumWidth(), drawable_in.getMinimumHeight());
        // true shows the up arrow while the sort popup is open; false shows the down arrow.
        if (up) {
            popTV1.setCompoundDrawables(null, null, drawable_in1, null);
        } else {
            popTV1.setCompoundDrawables(null, null, drawable_in, null);
        }


    }


    /**
     * Every String posted on the default EventBus is delivered on the main thread and taken as a
     * brand name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        Log.d("TAG", "图标选择:" + event);
        Toast.makeText(this, event, Toast.LENGTH_LONG).show();
        // Replaces the brand filter and reloads from page 1; the other filters stay as they are.
        brandStr = event;
        page = 1;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
