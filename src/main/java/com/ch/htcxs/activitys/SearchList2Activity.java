/*
 * Shows a car search result list that is fetched again whenever the query, the sort label, the
 * brand or the filter tags change. onCreate starts two asynchronous requests: getDataCutom loads
 * the sort, brand and flag options, and getData loads the first results. Each answer arrives
 * through a NetListener callback. The three header labels open drop-down popups built from those
 * options. Each popup writes its choice into shared fields (popTV1's text, brandStr, flagStrings,
 * the date strings), and getData sends these or hands them to the list adapter on its next call.
 * Pick-up and return times come back from DateActivity through onActivityResult, and a brand can
 * also arrive as a String posted on the EventBus.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.ch.htcxs.activitys.custom.LastInputEditText;
import com.ch.htcxs.activitys.homeActivity.testsss.IndicatorView;
import com.ch.htcxs.activitys.homeActivity.testsss.ModelHomeEntrance;
import com.ch.htcxs.activitys.homeActivity.testsss.ScreenUtil;
import com.ch.htcxs.adpters.homeadpters.HomeMoveAdapter;
import com.ch.htcxs.beans.homebeans.HomeCarsConfigBean;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;
import com.ch.htcxs.customs.AutoNextLineLinearLayout;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.stx.xhb.pagemenulibrary.PageMenuLayout;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索结果列表页面---新
 */

public class SearchList2Activity extends BaseActivity implements View.OnClickListener {

    private ImageView searchImg;
    private TextView showTV;
    private ImageView iv_search_clear;
    private LinearLayout allLayout;
    private LinearLayout srarchLayout;
    private TextView noDataTV;
    private TextView popTV1;//排序
    private TextView popTV2;//品牌
    private TextView popTV3;//筛选
    private View viewbg;
    private TextView closeTV;
    private LastInputEditText et_search;
    /**
     * Filled from the searchStr intent extra. It only seeds the search box, because getData reads
     * the box's current text and not this field.
     */
    private String searchStr = "";
    private RecyclerView mRvMain;

    /**
     * page and num are sent as strings on every request and are not reassigned anywhere here, so
     * each call asks for page 1 with 20 items.
     */
    private int page = 1;
    private int num = 20;
    //筛选的标签
    LinearLayout CheckBoxLayout1;
    /**
     * CheckBoxLayout1 to CheckBoxLayout5 keep the five tag rows from the last confirmed filter
     * popup. The next popup copies check states from them by position. Setting them back to null
     * makes the next popup start with nothing checked.
     */
    LinearLayout CheckBoxLayout2;
    LinearLayout CheckBoxLayout3;
    LinearLayout CheckBoxLayout4;
    LinearLayout CheckBoxLayout5;
    //弹框
    CustomPopWindow mCustomPopWindow1;
    /**
     * mCustomPopWindow2 is assigned by both the brand popup and the filter popup, so a dismiss
     * through it closes whichever of the two was created last.
     */
    CustomPopWindow mCustomPopWindow2;
    CustomPopWindow mCustomPopWindow3;
    /**
     * startDateStr and endDateStr hold a date and a time joined by a single space, as built in
     * onActivityResult. The variants ending in 1 and 2 hold the separate day text and time text
     * shown in the filter popup.
     */
    String startDateStr = "";
    String endDateStr = "";
    String startDateStr1 = "";
    String endDateStr1 = "";
    String startDateStr2 = "";
    String endDateStr2 = "";
    /**
     * flagStrings is the comma-joined list of checked tag labels with no trailing comma, for
     * example "A,B". brandStr is the brand title chosen last. Both are sent with every request.
     */
    private String flagStrings = "";
    private String brandStr = "";
    TextView startDateTV;
    TextView endDateTV;

    TextView startDateTV1;
    TextView startDateTV2;
    TextView endDateTV1;
    TextView endDateTV2;


    /**
     * Page dots, pager and entry list for the brand popup; homeEntrances is replaced each time
     * that popup opens.
     */
    private IndicatorView entranceIndicatorView;
    private PageMenuLayout<ModelHomeEntrance> mPageMenuLayout;
    private List<ModelHomeEntrance> homeEntrances;

    /**
     * Replaced, not appended to, by each successful response.
     */
    List<HomeMoveListBean.DataBean.ItemsBean> mList = new ArrayList<>();
    /**
     * sorts, brands and flags start empty and are replaced when the config response arrives. Until
     * then the sort popup has no options, the brand popup has zero pages and the filter popup does
     * not open.
     */
    List<String> sorts = new ArrayList<>();
    List<HomeCarsConfigBean.DataBean.BrandsBean> brands = new ArrayList<>();
    List<HomeCarsConfigBean.DataBean.FlagsBean> flags = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list2);

        setbg.setAndroidNativeLightStatusBarsss(this, true);//改变状态栏字体颜色

        // EventBus throws when the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // init must run first because getData reads et_search and popTV1, which init looks up.
        // getDataCutom and getData then run side by side, so the first results are fetched with
        // the default sort label and no brand or tags.
        init();
        getDataCutom();
        getData();


    }



    private void init() {
        // getStringExtra returns null when the extra is absent. setText then shows an empty box,
        // and the null check below leaves the clear icon hidden.
        searchStr = getIntent().getStringExtra("searchStr");
        searchImg = findViewById(R.id.searchImg);
        showTV = findViewById(R.id.showTV);
        iv_search_clear = findViewById(R.id.iv_search_clear);
        allLayout = findViewById(R.id.allLayout);
        srarchLayout = findViewById(R.id.srarchLayout);
        noDataTV = findViewById(R.id.noDataTV);
        popTV1 = findViewById(R.id.popTV1);
        popTV2 = findViewById(R.id.popTV2);
        popTV3 = findViewById(R.id.popTV3);
        popTV1.setOnClickListener(this);
        popTV2.setOnClickListener(this);
        popTV3.setOnClickListener(this);

        searchImg.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        viewbg = findViewById(R.id.viewbg);
        closeTV = findViewById(R.id.closeTV);
        closeTV.setOnClickListener(this);
        et_search = findViewById(R.id.et_search);
        et_search.setText(searchStr);

        mRvMain = findViewById(R.id.rv_main);
        mRvMain.setLayoutManager(new LinearLayoutManager(this));
        TextView tvHead = new TextView(this);
        tvHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvHead.setText("内容显示区域");
        tvHead.setGravity(Gravity.CENTER);
        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


        // Sets the same icon state the watcher would set. The watcher is added after setText
        // above, so it never saw the initial text.
        if (searchStr != null && searchStr.length() > 0) {
            iv_search_clear.setVisibility(View.VISIBLE);
            searchImg.setImageDrawable(getResources().getDrawable(R.drawable.earchbreak1));
        }

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of spaces counts as empty, which matches getData trimming the
                // query before sending it.
                if (s.toString().trim().length() > 0) {
                    iv_search_clear.setVisibility(View.VISIBLE);//这里注意显示的是imageview，不要写成了textview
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
        //联想键按钮的点击事件
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Every editor action triggers a fetch, not only the search key. Returning true marks
            // the action as handled.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索键
                getData();
                return true;
            }
        });


    }


    /**
     * Sends the trimmed search text, brandStr, flagStrings and the current sort label (popTV1's
     * text), with two empty strings in between. On code "0" it parses the body into
     * HomeMoveListBean. Any other code leaves the list and labels unchanged.
     */
    private void getData() {
        HttpNet.cars_net(this, String.valueOf(page), String.valueOf(num), et_search.getText().toString().trim(), "", "", brandStr, flagStrings, popTV1.getText().toString(), new NetListener() {
            @Override
            public void getRetCodeString(String code, String data) {
                if (code.equals("0")) {
                    Gson gson = new Gson();
                    HomeMoveListBean homeMoveListBean = gson.fromJson(data, HomeMoveListBean.class);

                    // A new adapter is built for every response and receives startDateStr and
                    // endDateStr, so the rows use whatever times are chosen at the moment the
                    // response arrives.
                    mList = homeMoveListBean.getData().getItems();
                    if (mList.size() > 0) {
                        noDataTV.setVisibility(View.GONE);
                    } else {
                        noDataTV.setVisibility(View.VISIBLE);
                    }
                    HomeMoveAdapter movieAdapter = new HomeMoveAdapter(SearchList2Activity.this, mList, 1, startDateStr, endDateStr);
                    mRvMain.setAdapter(movieAdapter);

                    // The count line is only rewritten for a non-empty query, so clearing the box
                    // keeps the old text. For the query "SUV" with 3 items it reads
                    // 共搜索到“SUV”相关的车3辆.
                    if (et_search.getText().toString().trim().length() > 0) {
                        showTV.setText("共搜索到“" + et_search.getText().toString().trim() + "”相关的车" + mList.size() + "辆");
                    }
                }
            }
        });
    }


    //获取配置文件
    private void getDataCutom() {
        // On any code other than "0", sorts, brands and flags keep their previous contents; on the
        // first load those are the empty lists.
        HttpNet.carsConfig_net(SearchList2Activity.this, new NetListener() {

            @Override
            public void getRetCodeString(String code, String data) {
                Gson gson = new Gson();
                if (code.equals("0")) {
                    HomeCarsConfigBean homeCarsConfigBean = gson.fromJson(data, HomeCarsConfigBean.class);

                    //排序
                    sorts = homeCarsConfigBean.getData().getSort();

                    //品牌
                    brands = homeCarsConfigBean.getData().getBrands();

                    //筛选
                    flags = homeCarsConfigBean.getData().getFlags();

                }
            }
        });
    }


    /**
     * Builds a click listener for three sort radio button ids. On a click it dismisses
     * mCustomPopWindow1 if one exists, turns the arrow down and shows a toast with the matching
     * label.
     */
    private void handleLogic(View contentView) {

        new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCustomPopWindow1 != null) {
                    setUpDownImg(false);
                    mCustomPopWindow1.dissmiss();
                }
                // This local shadows the field of the same name, so the field keeps its value.
                String searchStr = "";
                switch (v.getId()) {
                    case R.id.radioButton1://综合排序
                        searchStr = "综合排序";
                        break;
                    case R.id.radioButton2://价格最低
                        searchStr = "价格最低";

                        break;
                    case R.id.radioButton3://价格最高
                        searchStr = "价格最高";
                        break;
                }
                Toast.makeText(SearchList2Activity.this, searchStr, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeTV:
                finish();
                break;

            // Clearing the box does not fetch again; the next search, sort or filter sends the
            // empty text.
            case R.id.iv_search_clear:
                et_search.setText("");
                iv_search_clear.setVisibility(View.GONE);
                searchImg.setImageDrawable(getResources().getDrawable(R.drawable.earchbreak));
                break;
            case R.id.searchImg:
                getData();
                break;
            case R.id.popTV1://排序
                // The arrow points up while the sort popup is open. Both an option click and the
                // popup's dismiss listener turn it back down.
                setUpDownImg(true);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixel values, not dp.
                params.setMargins(20, 0, 20, 0);
                params.weight = 1;
                View contentView1 = LayoutInflater.from(this).inflate(R.layout.dialog_popup_home1, null);

                //处理popWindow 显示内容
                contentView1.setLayoutParams(params);
                RadioGroup selectRadioGroup = contentView1.findViewById(R.id.selectRadioGroup);
                // Adds one radio button per sort option, each with id i so the RadioGroup can tell
                // them apart. The button whose text equals popTV1's current label starts checked
                // and blue.
                for (int i = 0; i < sorts.size(); i++) {
                    final View radiobuttoOneView = LayoutInflater.from(SearchList2Activity.this).inflate(R.layout.item_radiobutton_one, null);
                    radiobuttoOneView.setId(i);

                    radiobuttoOneView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ((RadioButton) radiobuttoOneView).setText(sorts.get(i));
                    if (popTV1.getText().toString().equals(sorts.get(i))) {
                        ((RadioButton) radiobuttoOneView).setChecked(true);
                        ((RadioButton) radiobuttoOneView).setTextColor(SearchList2Activity.this.getResources().getColor(R.color.colorBlue7588FF));
                    }

                    radiobuttoOneView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Writing the label into popTV1 is what changes the sort, because
                            // getData sends popTV1's text. setText must therefore run before
                            // getData below.
                            popTV1.setText(((RadioButton) radiobuttoOneView).getText());
                            ((RadioButton) radiobuttoOneView).setChecked(true);
                            ((RadioButton) radiobuttoOneView).setTextColor(SearchList2Activity.this.getResources().getColor(R.color.colorBlue7588FF));
                            mCustomPopWindow1.dissmiss();

                            viewbg.setBackgroundColor(SearchList2Activity.this.getResources().getColor(R.color.colorWhite00));
                            getData();
                            setUpDownImg(false);
                        }
                    });
                    selectRadioGroup.addView(((RadioButton) radiobuttoOneView));//这里要强制转换

                }

                //创建并显示popWindow
                mCustomPopWindow1 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView1)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setUpDownImg(false);
                                viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));

                            }
                        })
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(srarchLayout, 0, 0);

                // viewbg dims the list behind the popup. The option click and onDismiss both set
                // it back to the transparent color.
                viewbg.setBackgroundColor(getResources().getColor(R.color.colorBlack80000000));

                break;
            case R.id.popTV2://品牌
                View contentView2 = LayoutInflater.from(this).inflate(R.layout.dialog_popup_home2, null);
                entranceIndicatorView = contentView2.findViewById(R.id.main_home_entrance_indicator);
                mPageMenuLayout = contentView2.findViewById(R.id.pagemenu);
                // Each opening fills its own list, so icons still loading from an earlier opening
                // do not add to this one.
                final List<ModelHomeEntrance> entrances = homeEntrances = new ArrayList<>();
                // Ten brands per page, with the page count rounded up. For example, 23 brands give
                // 23 / 10 = 2, plus 1 for the remainder of 3, so 3 indicator dots.
                int itemNo = 10;
                int count = brands.size() / itemNo;
                if (brands.size() % itemNo != 0) {
                    count += 1;
                }
                entranceIndicatorView.setIndicatorCount(count);


                mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                    /**
                     * 滚动到新的页面
                     *
                     * @param position 页面引索
                     */
                    @Override
                    public void onPageSelected(int position) {
                        entranceIndicatorView.setCurrentIndicator(position);
                    }
                });

                // Icons load asynchronously. Each loaded icon appends its brand to this opening's
                // list, and init111 then resets the pages with the whole list so far. Entries
                // therefore appear in the order their icons finish loading, and a brand whose icon
                // never reaches onResourceReady gets no entry.
                for (int i = 0; i < brands.size(); i++) {
                    // The anonymous target can only capture an effectively final copy of the loop
                    // index.
                    int finalI = i;
                    Glide.with(this).load(brands.get(i).getIcon()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {//使用资源的
                            entrances.add(new ModelHomeEntrance(brands.get(finalI).getTitle(), resource));
                            init111();
                        }
                    });

                }


                // The brand popup uses viewbg for dimming rather than enableBackgroundDark.
                // onDismiss restores viewbg's transparent color.
                mCustomPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView2)
                        .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));

                            }
                        })
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAsDropDown(srarchLayout, 0, 0);
                viewbg.setBackgroundColor(getResources().getColor(R.color.colorBlack80000000));
                break;
            case R.id.popTV3://筛选
                // The five flag groups come with the config; until it has arrived there is
                // nothing to filter by.
                if (flags.size() < 5) {
                    break;
                }
                // Each popup is built from scratch; only the saved date strings and the saved
                // checkbox rows carry over.
                View contentView3 = LayoutInflater.from(this).inflate(R.layout.dialog_popup_home3, null);
                LinearLayout dateLayout = contentView3.findViewById(R.id.dateLayout);
                startDateTV = contentView3.findViewById(R.id.startDateTV);
                endDateTV = contentView3.findViewById(R.id.endDateTV);
                startDateTV1 = contentView3.findViewById(R.id.startDateTV1);
                startDateTV2 = contentView3.findViewById(R.id.startDateTV2);
                endDateTV1 = contentView3.findViewById(R.id.endDateTV1);
                endDateTV2 = contentView3.findViewById(R.id.endDateTV2);
                // Saved times are restored only when a start time has been chosen. Otherwise the
                // layout's own placeholder texts stay.
                if (startDateStr != null && !startDateStr.equals("")) {
                    startDateTV.setText(startDateStr);
                    endDateTV.setText(endDateStr);
                    startDateTV1.setText(startDateStr1);
                    startDateTV2.setText(startDateStr2);
                    endDateTV1.setText(endDateStr1);
                    endDateTV2.setText(endDateStr2);
                }

                final AutoNextLineLinearLayout layout1 = contentView3.findViewById(R.id.layout1);
                final AutoNextLineLinearLayout layout2 = contentView3.findViewById(R.id.layout2);
                final AutoNextLineLinearLayout layout3 = contentView3.findViewById(R.id.layout3);
                final AutoNextLineLinearLayout layout4 = contentView3.findViewById(R.id.layout4);
                final AutoNextLineLinearLayout layout5 = contentView3.findViewById(R.id.layout5);

                // Each of the five groups gets one checkbox per value. Ids are offset by 10 per
                // group, so the third box of group 2 gets id 22. Labels are padded with spaces
                // according to their length; in this group, three-character labels get two spaces
                // on each side.
                for (int i = 0; i < flags.get(0).getValue().size(); i++) {
                    final View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(i + 10);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.weight = 1;
                    checkBoxView.setLayoutParams(params1);
                    if (flags.get(0).getValue().get(i).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(0).getValue().get(i) + "  ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(0).getValue().get(i));
                    }
                    // The check state is copied by position i from the row saved at the last
                    // confirm. The same value must therefore sit at the same index as it did then.
                    if (CheckBoxLayout1 != null) {
                        if (((CheckBox) CheckBoxLayout1.getChildAt(i)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }

                    layout1.addView(checkBoxView);
                }
                for (int i = 0; i < flags.get(1).getValue().size(); i++) {
                    final View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(i + 20);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.weight = 1;
                    checkBoxView.setLayoutParams(params1);
                    // Two-character labels get four spaces on each side, so the label is 10
                    // characters long in total.
                    if (flags.get(1).getValue().get(i).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(1).getValue().get(i) + "  ");
                    } else if (flags.get(1).getValue().get(i).length() == 2) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(1).getValue().get(i) + "    ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(1).getValue().get(i));
                    }
                    if (CheckBoxLayout2 != null) {
                        if (((CheckBox) CheckBoxLayout2.getChildAt(i)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }
                    layout2.addView(checkBoxView);
                }
                for (int i = 0; i < flags.get(2).getValue().size(); i++) {
                    final View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(i + 30);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.weight = 1;
                    checkBoxView.setLayoutParams(params1);
                    if ( flags.get(2).getValue().get(i).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(2).getValue().get(i) + "  ");
                    } else if (flags.get(2).getValue().get(i).length() == 2) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(2).getValue().get(i) + "    ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(2).getValue().get(i));
                    }
                    // "SUV" has three characters, yet it gets the four-space padding, replacing
                    // the two-space text set just above.
                    if (flags.get(2).getValue().get(i).equals("SUV")) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(2).getValue().get(i) + "    ");
                    }

                    if (CheckBoxLayout3 != null) {
                        if (((CheckBox) CheckBoxLayout3.getChildAt(i)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }
                    layout3.addView(checkBoxView);
                }
                for (int i = 0; i < flags.get(3).getValue().size(); i++) {
                    final View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(i + 40);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.weight = 1;
                    checkBoxView.setLayoutParams(params1);
                    if (flags.get(3).getValue().get(i).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(3).getValue().get(i) + "  ");
                    } else if (flags.get(3).getValue().get(i).length() == 2) {
                        ((CheckBox) checkBoxView).setText("    " + flags.get(3).getValue().get(i) + "    ");
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(3).getValue().get(i));
                    }
                    if (CheckBoxLayout4 != null) {
                        if (((CheckBox) CheckBoxLayout4.getChildAt(i)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }
                    layout4.addView(checkBoxView);
                }
                for (int i = 0; i < flags.get(4).getValue().size(); i++) {
                    final View checkBoxView = LayoutInflater.from(this).inflate(R.layout.item_checkbox_one, null);
                    checkBoxView.setId(i + 50);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.weight = 1;
                    checkBoxView.setLayoutParams(params1);
                    if (flags.get(4).getValue().get(i).length() == 3) {
                        ((CheckBox) checkBoxView).setText("  " + flags.get(4).getValue().get(i) + "  ");
                    } else if (flags.get(4).getValue().get(i).length() == 2) {
                        // In the fifth group, two-character labels get five spaces on each side,
                        // except at index 2, which gets four on the right.
                        if (i == 2) {
                            ((CheckBox) checkBoxView).setText("     " + flags.get(4).getValue().get(i) + "    ");
                        } else {
                            ((CheckBox) checkBoxView).setText("     " + flags.get(4).getValue().get(i) + "     ");
                        }
                    } else {
                        ((CheckBox) checkBoxView).setText(flags.get(4).getValue().get(i));
                    }
                    if (CheckBoxLayout5 != null) {
                        if (((CheckBox) CheckBoxLayout5.getChildAt(i)).isChecked()) {
                            ((CheckBox) checkBoxView).setChecked(true);
                        }
                    }

                    layout5.addView(checkBoxView);
                }

                // These are the popup's own views; they shadow the activity fields of the same
                // names. Tapping the popup's allLayout dismisses it.
                LinearLayout allLayout = contentView3.findViewById(R.id.allLayout);
                TextView closeTV = contentView3.findViewById(R.id.closeTV);
                TextView okTV = contentView3.findViewById(R.id.okTV);


                allLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCustomPopWindow2.dissmiss();
                    }
                });
                // Resets the saved rows, tags, brand and combined times, then fetches again.
                // Because startDateStr is now empty, the next popup also skips restoring the day
                // and time texts.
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
                        searchStr = "";
                        getData();
                    }
                });
                okTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves these five rows for the next opening, then rebuilds flagStrings
                        // from scratch in group order, first to fifth.
                        flagStrings = "";
                        CheckBoxLayout1 = layout1;//标签框
                        CheckBoxLayout2 = layout2;//标签框
                        CheckBoxLayout3 = layout3;//标签框
                        CheckBoxLayout4 = layout4;//标签框
                        CheckBoxLayout5 = layout5;//标签框
                        for (int i = 0; i < flags.get(0).getValue().size(); i++) {
                            if (((CheckBox) layout1.getChildAt(i)).isChecked()) {
                                // getText returns the label including the padding spaces added
                                // above, so each entry is trimmed before it goes into flagStrings.
                                flagStrings = flagStrings + ((CheckBox) layout1.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(1).getValue().size(); i++) {
                            if (((CheckBox) layout2.getChildAt(i)).isChecked()) {
                                flagStrings = flagStrings + ((CheckBox) layout2.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(2).getValue().size(); i++) {
                            if (((CheckBox) layout3.getChildAt(i)).isChecked()) {
                                flagStrings = flagStrings + ((CheckBox) layout3.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(3).getValue().size(); i++) {
                            if (((CheckBox) layout4.getChildAt(i)).isChecked()) {
                                flagStrings = flagStrings + ((CheckBox) layout4.getChildAt(i)).getText().toString().trim() + ",";
                            }
                        }
                        for (int i = 0; i < flags.get(4).getValue().size(); i++) {
                            if (((CheckBox) layout5.getChildAt(i)).isChecked()) {
                                // The last value of group 5 is added without a comma. Any other
                                // trailing comma is removed below. For example, checking A in
                                // group 1 and B in group 3 gives "A,B," and then "A,B".
                                if (i == flags.get(4).getValue().size() - 1) {
                                    flagStrings = flagStrings + ((CheckBox) layout5.getChildAt(i)).getText().toString().trim();
                                } else {
                                    flagStrings = flagStrings + ((CheckBox) layout5.getChildAt(i)).getText().toString().trim() + ",";
                                }
                            }
                        }

                        mCustomPopWindow2.dissmiss();
                        if (flagStrings.endsWith(",")) {
                            flagStrings = flagStrings.substring(0, flagStrings.length() - 1);
                        }
                        getData();
                        Log.e("~~====~", flagStrings);

                    }
                });
                // Passes the current times split at the space, date first and time second, which
                // needs the combined form built in onActivityResult. Request code 88 is matched in
                // onActivityResult.
                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchList2Activity.this, DateActivity.class);
                        if (startDateStr != null && !startDateStr.equals("")) {
                            intent.putExtra("startDate", startDateStr.split(" ")[0]);
                            intent.putExtra("endDate", endDateStr.split(" ")[0]);
                            intent.putExtra("startTime", startDateStr.split(" ")[1]);
                            intent.putExtra("endTime", endDateStr.split(" ")[1]);
                        }
                        startActivityForResult(intent, 88);
                    }
                });

                handleLogic(contentView3);
                // This popup fills the full height and darkens the background through its builder,
                // so viewbg is not changed. It is shown 20 px below the search bar.
                mCustomPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setView(contentView3)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .create()
                        .showAsDropDown(srarchLayout, 0, 20);

                break;
        }
    }


    /**
     * Replaces the brand pages with the full homeEntrances list. It runs once per loaded icon, so
     * the pages are rebuilt as entries arrive.
     */
    private void init111() {
        mPageMenuLayout.setPageDatas(homeEntrances, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ModelHomeEntrance>(itemView) {
                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        // Each item is a quarter of the screen width tall. For example, a 1080 px
                        // wide screen gives 270 px.
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 4f)));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, ModelHomeEntrance data, int position) {
                        entranceNameTextView.setText(data.getName());
                        entranceIconImageView.setImageDrawable(data.getResource());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //品牌
                                brandStr = data.getName();
                                // Dismisses mCustomPopWindow2, which at this point is the brand
                                // popup unless the filter popup was opened after it.
                                mCustomPopWindow2.dissmiss();//隐藏
                                getData();
                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.test_item_home_entrance;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 88 marks the date row of the filter popup. The date TextViews written below were
        // looked up when that popup was built.
        if (requestCode == 88) {
            if (data != null) {
                // The result is expected to carry a type extra. "two" clears all times and puts
                // the placeholder texts back.
                if (data.getStringExtra("type").equals("two")) {
                    startDateStr = "";
                    endDateStr = "";
                    startDateStr1 = "";
                    endDateStr1 = "";
                    startDateStr2 = "";
                    endDateStr2 = "";

                    startDateTV.setText("");
                    endDateTV.setText("");
                    startDateTV1.setText("取车时间");
                    startDateTV2.setText("请设置");
                    endDateTV1.setText("还车时间");
                    endDateTV2.setText("请设置");
                } else {
                    startDateTV.setText(data.getStringExtra("startDate") + " " + data.getStringExtra("startSFMdate"));
                    endDateTV.setText(data.getStringExtra("endDate") + " " + data.getStringExtra("endSFMdate"));
                    // Date and time are joined with a single space so that the date row can split
                    // them back into two parts.
                    startDateStr = data.getStringExtra("startDate") + " " + data.getStringExtra("startSFMdate");
                    endDateStr = data.getStringExtra("endDate") + " " + data.getStringExtra("endSFMdate");

                    // The day and time texts change only when the returned end time is not the
                    // placeholder 请设置. Otherwise the previous values stay.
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
    }


    /**
     * true shows the up arrow on popTV1 and false the down arrow.
     */
    private void setUpDownImg(boolean boo) {
        Drawable img_down = getResources().getDrawable(R.drawable.downimg);
        Drawable img_up = getResources().getDrawable(R.drawable.upimg);
        img_down.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
        // Both images are bounded with the down image's size, so switching arrows does not change
        // the label's layout.
        img_up.setBounds(0, 0, img_down.getMinimumWidth(), img_down.getMinimumHeight());
        if (boo) {//true朝上
            popTV1.setCompoundDrawables(null, null, img_up, null);
        } else {
            popTV1.setCompoundDrawables(null, null, img_down, null);
        }


    }

    /**
     * Receives every String posted on the default EventBus, on the main thread, and treats it as a
     * brand title before fetching again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        Log.d("TAG", "图标选择:" + event);
        Toast.makeText(this, event, Toast.LENGTH_LONG).show();
        brandStr = event;
        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching this instance once it
        // is destroyed.
        EventBus.getDefault().unregister(this);//注销注册
    }


}
