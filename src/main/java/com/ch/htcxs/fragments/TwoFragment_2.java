/*
 * Shows a paged list of cars in a RecyclerView and lets the user narrow it by sort order, brand,
 * flag checkboxes, city and pickup/return dates. onCreateView registers with EventBus and wires
 * the views through init, then asks for the filter config (getDataCutom) and the first page of
 * cars (getData). Every filter change writes shared fields (startDateStr, endDateStr, brandStr,
 * flagStrings, popTV1's text), sets page back to 1 and calls getData, which builds its request
 * from those fields. The three drop-down popups are built from the sorts, brands and flags lists
 * that getDataCutom fills asynchronously. Date and city picks come back through onActivityResult,
 * and brand names can also arrive as EventBus String events.
 */
package com.ch.htcxs.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.ch.htcxs.MyApplication;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.SearchListActivity;
import com.ch.htcxs.activitys.homeActivity.testsss.IndicatorView;
import com.ch.htcxs.activitys.homeActivity.testsss.ModelHomeEntrance;
import com.ch.htcxs.adpters.homeadpters.HomeMoveAdapter;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.beans.homebeans.HomeCarsConfigBean;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.DataUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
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
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.db.CitysBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the header views; onClick dispatches on the view id.
 */
public class TwoFragment_2  extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; every view lookup in init comes from it, so init must
     * run after the inflate.
     */
    View fragmenttwo_2;
    private View viewbg;
    private ImageView closeImg;
    private ImageView serchbreakImg;
    /**
     * Reassigned each time the brand popup opens, so it and mPageMenuLayout always refer to the
     * newest popup's views, which init111 fills.
     */
    private IndicatorView entranceIndicatorView;
    /**
     * init111 feeds homeEntrances into this menu; it is null until the brand popup has been opened
     * once.
     */
    private PageMenuLayout<ModelHomeEntrance> mPageMenuLayout;
    private List<ModelHomeEntrance> homeEntrances;
    private TextView noDataTV;
    /**
     * popTV1's visible text doubles as the current sort value: getData sends it as a request
     * parameter and the sort popup compares against it to pre-check a button.
     */
    private TextView popTV1,popTV2,popTV3,citysTV;
    CustomPopWindow mCustomPopWindow1;
    /**
     * Shared by the brand popup and the filter popup, so it holds whichever of the two was opened
     * last; the dismiss calls in both popups go through this field.
     */
    CustomPopWindow mCustomPopWindow2;
    CustomPopWindow mCustomPopWindow3;
    /**
     * page is 1-based; page 1 replaces the list and any higher page appends. num is the page size,
     * sent as a string (20 rows per request).
     */
    private int page=1;
    private int num=20;
    /**
     * loadedCount holds the list size from before a load-more, so the reply can scroll to the first
     * appended row.
     */
    private int loadedCount=0;
    /**
     * Pull-to-refresh and load-more container around mRvMain; its listeners only change page and
     * call getData.
     */
    private SmartRefreshLayout refreshLayout;
    //布局：
    private RecyclerView mRvMain;
    /**
     * Flag rows from the last popup confirmed with okTV, one per flag group. Null means nothing
     * has been confirmed yet or closeTV cleared it. A newly opened filter popup copies checked
     * states from these by child index.
     */
    LinearLayout   CheckBoxLayout1, CheckBoxLayout2,CheckBoxLayout3,CheckBoxLayout4,CheckBoxLayout5;
    /**
     * Views of the most recently built filter popup; onActivityResult writes to them when the date
     * picker returns, which only happens after dateLayout in that popup started it.
     */
    TextView startDateTV,endDateTV,     startDateTV1,startDateTV2,endDateTV1,endDateTV2;
    private  LinearLayout srarchLayout,allLayout,cityLayout;
    /**
     * startDateStr and endDateStr hold a date and a time separated by one space. The filter popup
     * splits them on that space, and the date picker receives the two halves separately.
     */
    String startTime="",endTime="",startDateStr="",endDateStr="",startDateStr1="",endDateStr1="", startDateStr2="",endDateStr2="";
    private String flagStrings ="",brandStr="";
    /**
     * Request code of the city picker; it must differ from the literal 88 used for the date
     * picker, because onActivityResult tells the two replies apart only by this code.
     */
    private int REQUEST_CODE_PICK_CITY=1;
    /**
     * Rows the adapter shows; page 1 replaces this reference with the parsed list, later pages add
     * to it.
     */
    List<HomeMoveListBean.DataBean.ItemsBean> mList=new ArrayList<>();
    String flag_for_androidStr= "皇途自营,6座";
    /**
     * sorts, brands and flags start empty and are replaced by getDataCutom's reply; a popup opened
     * before then shows no choices, and the filter popup does not open at all.
     */
    List<String> sorts=new ArrayList<>();
    List<HomeCarsConfigBean.DataBean.BrandsBean> brands=new ArrayList<>();
    List<HomeCarsConfigBean.DataBean.FlagsBean> flags=new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Order matters: the EventBus registration and init run before the two requests, because
     * getData reads popTV1 and writes into mRvMain and noDataTV.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       // 布局
        fragmenttwo_2 = inflater.inflate(R.layout.fragment_tow_2, container, false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on the same fragment instance while onDestroy, which unregisters, runs only once.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }

        //初始化布局
        init();
        //数据
        page=1;
        // Both requests go out at once; the car list does not wait for the config, so the sort
        // text sent on the first load is whatever popTV1 holds from the layout.
        getDataCutom();
        getData();
        return fragmenttwo_2;
    }
    /**
     * Reads the incoming flag filter from the host activity's intent, binds the header views and
     * click listeners, restores the saved city and dates, and sets up the refresh header, footer
     * and listeners.
     */
    private void init(){
        //city传来的flag

        Intent intent = getActivity().getIntent();
        // A missing extra becomes "", so flagStrings is never null when it is concatenated in okTV
        // or sent by getData.
        flagStrings =intent.getStringExtra("flagStrings")==null?"":intent.getStringExtra("flagStrings");
        //没有数据

        noDataTV=fragmenttwo_2.findViewById(R.id.noDataTV);
        allLayout=fragmenttwo_2.findViewById(R.id.allLayout);
        srarchLayout= fragmenttwo_2.findViewById(R.id.srarchLayout);
        cityLayout=fragmenttwo_2.findViewById(R.id.cityLayout);
        citysTV= fragmenttwo_2.findViewById(R.id.citysTV);
        popTV1= fragmenttwo_2. findViewById(R.id.popTV1);
        popTV2= fragmenttwo_2.findViewById(R.id.popTV2);
        popTV3=fragmenttwo_2.findViewById(R.id.popTV3);
        popTV1.setOnClickListener(this);
        popTV2.setOnClickListener(this);
        popTV3.setOnClickListener(this);
        allLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);

        viewbg=fragmenttwo_2.findViewById(R.id.viewbg);
        closeImg=fragmenttwo_2.findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);

        serchbreakImg=fragmenttwo_2.findViewById(R.id.serchbreakImg);
        serchbreakImg.setOnClickListener(this);
        mRvMain = fragmenttwo_2.findViewById(R.id.rv_main);

        //设置 RecyclerView 布局
        mRvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        //显示内容的区域
        TextView textView = new TextView(getActivity());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("内容显示区域");
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);

        // The saved city and dates seed citysTV and the date fields, so the first getData already
        // filters by the last stored pickup and return dates.
        SelectCityAndDatesBean selectCityAndDateSp = SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
        citysTV.setText(selectCityAndDateSp.getmCityStr());
        startDateStr=selectCityAndDateSp.getmStartDate();
        endDateStr=selectCityAndDateSp.getmEndDate();
        //刷新关联
        refreshLayout= fragmenttwo_2.findViewById(R.id.refreshLayout);
        ClassicsHeader mClassicsHeader = new ClassicsHeader(getActivity());
        ClassicsFooter mClassicsFooter = new ClassicsFooter(getActivity());
        // These are static fields of ClassicsHeader, so the assigned labels apply process-wide
        // rather than to mClassicsHeader alone.
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = "赶紧下拉吧";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在加载数据...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "赶紧松开吧";
        refreshLayout.setRefreshHeader(mClassicsHeader);
        refreshLayout.setRefreshFooter(mClassicsFooter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed 1000 ms delay, independent of when getData's
                // reply arrives.
                refreshlayout.finishRefresh(1000);
                page=1;
                getData();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Taken before page is increased: with 20 rows loaded, loadedCount becomes 20,
                // page 2's reply appends its rows after index 19 and scrolls to row 20.
                if(mList!=null){
                    loadedCount= mList.size();
                }
                refreshlayout.finishLoadmore(1000);
                page=page+1;
                //加载更多
                getData();
            }
        });



    }

    //拉取数据
    private void  getData(){
        HttpNet.cars_net(getActivity(), page + "",num+"","",startDateStr,endDateStr,brandStr,flagStrings,popTV1.getText().toString(),new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                if (retCode.equals("0")) {
                    Gson gson = new Gson();
                    HomeMoveListBean homeListBean = gson.fromJson(retString, HomeMoveListBean.class);
                    // An empty page beyond the first returns early, leaving the list, the adapter
                    // and noDataTV as they were.
                    if (homeListBean.getData().getItems().size() <= 0 && page > 1)
                        return;
                    // Later pages are appended one by one into the existing mList, so rows already
                    // loaded stay in place.
                    if (page > 1 && homeListBean.getData().getItems().size() > 0) {
                       for(int i=0;i<homeListBean.getData().getItems().size();i++){
                           mList.add(homeListBean.getData().getItems().get(i));
                       }
                        mRvMain.scrollToPosition(loadedCount);
                    }
                    else  if(page==1){
                        mList=homeListBean.getData().getItems();
                        mRvMain.scrollToPosition(0);
                    }
                    // noDataTV follows the size of the whole list, not of the latest page, so an
                    // empty later page never shows it.
                    if(mList.size()>0){
                        noDataTV.setVisibility(View.GONE);
                    }
                    else{

                        noDataTV.setVisibility(View.VISIBLE);
                    }
                    // A new adapter is built on every successful reply and is given the dates
                    // current at that moment, so rows reflect the latest startDateStr and
                    // endDateStr.
                    HomeMoveAdapter adapter=new  HomeMoveAdapter(getActivity(), mList,2,startDateStr,endDateStr);
                    //设置适配器
                    mRvMain.setAdapter(adapter);
                }
            }
        });
    }

    //拉取数据
    private void  getDataCutom(){
        HttpNet.carsConfig_net(getActivity(),new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                if (retCode.equals("0")) {
                    Gson gson = new Gson();
                    HomeCarsConfigBean homeListBean = gson.fromJson(retString, HomeCarsConfigBean.class);
                    sorts=homeListBean.getData().getSort();
                    brands=homeListBean.getData().getBrands();
                    flags=homeListBean.getData().getFlags();
                }
            }
        });
    }
    /**
     * Builds a click listener that dismisses the sort popup, resets popTV1's arrow and toasts a
     * label picked by radio id; any other id gives an empty tip.
     */
    private void handleLogic(View contentView) {
        /**
         * 封装方法
         */
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(mCustomPopWindow1!=null){

                    setUpDownImg(false);
                    // 关闭PopupWindow
                    mCustomPopWindow1.dissmiss();
                }
                String tip = "";
                switch (v.getId()) {
                    case R.id.radioButton1:
                        tip = "综合排序";

                        break;
                    case R.id.radioButton2:
                        tip = "价格最低";

                        break;
                    case R.id.radioButton3:
                        tip = "价格最高";

                        break;
                }


                Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
            }
        };
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.serchbreakImg:
                // Opens the search screen; this fragment's filters are not passed along.
                startActivity(new Intent(getContext(), SearchListActivity.class));
                break;
            case R.id.closeImg:
                //关闭
                getActivity().finish();
                break;
            case R.id.cityLayout:
                //选择城市
                HttpNet.cities_net(getContext(), new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retString) {
                        if (retCode.equals("0")) {
                            Gson gson = new Gson();
                            // Static fields on the picker class are set before the picker starts,
                            // so it receives both the fetched cities and the last chosen city.
                            CityPickerActivity.setCitysInfo(gson.fromJson(retString, CitysBean.class));
                            CityPickerActivity. cityStr = MyApplication.getThCitys();//传入上次选择城市，进入定位城市
                            startActivityForResult(new Intent(getContext(), CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                        }
                    }
                });
                break;
                case   R.id.popTV1:
                     // 排序
                    {
                        // Flips popTV1's arrow to up while the sort popup is open; both closing
                        // paths set it back down.
                        setUpDownImg(true);
                        LinearLayout.LayoutParams llLayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        int leftRight=20;
                        llLayoutparams.setMargins(leftRight,0,leftRight,0);
                        llLayoutparams.weight=1;
                        // 创建布局视图
                        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popup_home1, null);
                        contentView.setLayoutParams(llLayoutparams);
                        RadioGroup selectRadioGroup=contentView.findViewById(R.id.selectRadioGroup);
                        // One radio button per entry in sorts, with ids 0, 1, 2… in list order; an
                        // empty sorts list gives an empty popup.
                        for(int i=0;i<sorts.size();i++){
                            View radiobuttoOneView = LayoutInflater.from(getActivity()).inflate(R.layout.item_radiobutton_one, null);
                            radiobuttoOneView.setId(i);
                            radiobuttoOneView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            RadioButton radioButtonOne=(RadioButton)radiobuttoOneView;
                            radioButtonOne.setText(sorts.get(i));
                            // The current choice is recognised by comparing popTV1's text with the
                            // sort label, so only an exact text match is pre-checked.
                            if(popTV1.getText().toString().equals(sorts.get(i))) {
                                radioButtonOne.setChecked(true);
                                radioButtonOne.setTextColor(getResources().getColor(R.color.colorBlue7588FF));
                            }

                            radiobuttoOneView.setOnClickListener(new View.OnClickListener(){

                                @Override
                                public void onClick(View v) {
                                    popTV1.setText(radioButtonOne.getText());
                                    radioButtonOne.setChecked(true);
                                    radioButtonOne.setTextColor(getResources().getColor(R.color.colorBlue7588FF));
                                    // mCustomPopWindow1 is assigned just after this loop, but a
                                    // button can only be tapped once the popup is shown, so the
                                    // field is set by then.
                                    mCustomPopWindow1.dissmiss();
                                    // The tapped label is now popTV1's text, which getData sends
                                    // as the sort, so the list reloads from page 1.
                                    page=1;
                                    getData();
                                    setUpDownImg(false);
                                }
                            });
                            selectRadioGroup.addView(radioButtonOne);
                        }
                        // 创建PopupWindow对象
                        mCustomPopWindow1= new CustomPopWindow.PopupWindowBuilder(getActivity())
                                .setView(contentView)
                                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        setUpDownImg(false);
                                        viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));

                                    }
                                })

                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .create()
                                .showAsDropDown(srarchLayout,0,0);;
                        // viewbg darkens the area behind the popup; the onDismiss listener
                        // restores it to colorWhite00.
                        viewbg.setBackgroundColor(getResources().getColor(R.color.colorBlack80000000));
                    }
                    break;
                case   R.id.popTV2:
                   // 分类品牌
                {
                    View contentView2 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popup_home2, null);
                    entranceIndicatorView = (IndicatorView) contentView2.findViewById(R.id.main_home_entrance_indicator);
                    mPageMenuLayout = (PageMenuLayout<ModelHomeEntrance>) contentView2.findViewById(R.id.pagemenu);
                    // Each opening fills its own list, so icons still loading from an earlier opening
                    // do not add to this one.
                    final List<ModelHomeEntrance> entrances = homeEntrances = new ArrayList<>();
                    // Ten brands per page, rounded up: 23 brands give 23/10 = 2 plus 1 for the
                    // remainder, so 3 indicator dots; exactly 20 give 2.
                    int pages = brands.size()/10;
                    if (brands.size() % 10 != 0) {
                        pages++;
                    }

                    entranceIndicatorView.setIndicatorCount(pages);
                    // Keeps the indicator dot in step with the page the user swipes to.
                    mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            entranceIndicatorView.setCurrentIndicator(position);

                        }
                    });

                    // Each brand icon loads asynchronously; when one is ready its entry is added
                    // and init111 hands the whole list to the page menu again. The menu therefore
                    // grows as icons arrive, in arrival order rather than brand order, and only
                    // brands whose icon finishes loading appear.
                    for (int i=0;i< brands.size();i++) {
                        // finalI copies the loop index so the callback, which runs later, reads
                        // the brand this request was made for.
                        final int finalI = i;
                        Glide.with(getActivity())
                                .load(brands.get(i).getIcon())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        entrances.add(new ModelHomeEntrance(brands.get(finalI).getTitle(),resource));
                                        init111();

                                    }
                                });
                    }
                    // 创建PopupWindow对象
                    mCustomPopWindow2= new CustomPopWindow.PopupWindowBuilder(getActivity())
                            .setView(contentView2)
                            .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setUpDownImg(false);
                                    viewbg.setBackgroundColor(getResources().getColor(R.color.colorWhite00));

                                }
                            })
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            .create()
                            .showAsDropDown(srarchLayout,0,0);
                    viewbg.setBackgroundColor(getResources().getColor(R.color.colorBlack80000000));
                }
                       break;
                case   R.id.popTV3:
                  // 筛选
                    {
                        // The five flag groups come with the config; until it has arrived there
                        // is nothing to filter by.
                        if(flags.size()<5){
                            break;
                        }
                        // Builds the full-screen filter popup: date row, five groups of flag
                        // checkboxes, and close and confirm actions.
                        View contentView3 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popup_home3, null);
                        LinearLayout dateLayout =contentView3.findViewById(R.id.dateLayout);
                        startDateTV= contentView3.findViewById(R.id.startDateTV);
                        endDateTV= contentView3.findViewById(R.id.endDateTV);

                        startDateTV1= contentView3.findViewById(R.id.startDateTV1);
                        startDateTV2= contentView3.findViewById(R.id.startDateTV2);
                        endDateTV1= contentView3.findViewById(R.id.endDateTV1);
                        endDateTV2= contentView3.findViewById(R.id.endDateTV2);

                        /**
                         * 数据
                         */
                        if(startDateStr!=null&&!startDateStr.equals("")){
                            // For a value shaped like yyyy-MM-dd HH:mm:ss, the date part minus its
                            // first five characters gives MM-dd, which is split into month and day
                            // labels; the time part loses its last three characters, so 10:30:00
                            // shows as 10:30.
                            String sdate1=startDateStr.split(" ")[0].substring(5,startDateStr.split(" ")[0].length());
                            String sdate2=endDateStr.split(" ")[0].substring(5,endDateStr.split(" ")[0].length());
                            // The split labels are rebuilt only when both month-day parts are
                            // longer than one character; otherwise the fields keep their previous
                            // text.
                            if(sdate1.length()>1&&sdate2.length()>1){
                                startDateStr1=sdate1.split("-")[0]+"月"+sdate1.split("-")[1]+"日 "+ DataUtils.getWeek(startDateStr);
                                startDateStr2=startDateStr.split(" ")[1].substring(0,startDateStr.split(" ")[1].length()-3);
                                endDateStr1=sdate2.split("-")[0]+"月"+sdate2.split("-")[1]+"日 "+ DataUtils.getWeek(endDateStr);
                                endDateStr2=endDateStr.split(" ")[1].substring(0,endDateStr.split(" ")[1].length()-3);
                            }
                            startDateTV.setText(startDateStr);
                            endDateTV.setText(endDateStr);
                            startDateTV1.setText(startDateStr1);
                            startDateTV2.setText(startDateStr2);
                            endDateTV1.setText(endDateStr1);
                            endDateTV2.setText(endDateStr2);
                        }

                        // layout1 to layout5 receive flag groups 0 to 4 in that order, which is
                        // why the popup needs at least five groups.
                        LinearLayout  sortLayout1 =contentView3.findViewById(R.id.layout1);
                        LinearLayout  sortLayout2 =contentView3.findViewById(R.id.layout2);
                        LinearLayout  sortLayout3 =contentView3.findViewById(R.id.layout3);
                        LinearLayout  sortLayout4 =contentView3.findViewById(R.id.layout4);
                        LinearLayout  sortLayout5 =contentView3.findViewById(R.id.layout5);
                        //添加内容
                        for(int i=0;i<flags.get(0).getValue().size();i++){
                            View checkBoxOneView = LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox_one, null);
                            checkBoxOneView.setId(10+i);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight=1;
                            checkBoxOneView.setLayoutParams(layoutParams);
                            CheckBox checkBoxOne=(CheckBox)checkBoxOneView;
                            // Short labels are padded with spaces to even out the widths. The
                            // padding is trimmed off when okTV reads the text back into flagStrings.
                            if(flags.get(0).getValue().get(i).length()==3){
                                checkBoxOne.setText("  "+flags.get(0).getValue().get(i)+"  ");
                            }
                            else{
                                checkBoxOne.setText(flags.get(0).getValue().get(i));
                            }
                            // The previous checked state is copied by child index, so it carries
                            // over only while the group's values keep the same order as when it
                            // was confirmed.
                            if(CheckBoxLayout1!=null) {
                                if (((CheckBox) CheckBoxLayout1.getChildAt(i)).isChecked()) {
                                    checkBoxOne.setChecked(true);
                                }
                            }
                            sortLayout1.addView(checkBoxOneView);
                        }
                        //添加内容
                        for(int i=0;i<flags.get(1).getValue().size();i++){
                            View checkBoxOneView = LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox_one, null);
                            checkBoxOneView.setId(20+i);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight=1;
                            checkBoxOneView.setLayoutParams(layoutParams);
                            CheckBox   checkBoxOne=(CheckBox)checkBoxOneView;
                            if(flags.get(1).getValue().get(i).length()==3){
                                checkBoxOne.setText("  "+flags.get(1).getValue().get(i)+"  ");
                            }else if(flags.get(1).getValue().get(i).length()==2){
                                checkBoxOne.setText("    "+flags.get(1).getValue().get(i)+"    ");
                            }
                            else{
                                checkBoxOne.setText(flags.get(1).getValue().get(i));
                            }
                            if(CheckBoxLayout2!=null) {
                                if (((CheckBox) CheckBoxLayout2.getChildAt(i)).isChecked()) {
                                    checkBoxOne.setChecked(true);
                                }
                            }
                            sortLayout2.addView(checkBoxOneView);
                        }
                        //添加内容
                        for(int i=0;i<flags.get(2).getValue().size();i++){
                            View checkBoxOneView = LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox_one, null);
                            checkBoxOneView.setId(30+i);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight=1;
                            checkBoxOneView.setLayoutParams(layoutParams);
                            CheckBox   checkBoxOne=(CheckBox)checkBoxOneView;
                            if(flags.get(2).getValue().get(i).length()==3){
                                checkBoxOne.setText("  "+flags.get(2).getValue().get(i)+"  ");
                            }else if(flags.get(2).getValue().get(i).length()==2){
                                checkBoxOne.setText("    "+flags.get(2).getValue().get(i)+"    ");
                            }
                            else{
                                checkBoxOne.setText(flags.get(2).getValue().get(i));
                            }
                            // SUV is always shown with four spaces each side, replacing whatever
                            // padding its length gave it.
                            if( flags.get(2).getValue().get(i).equals("SUV")){
                                checkBoxOne.setText("    "+flags.get(2).getValue().get(i)+"    ");
                            }
                            if(CheckBoxLayout3!=null) {
                                if (((CheckBox) CheckBoxLayout3.getChildAt(i)).isChecked()) {
                                    checkBoxOne.setChecked(true);
                                }
                            }
                            sortLayout3.addView(checkBoxOneView);
                        }
                        //添加内容
                        for(int i=0;i<flags.get(3).getValue().size();i++){
                            View checkBoxOneView = LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox_one, null);
                            checkBoxOneView.setId(40+i);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight=1;
                            checkBoxOneView.setLayoutParams(layoutParams);
                            CheckBox   checkBoxOne=(CheckBox)checkBoxOneView;
                            if(flags.get(3).getValue().get(i).length()==3){
                                checkBoxOne.setText("  "+flags.get(3).getValue().get(i)+"  ");
                            }else if( flags.get(3).getValue().get(i).length()==2){
                                checkBoxOne.setText("    "+flags.get(3).getValue().get(i)+"    ");
                            }
                            else{
                                checkBoxOne.setText(flags.get(3).getValue().get(i));
                            }
                            if(CheckBoxLayout4!=null) {
                                if (((CheckBox) CheckBoxLayout4.getChildAt(i)).isChecked()) {
                                    checkBoxOne.setChecked(true);
                                }
                            }
                            sortLayout4.addView(checkBoxOneView);
                        }
                        //添加内容
                        for(int i=0;i<flags.get(4).getValue().size();i++){
                            View checkBoxOneView = LayoutInflater.from(getActivity()).inflate(R.layout.item_checkbox_one, null);
                            checkBoxOneView.setId(50+i);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.weight=1;
                            checkBoxOneView.setLayoutParams(layoutParams);
                            CheckBox   checkBoxOne=(CheckBox)checkBoxOneView;
                            if(flags.get(4).getValue().get(i).length()==3){
                                checkBoxOne.setText("  "+flags.get(4).getValue().get(i)+"  ");
                            }
                           else if(flags.get(4).getValue().get(i).length()==2){
                               // In the last group a two-character label gets five leading spaces,
                               // and four trailing ones only at index 2.
                               if(i==2){
                                   checkBoxOne.setText("     "+flags.get(4).getValue().get(i)+"    ");
                               }
                               else{
                                   checkBoxOne.setText("     "+flags.get(4).getValue().get(i)+"     ");
                               }

                            }
                            else{
                                checkBoxOne.setText(flags.get(4).getValue().get(i));
                            }
                            if(CheckBoxLayout5!=null) {
                                if (((CheckBox) CheckBoxLayout5.getChildAt(i)).isChecked()) {
                                    checkBoxOne.setChecked(true);
                                }
                            }
                            sortLayout5.addView(checkBoxOneView);
                        }

                        LinearLayout allLayout =contentView3.findViewById(R.id.allLayout);
                        TextView closeTV =contentView3.findViewById(R.id.closeTV);
                        TextView okTV =contentView3.findViewById(R.id.okTV);
                        // Tapping this popup's own allLayout closes it without applying anything.
                        allLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCustomPopWindow2.dissmiss();
                            }
                        });
                        // Clears every filter: checkbox state, flags, dates and brand. Then it
                        // reloads page 1 with no filters. The dates saved in SharedPreferences are
                        // not touched here.
                        closeTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mCustomPopWindow2.dissmiss();
                                CheckBoxLayout1=null;
                                CheckBoxLayout2=null;
                                CheckBoxLayout3=null;
                                CheckBoxLayout4=null;
                               CheckBoxLayout5=null;
                                flagStrings="";
                                startDateStr="";
                                endDateStr="";
                                brandStr="";
                                page=1;
                                getData();
                                mCustomPopWindow2.dissmiss();
                            }
                        });

                        // Applies the popup: its layouts become the remembered checkbox state, the
                        // date fields are read back from the text views, and the checked labels
                        // are joined into flagStrings before reloading page 1.
                        okTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                flagStrings="";
                                CheckBoxLayout1=sortLayout1;
                                CheckBoxLayout2=sortLayout2;
                                CheckBoxLayout3=sortLayout3;
                                CheckBoxLayout4=sortLayout4;
                                CheckBoxLayout5=sortLayout5;
                                    startTime=startDateTV.getText().toString();
                                    endTime=endDateTV.getText().toString();

                                startDateStr=startDateTV.getText().toString();
                                endDateStr=endDateTV.getText().toString();
                                startDateStr1=startDateTV1.getText().toString();
                                endDateStr1=  endDateTV1.getText().toString();
                                startDateStr2 =startDateTV2.getText().toString();
                                endDateStr2 =endDateTV2.getText().toString();
                                // Labels are trimmed and joined with commas across all groups:
                                // checking A in group 1 and B in group 3 builds A,B, and the
                                // trailing comma is removed below, giving A,B.
                                for(int i=0;i<flags.get(0).getValue().size();i++){
                                    if(((CheckBox) CheckBoxLayout1.getChildAt(i)).isChecked()){
                                        flagStrings+=((CheckBox) CheckBoxLayout1.getChildAt(i)).getText().toString().trim()+",";
                                    }
                                }
                                for(int i=0;i<flags.get(1).getValue().size();i++){
                                    if(((CheckBox) CheckBoxLayout2.getChildAt(i)).isChecked()){
                                        flagStrings+=((CheckBox) CheckBoxLayout2.getChildAt(i)).getText().toString().trim()+",";
                                    }
                                }
                                for(int i=0;i<flags.get(2).getValue().size();i++){
                                    if(((CheckBox) CheckBoxLayout3.getChildAt(i)).isChecked()){
                                        flagStrings+=((CheckBox) CheckBoxLayout3.getChildAt(i)).getText().toString().trim()+",";
                                    }
                                }
                                for(int i=0;i<flags.get(3).getValue().size();i++){
                                    if(((CheckBox) CheckBoxLayout4.getChildAt(i)).isChecked()){
                                        flagStrings+=((CheckBox) CheckBoxLayout4.getChildAt(i)).getText().toString().trim()+",";
                                    }
                                }
                                for(int i=0;i<flags.get(4).getValue().size();i++){
                                    if(((CheckBox) CheckBoxLayout5.getChildAt(i)).isChecked()){
                                        // Only the last value of group 5 skips its comma; the
                                        // endsWith check below removes the trailing comma in every
                                        // other case, including nothing checked in group 5.
                                        if(i==flags.get(4).getValue().size()-1){
                                            flagStrings+=((CheckBox) CheckBoxLayout5.getChildAt(i)).getText().toString().trim();
                                        }
                                       else{
                                            flagStrings+=((CheckBox) CheckBoxLayout5.getChildAt(i)).getText().toString().trim()+",";
                                        }

                                    }
                                }

                                mCustomPopWindow2.dissmiss();

                                if(flagStrings.endsWith(",")){
                                    flagStrings=flagStrings.substring(0,flagStrings.length()-1);
                                }
                                page=1;
                                getData();
                                Log.e("~~====~",flagStrings);
                            }
                        });
                        dateLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent;
                                intent = new Intent(getContext(), DateActivity.class);
                                // The stored date and time are passed separately so the picker can
                                // open on the current range; with no dates set it opens without
                                // them.
                                if(startDateStr!=null&&!startDateStr.equals("")){
                                    intent.putExtra("startDate",startDateStr.split(" ")[0]);
                                    intent.putExtra("endDate",endDateStr.split(" ")[0]);
                                    intent.putExtra("startTime",startDateStr.split(" ")[1]);
                                    intent.putExtra("endTime",endDateStr.split(" ")[1]);
                                }

                                // Request code 88 routes the picker's reply to the date branch of
                                // onActivityResult.
                                startActivityForResult(intent,88);
                            }
                        });
                        handleLogic(contentView3);
                        // mCustomPopWindow2 now refers to this popup, which is what allLayout,
                        // closeTV and okTV dismiss.
                        mCustomPopWindow2= new CustomPopWindow.PopupWindowBuilder(getActivity())

                                .enableBackgroundDark(true)
                                .setView(contentView3)
                                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                .create()
                                .showAsDropDown(srarchLayout,0,0);

                    }
                      break;
        }

    }

    /**
     * Hands homeEntrances to the page menu with one item layout; each item shows a brand name and
     * icon, and tapping it filters by that brand.
     */
    private void init111() {

        mPageMenuLayout.setPageDatas(homeEntrances, new PageMenuViewHolderCreator() {

            @Override
            public int getLayoutId() {
                int layoutId = R.layout.test_item_home_entrance;

                return layoutId;
            }
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<ModelHomeEntrance>(itemView) {

                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);

                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final ModelHomeEntrance data, int position) {

                        entranceNameTextView.setText(data.getName());
                        entranceIconImageView.setImageDrawable(data.getResource());

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The brand's display name becomes brandStr, which getData sends,
                                // so the list restarts at page 1 filtered by brand.
                                brandStr= data.getName();
                                mCustomPopWindow2.dissmiss();
                                page=1;
                                getData();
                            }
                        });
                    }
                };
            }
        });

    }

    /**
     * Handles both the date picker (code 88) and the city picker; the date branch checks only that
     * data is present, not the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择时间
        if (requestCode == 88 && data!=null) {
         String typeStr = data.getStringExtra("type");
            // A type of "two" clears the dates everywhere: fields, filter popup text and the saved
            // preference, so later loads run without dates.
            if(typeStr.equals("two")){
                startDateStr ="";
                endDateStr="";
                startDateStr1 ="";
                endDateStr1="";
                startDateStr2 ="";
                endDateStr2="";
                startTime="";
                endTime="";
                startDateTV.setText("");
                endDateTV.setText("");
                startDateTV1.setText("取车时间");
                startDateTV2.setText("请设置");
                endDateTV1.setText("还车时间");
                endDateTV2.setText("请设置");

                SelectCityAndDatesBean selectCityAndDateSp = SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
                selectCityAndDateSp.setmStartDate("");
                selectCityAndDateSp.setmEndDate("");
                SharedPreferenceUtils.setSelectCityAndDateSp(getActivity(), selectCityAndDateSp);
            }else{
                System.out.println("~~~~~~~~~~~`"+startDateStr);
                startDateTV.setText(data.getStringExtra("startDate")+" "+data.getStringExtra("startSFMdate"));
                endDateTV.setText(data.getStringExtra("endDate")+" "+data.getStringExtra("endSFMdate"));

                // The picker's date and time halves are joined with one space, the same shape the
                // filter popup and dateLayout later split apart, and are saved for the next init.
                startDateStr=data.getStringExtra("startDate")+" "+data.getStringExtra("startSFMdate");
                endDateStr=data.getStringExtra("endDate")+" "+data.getStringExtra("endSFMdate");
                SelectCityAndDatesBean selectCityAndDateSp = SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
                selectCityAndDateSp.setmStartDate(startDateStr);
                selectCityAndDateSp.setmEndDate(endDateStr);
                SharedPreferenceUtils.setSelectCityAndDateSp(getActivity(), selectCityAndDateSp);
                System.out.println("~~~~~~~~~~~`"+startDateStr);


                // The split day and time labels are updated only when the picker reports a real
                // return time rather than the 请设置 placeholder.
                if(!data.getStringExtra("breakEndTime").equals("请设置")){
                    startDateTV1.setText(data.getStringExtra("breakStartDay"));
                    startDateTV2.setText(data.getStringExtra("breakStartTime"));

                    startDateStr1=data.getStringExtra("breakStartDay");
                    startDateStr2=data.getStringExtra("breakStartTime");
                    endDateTV1.setText(data.getStringExtra("breakEndDay"));
                    endDateTV2.setText(data.getStringExtra("breakEndTime"));
                    endDateStr1=data.getStringExtra("breakEndDay");
                    endDateStr2=data.getStringExtra("breakEndTime");
                }
            }

        }

        // The picked city is shown and stored in MyApplication, where the city picker reads it the
        // next time it opens; the list is not reloaded here.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                citysTV.setText(city);
                MyApplication.setThCitys(city);
            }
        }
    }

    /**
     * Puts the up or down arrow on the right of popTV1.
     */
    private void setUpDownImg(boolean ifUp) {
        Drawable downImg= getResources().getDrawable(R.drawable.downimg);
        Drawable upImg= getResources().getDrawable(R.drawable.upimg);
        // 调用 Drawable 的 setBounds() 方法 , 经过处理后必须调用这个方法, 否则图片不显示 !!!
        downImg.setBounds(0,0,downImg.getMinimumWidth(),downImg.getMinimumHeight());
        // Both arrows use the down image's size, so swapping them does not shift popTV1's text.
        upImg.setBounds(0,0,downImg.getMinimumWidth(),downImg.getMinimumHeight());
        if(ifUp){
            popTV1.setCompoundDrawables(null, null, upImg, null);
        }
        else{
            popTV1.setCompoundDrawables(null, null, downImg, null);
        }
    }

    /**
     * Delivered on the main thread because it changes the list; any String posted on the default
     * EventBus is taken as a brand filter and reloads page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String brandsStr) {
        Log.d("TAG", "图标选择:"+brandsStr);
        Toast.makeText(getActivity(), brandsStr, Toast.LENGTH_LONG).show();
        brandStr= brandsStr;
        page=1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the guarded registration in onCreateView, so a fragment that never registered
        // does not call unregister.
        if (EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().unregister(this);
        }
    }


}
