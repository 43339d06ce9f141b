/*
 * Shows one rental car's detail page and lets the user pick rental dates, share the car or go on
 * to order it. onCreate runs init, which sets the start and end date strings from the intent or
 * saved preferences, and then getDatas, which sends the car id and those dates to HttpNet.car_net.
 * On return code "0" it fills the pager, banner, text, flags and three lists, then requests the
 * calendar, whose reply addDay turns into a seven-day strip. Strip taps open DateActivity with
 * request code 88, and onActivityResult stores the chosen dates and refetches only the text and
 * flags.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.app.Instrumentation;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.homeActivity.orders.HomeOrder_xiadan_Activity;
import com.ch.htcxs.adpters.GlideImageLoader;
import com.ch.htcxs.adpters.homeadpters.HomeMoveGridInfoAdapter;
import com.ch.htcxs.adpters.homeadpters.HomeMoveGridParamsInfoAdapter;
import com.ch.htcxs.adpters.homeadpters.HomeMoveInfoAdapter;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.beans.VideoInfo;
import com.ch.htcxs.beans.homebeans.HomeDateBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.ch.htcxs.utils.DataUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.jia.jsplayer.listener.OnVideoControlListener;
import com.jia.jsplayer.utils.DisplayUtils;
import com.jia.jsplayer.video.JsPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SocializeUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

/**
 * 搬家详情页--租车详情
 */
public class HomeMoveInfoActivity extends BaseActivity implements View.OnClickListener, ScrollViewListeners {


    /**
     * Header bar over the pager. onScrollChanged switches it between a transparent style and a
     * white style as the page scrolls.
     */
    private LinearLayout topLayout;
    /**
     * Hidden in landscape and shown again in portrait by onConfigurationChanged, so the pager can
     * fill the screen.
     */
    private LinearLayout bottomLayout;
    private ObservableScrollView mScrollView;
    private ImageView closeImg;
    private ImageView shareImg;
    private LinearLayout paramsAllLayout;
    private LinearLayout paramsLayout;
    private RelativeLayout paramsRelativeLayoutLayout;
    /**
     * Shown by shareListener when a share starts and closed when the share ends, fails or is
     * cancelled.
     */
    private ProgressDialog dialog;
    private LinearLayout dateAllLayout;
    private LinearLayout dateLayout;
    private LinearLayout ruleAllLayout;
    private LinearLayout ruleLayout;
    private RelativeLayout ruleRelativeLayout;
    private RecyclerView mRvMain0;
    private RecyclerView mRvMain;
    private RecyclerView mRvMain2;
    private ViewPager viewpagerVP;
    private TextView titleTV;
    private TextView brandandyearTV;
    private TextView priceTV;
    private TextView descriptionTV;
    private LinearLayout viewLayout;
    private TextView bannerNumTV;
    private LinearLayout weekLayout;
    private LinearLayout dayImgLayout;
    private LinearLayout dayLayout;
    private Banner banner;
    private TextView flagsTV;
    LinearLayout flagLayout;
    private LinearLayout allLayout;
    private TextView submitTV;
    /**
     * Image URLs for the banner. lunbo only appends to this list, once after each successful first
     * load.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Taken from the "carId" extra in getDatas. It is sent with every car request and passed on to
     * the params adapter, the params page and the order page.
     */
    String carIdStr = "";
    /**
     * The "image" extra from the launching screen, forwarded unchanged to the order page.
     */
    String imageStr = "";
    /**
     * Brand, model and year line built by info. onScrollChanged shows it as the header title once
     * the page has scrolled past 300.
     */
    String titleStrs = "";
    /**
     * Starts as an empty bean, so getData() returns null until the first reply arrives. onClick
     * and onStop check for that null before they read the car or share data.
     */
    HomeCarInfoBean homeCarInfoBean = new HomeCarInfoBean();

    /**
     * Cover image URL for the video. It is set before the pager adapter is installed, so
     * instantiateItem can load it into each player it builds.
     */
    String svideo_coverStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order. init must come before getDatas, because init sets
        // mStartDate and mEndDate, and getDatas sends them with the first car request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_move_info);
        setbg.setAndroidNativeLightStatusBarsss(HomeMoveInfoActivity.this, false);
        //动态权限适配6.0
        if (Build.VERSION.SDK_INT >= 23) {
            // The result arrives in onRequestPermissionsResult, which only calls super, so nothing
            // on this page waits for or depends on the answer.
            requestPermissions(new String[]{
                    WRITE_EXTERNAL_STORAGE,
                    READ_PHONE_STATE, READ_EXTERNAL_STORAGE}, 123);
        }
        init();
        getDatas();
    }

    // 如果手机内存不足，Activity可能会被回收，onSaveInstanceState是在回收Activity之前保存数据，onRestoreInstanceState就是在重新显示Activity时，将之前保存的数据进行恢复
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Only calls super. Fields such as mStartDate are not restored here, and onCreate rebuilds
        // them from the intent and preferences.
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Finds the views and attaches the click and scroll listeners. The params grid uses 4 columns,
     * the rules grid 3, and the evaluations a vertical list. It then fills the share platform list
     * and resolves the rental dates for the chosen tab.
     */
    private void init() {
        bottomLayout = findViewById(R.id.bottomLayout);
        mScrollView = findViewById(R.id.mScrollView);
        mScrollView.setScrollViewListener(this);
        topLayout = findViewById(R.id.topLayout);
        titleTV = findViewById(R.id.titleTV);
        dialog = new ProgressDialog(HomeMoveInfoActivity.this);
        closeImg = findViewById(R.id.closeImg);
        closeImg.setOnClickListener(this);
        shareImg = findViewById(R.id.shareImg);
        shareImg.setOnClickListener(this);
        submitTV = findViewById(R.id.submitTV);
        submitTV.setOnClickListener(this);
        paramsAllLayout = findViewById(R.id.paramsAllLayout);
        paramsAllLayout.setOnClickListener(this);
        paramsLayout = findViewById(R.id.paramsLayout);
        paramsLayout.setOnClickListener(this);
        paramsRelativeLayoutLayout = findViewById(R.id.paramsRelativeLayoutLayout);
        dateAllLayout = findViewById(R.id.dateAllLayout);
        dateAllLayout.setOnClickListener(this);
        dateLayout = findViewById(R.id.dateLayout);
        dateLayout.setOnClickListener(this);
        ruleAllLayout = findViewById(R.id.ruleAllLayout);
        ruleAllLayout.setOnClickListener(this);
        ruleLayout = findViewById(R.id.ruleLayout);
        ruleLayout.setOnClickListener(this);
        ruleRelativeLayout = findViewById(R.id.ruleRelativeLayout);
        mRvMain0 = findViewById(R.id.rv_main0);
        mRvMain = findViewById(R.id.rv_main);
        mRvMain2 = findViewById(R.id.rv_main2);
        mRvMain0.setLayoutManager(new GridLayoutManager(HomeMoveInfoActivity.this, 4));
        mRvMain.setLayoutManager(new GridLayoutManager(HomeMoveInfoActivity.this, 3));
        mRvMain2.setLayoutManager(new LinearLayoutManager(HomeMoveInfoActivity.this));
        // 分享平台
        platforms.add(SHARE_MEDIA.WEIXIN.toSnsPlatform());
        platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform());
        platforms.add(SHARE_MEDIA.SINA.toSnsPlatform());
        platforms.add(SHARE_MEDIA.QQ.toSnsPlatform());

        brandandyearTV = findViewById(R.id.brandandyearTV);
        priceTV = findViewById(R.id.priceTV);
        descriptionTV = findViewById(R.id.descriptionTV);
        viewLayout = findViewById(R.id.viewLayout);
        bannerNumTV = findViewById(R.id.bannerNumTV);
        viewpagerVP = findViewById(R.id.viewpagerVP);
        banner = findViewById(R.id.banner);
        weekLayout = findViewById(R.id.weekLayout);
        weekLayout.setOnClickListener(this);
        dayImgLayout = findViewById(R.id.dayImgLayout);
        dayLayout = findViewById(R.id.dayLayout);
        flagLayout = findViewById(R.id.flagLayout);
        allLayout = findViewById(R.id.allLayout);


        //切换选项  tabInt 1：日租/跨城租，2：长期租
        String typeIntStr = "";
        // 接收tabInt
        Intent intent2 = getIntent();
        // A missing "typeInt" extra falls back to "1", the day or cross-city tab. Any value other
        // than "2" takes the same path.
        if (intent2.getStringExtra("typeInt") == null) {
            typeIntStr = "1";
        } else {
            typeIntStr = intent2.getStringExtra("typeInt");
        }
        if (typeIntStr.equals("2")) { //长期租
            System.out.println("typeIntStr==2"+mStartDate);
            SelectCityAndDatesBean selectCityAndDatesBean= SharedPreferenceUtils.getSelectCityAndDateSp(HomeMoveInfoActivity.this);
            //获取时间
            if(!selectCityAndDatesBean.getmStartDate().equals("")){
                mStartDate = selectCityAndDatesBean.getmStartDate();
                mEndDate = selectCityAndDatesBean.getmEndDate();
            }

        } else {//日租/跨城租
            //获取时间入参，格式为 "日期 时间"
            Intent intent3 = getIntent();
            // The dates are taken only when a non-empty start extra is present. Otherwise both
            // stay "", which later callers read as no dates chosen.
            if (intent3.getStringExtra("startDateStr") != null && !intent3.getStringExtra("startDateStr").equals("")) {
                mStartDate = intent3.getStringExtra("startDateStr");
                mEndDate = intent3.getStringExtra("endDateStr");
            }
        }
    }

    /**
     * Comma-joined calendar dates built by getDataDate. Entry j lines up with entry j of type, and
     * both strings are also passed unchanged to DateActivity.
     */
    String date = "";
    /**
     * Comma-joined day states that line up with date. addDay reads "1" as not rentable and "2" as
     * a second marked state.
     */
    String type = "";


    /**
     * Builds three rows of seven cells: weekday labels, day numbers and status images. Every cell
     * opens DateActivity the same way. It is called only from the calendar callback, so date and
     * type are already filled in, or still "" if that request failed.
     */
    private void addDay() {
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.weight = 1;

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);


        // Weekday labels come from DataUtils.get7week2. Every label shares one weighted layout
        // params object, so the seven cells split the row evenly.
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(mLayoutParams);
            textView.setText(DataUtils.get7week2().get(i));
            weekLayout.addView(textView);
            // Builds the DateActivity intent from the date and type strings. When a start date is
            // set, it also adds start and end dates and times, and both typeInt branches add the
            // same four extras. The chosen range comes back in onActivityResult under request code
            // 88.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换选项  tabInt 1：日租/跨城租，2：长期租
                    String typeIntStr = "";
                    // 接收tabInt
                    Intent intent2 = getIntent();
                    if (intent2.getStringExtra("typeInt") == null) {
                        typeIntStr = "1";
                    } else {
                        typeIntStr = intent2.getStringExtra("typeInt");
                    }
                    Intent intent = new Intent(HomeMoveInfoActivity.this, DateActivity.class);
                    intent.putExtra("date",date);
                    intent.putExtra("type",type);
                    if (typeIntStr.equals("2")) { //长期租
                        System.out.println("typeIntStr==2"+mStartDate);
                        if (!mStartDate.equals("")) {
                            // Each value must hold a space. For "A B", index 0 gives the date "A"
                            // and index 1 gives the time "B". A value with no space makes index 1
                            // throw ArrayIndexOutOfBoundsException.
                            intent.putExtra("startDate", mStartDate.split(" ")[0]);
                            intent.putExtra("endDate", mEndDate.split(" ")[0]);
                            intent.putExtra("startTime", mStartDate.split(" ")[1]);
                            intent.putExtra("endTime", mEndDate.split(" ")[1]);
                        }
                    } else {//日租/跨城租
                        System.out.println("typeIntStr==1"+mStartDate);
                        if (!mStartDate.equals("")) {
                            intent.putExtra("startDate", mStartDate.split(" ")[0]);
                            intent.putExtra("endDate", mEndDate.split(" ")[0]);
                            intent.putExtra("startTime", mStartDate.split(" ")[1]);
                            intent.putExtra("endTime", mEndDate.split(" ")[1]);
                        }
                    }
                    startActivityForResult(intent, 88);
                }
            });
        }
        // dates holds the seven date strings that are compared against the entries of the calendar
        // string. The two split arrays must have the same length, which getDataDate ensures by
        // appending one date and one type for each item.
        List<String> dates = DataUtils.get7date();
        String[] strings = date.split(",");
        String[] typeStrings = type.split(",");
        //循环七天的周日历
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(this);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(mLayoutParams);
            // The first cell always reads "today" in blue. The remaining six show
            // DataUtils.getSevendate values in dark text.
            if (i == 0) {
                textView.setText("今");
                textView.setTextColor(getResources().getColor(R.color.colorBlue7588FF));
            } else {
                textView.setText( DataUtils.getSevendate().get(i) + "");
                textView.setTextColor(getResources().getColor(R.color.colorBlack333333));
            }
            dayLayout.addView(textView);
            // Same DateActivity launch as the weekday cells, so tapping any day number starts the
            // same date picker.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换选项  tabInt 1：日租/跨城租，2：长期租
                    String typeIntStr = "";
                    // 接收tabInt
                    Intent intent2 = getIntent();
                    if (intent2.getStringExtra("typeInt") == null) {
                        typeIntStr = "1";
                    } else {
                        typeIntStr = intent2.getStringExtra("typeInt");
                    }
                    Intent intent = new Intent(HomeMoveInfoActivity.this, DateActivity.class);
                    intent.putExtra("date",date);
                    intent.putExtra("type",type);
                    if (typeIntStr.equals("2")) { //长期租
                        System.out.println("typeIntStr==2"+mStartDate);
                        if (!mStartDate.equals("")) {
                            intent.putExtra("startDate", mStartDate.split(" ")[0]);
                            intent.putExtra("endDate", mEndDate.split(" ")[0]);
                            intent.putExtra("startTime", mStartDate.split(" ")[1]);
                            intent.putExtra("endTime", mEndDate.split(" ")[1]);
                        }
                    } else {//日租/跨城租
                        System.out.println("typeIntStr==1"+mStartDate);
                        if (!mStartDate.equals("")) {
                            intent.putExtra("startDate", mStartDate.split(" ")[0]);
                            intent.putExtra("endDate", mEndDate.split(" ")[0]);
                            intent.putExtra("startTime", mStartDate.split(" ")[1]);
                            intent.putExtra("endTime", mEndDate.split(" ")[1]);
                        }
                    }
                    startActivityForResult(intent, 88);
                }
            });
        }
        // For each day, the calendar arrays are scanned for a matching date. A match with type "1"
        // or "2" sets its background and stops the scan, and any other iteration sets the default
        // datebg. For example, with date "A,B", type "1,2" and the day equal to "B", j=0 sets
        // datebg and j=1 sets dayotherbg.
        for (int i = 0; i < 7; i++) {
            ImageView imageView = new ImageView(this);
            for (int j = 0; j < strings.length; j++) {
                if (strings[j].equals(dates.get(i))) {
                    if (typeStrings[j].equals("1")) { //1不可租
                        imageView.setLayoutParams(mLayoutParams);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.daynobg));
                        // Index i of dayLayout is the number cell for the same day, because the
                        // day row above was filled in the same order before this loop.
                        TextView textView = (TextView) dayLayout.getChildAt(i);
                        textView.setTextColor(getResources().getColor(R.color.colorGray999999));
                        break;
                    } else if (typeStrings[j].equals("2")) {
                        imageView.setLayoutParams(mLayoutParams);
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.dayotherbg));
                        break;
                    }
                }
                imageView.setLayoutParams(mLayoutParams);
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.datebg));
            }
            // The image row is added in the same order as the label and number rows, so column i
            // of all three rows is the same day.
            dayImgLayout.addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //切换选项  tabInt 1：日租/跨城租，2：长期租
                    String typeIntStr = "";
                    // 接收tabInt
                    Intent intent2 = getIntent();
                    if (intent2.getStringExtra("typeInt") == null) {
                        typeIntStr = "1";
                    } else {
                        typeIntStr = intent2.getStringExtra("typeInt");
                    }
                    Intent intent = new Intent(HomeMoveInfoActivity.this, DateActivity.class);
                    intent.putExtra("date",date);
                    intent.putExtra("type",type);
                    if (typeIntStr.equals("2")) { //长期租
                        System.out.println("typeIntStr==2"+mStartDate);
                        if (!mStartDate.equals("")) {
                            intent.putExtra("startDate", mStartDate.split(" ")[0]);
                            intent.putExtra("endDate", mEndDate.split(" ")[0]);
                            intent.putExtra("startTime", mStartDate.split(" ")[1]);
                            intent.putExtra("endTime", mEndDate.split(" ")[1]);
                        }
                    } else {//日租/跨城租
                        System.out.println("typeIntStr==1"+mStartDate);
                        if (!mStartDate.equals("")) {
                            intent.putExtra("startDate", mStartDate.split(" ")[0]);
                            intent.putExtra("endDate", mEndDate.split(" ")[0]);
                            intent.putExtra("startTime", mStartDate.split(" ")[1]);
                            intent.putExtra("endTime", mEndDate.split(" ")[1]);
                        }
                    }
                    startActivityForResult(intent, 88);
                }
            });
        }

        for (int i = 0; i < dates.size(); i++) {
            System.out.println("往后七天时间===" + dates.get(i));
        }

        System.out.println("不可租用的时间===" + date);
    }

    /**
     * Binds the 4-column params grid. Unlike the other two adapters, it receives the whole bean
     * and the car id as well as the params list.
     */
    private void getData0(HomeCarInfoBean carListBean) {
        HomeMoveGridParamsInfoAdapter paramsAdapter = new HomeMoveGridParamsInfoAdapter(HomeMoveInfoActivity.this, carListBean.getData().getCar().getParams(),carListBean,carIdStr);
        mRvMain0.setAdapter(paramsAdapter);
    }

    /**
     * Binds the 3-column rules grid with the car's rules list from the same reply.
     */
    private void getData1(HomeCarInfoBean carListBean) {
        HomeMoveGridInfoAdapter homeMoveGridInfoAdapter = new HomeMoveGridInfoAdapter(HomeMoveInfoActivity.this, carListBean.getData().getCar().getRules());
        mRvMain.setAdapter(homeMoveGridInfoAdapter);
    }

    /**
     * Binds the evaluations list. Like getData0 and getData1, it assumes getData().getCar() is
     * non-null in a successful reply.
     */
    private void getData2(HomeCarInfoBean carListBean) {
        HomeMoveInfoAdapter homeMoveInfoAdapter = new HomeMoveInfoAdapter(HomeMoveInfoActivity.this, carListBean.getData().getCar().getEvaluations());
        mRvMain2.setAdapter(homeMoveInfoAdapter);
    }


    // 请求网络，获取数据
    private void getDatas() {
        SharedPreferenceUtils.getSelectCityAndDateSp(HomeMoveInfoActivity.this);

        // The list is created before the request starts. The pager adapter reads it for its page
        // count and its page contents.
        bannerList = new ArrayList<>();
        // 接收carId
        Intent intent = getIntent();
        carIdStr = intent.getStringExtra("carId");
        imageStr = intent.getStringExtra("image");
        // Sends the dates that init resolved, which may both be "". A reply that does not carry
        // code "0" leaves the page unfilled and skips the calendar request.
        HttpNet.car_net(HomeMoveInfoActivity.this, carIdStr, mStartDate, mEndDate, new NetListener() {
            @Override
            public void getRetCodeString(String retcode, String retString) {
                if (retcode.equals("0")) {
                    Gson gson = new Gson();
                    homeCarInfoBean = gson.fromJson(retString, HomeCarInfoBean.class);
                    // A non-empty video URL is added first, so page 0 is the video, followed by
                    // the images in reply order.
                    if(!homeCarInfoBean.getData().getCar().getVideo().equals("")){
                        bannerList.add(homeCarInfoBean.getData().getCar().getVideo());
                        svideo_coverStr = homeCarInfoBean.getData().getCar().getVideo_cover();
                    }
                    for (int i = 0; i < homeCarInfoBean.getData().getCar().getImages().size(); i++) {
                        bannerList.add(homeCarInfoBean.getData().getCar().getImages().get(i));
                    }

                    // The adapter is installed only after bannerList is filled, so getCount sees
                    // the final size.
                    viewpagerVP.setAdapter(new loadVideoAndImageAdapter());
                    // Page 0 is current when the adapter is first set. With one video and three
                    // images, the counter reads "1/4".
                    bannerNumTV.setText("1" + "/" + bannerList.size());
                    // 轮播
                    lunbo(homeCarInfoBean);
                    // 车辆详情  标签：起租价 xx 、图片右边基础信息
                    info(homeCarInfoBean);
                    // 参数 、 使用规则、评价
                    getData0(homeCarInfoBean);
                    getData1(homeCarInfoBean);
                    getData2(homeCarInfoBean);
                    //请求网络,日历
                    getDataDate();
                }
            }
        });

        // Attached right away rather than in the callback. It only fires once the adapter has
        // pages, and by then bannerList is non-empty.
        viewpagerVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                Log.d("ViewPager", "onPageScrolled————>    position：" + i + "    positionOffest：" + v + "    positionOffsetPixels：" + i1);
            }

            @Override
            public void onPageSelected(int i) {
                Log.d("ViewPager", "onPagerSelected————>    position：" + i);
                // Maps the unbounded pager position back to a 1-based slot. With 4 entries,
                // position 5 gives 5 % 4 + 1 = 2, so the counter shows "2/4".
                int mCurrentPosition = i % bannerList.size() + 1;
                bannerNumTV.setText(mCurrentPosition + "/" + bannerList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                Log.d("ViewPager", "onPageScrollStateChanged————>    state：" + i);
            }

        });
    }

    /**
     * Builds each page on demand from bannerList. Entries containing ".mp4" become a JsPlayer, and
     * every other entry becomes a Glide-loaded ImageView.
     */
    private class loadVideoAndImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A null or empty list yields no pages. Otherwise the count is effectively endless, so
            // the user can keep swiping in either direction, and both instantiateItem and
            // onPageSelected wrap positions with a modulo.
            return bannerList == null || bannerList.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned. That works because each page object
            // is the view itself, which isViewFromObject relies on.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps the large pager position into the list. With 4 entries, position 9 maps to
            // index 1.
            int m = position % bannerList.size();
            final String mVideoUrl = bannerList.get(m);
            // A plain substring test: any URL that contains ".mp4" anywhere is shown in a player,
            // and every other URL is treated as an image.
            boolean isVideo = mVideoUrl.contains(".mp4");
            // 不包含视频
            if (!isVideo) {
                ImageView imageView = new ImageView(HomeMoveInfoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Loads with the application context, so Glide ties this request to the
                // application's lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load(mVideoUrl).into(imageView);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mLayoutParams.setMargins(0, 0, 0, 0);
                imageView.setLayoutParams(mLayoutParams);
                container.addView(imageView);
                return imageView;

            } else {
                // Only the most recently instantiated player is kept in this field. onStop,
                // onDestroy and onBackPressed act on that one only; the page's own play button and
                // cover act on its own player.
                final JsPlayer player = new JsPlayer(HomeMoveInfoActivity.this);
                jsPlayer = player;
                // The start action plays this page's own player, and the full-screen action flips
                // the screen orientation through DisplayUtils. The retry and back actions do
                // nothing here.
                jsPlayer.setOnVideoControlListener(new OnVideoControlListener() {
                    @Override
                    public void onStartPlay() {
                        player.startPlay();
                    }

                    @Override
                    public void onFullScreen() {

                        DisplayUtils.toggleScreenOrientation(HomeMoveInfoActivity.this);

                    }

                    @Override
                    public void onRetry(int errorType) {

                    }

                    @Override
                    public void onBack() {

                    }
                });
                // The cover arrives asynchronously and is set on this page's player when ready,
                // using the cover URL saved from the reply.
                Glide.with(HomeMoveInfoActivity.this).load(svideo_coverStr).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        player.setshowBgsrc(resource);
                    }
                });

                // The video has an empty title and uses the entry's URL as its path.
                jsPlayer.setPath(new VideoInfo("", mVideoUrl));

                container.addView(jsPlayer);

                return jsPlayer;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the page view, so a view matches only its own page.
            return view == o;
        }

    }

    /**
     * Video URL (when present) followed by image URLs. Pages and the "n/total" counter are both
     * derived from it.
     */
    ArrayList<String> bannerList;


    /**
     * Last player created by the pager. onStop, onDestroy and onBackPressed use this field.
     */
    JsPlayer jsPlayer;

    //轮播
    private void lunbo(HomeCarInfoBean carListBean) {
        //循环添加图片
        for (int i = 0; i < carListBean.getData().getCar().getImages().size(); i++) {
            images.add(carListBean.getData().getCar().getImages().get(i));
        }
        //设置图片加载器(你可以自定义重写displayImage方法,使用最适合你的框架处理图片)
        banner.setImageLoader(new GlideImageLoader());
        //设置图片资源
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 车辆详情  标签：起租价 xx 、图片右边基础信息
     *
     * @param carListBean
     */
    private void info(HomeCarInfoBean carListBean) {
        HomeCarInfoBean.DataBean.CarBean carBean = carListBean.getData().getCar();
        brandandyearTV.setText(carBean.getBrand() + "  " + carBean.getModel() + " " + carBean.getYear() + "年");
        titleStrs = carBean.getBrand() + "  " + carBean.getModel() + " " + carBean.getYear() + "年";
        priceTV.setText("" + carBean.getPrice());
        descriptionTV.setText(carBean.getDescription());
        if (carBean.getFlags() != null && carBean.getFlags().size() > 0) {
            for (int i = 0; i < carBean.getFlags().size(); i++) {
                TextView textView = new TextView(HomeMoveInfoActivity.this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                //对已经创建好的view设置margin时使用。
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // These margin and padding values are raw pixels, not dp, so chips look smaller on
                // denser screens.
                mLayoutParams.setMargins(10, 10, 10, 10);
                textView.setLayoutParams(mLayoutParams);
                textView.setPadding(25, 5, 25, 5);
                textView.setTextSize(10);
                textView.setText(carBean.getFlags().get(i));
                // One exact flag text gets white text on a dark background. Every other flag keeps
                // the default text color on a lighter background.
                if (carBean.getFlags().get(i).equals("皇途自营")) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackgroundResource(R.drawable.bg_checkbox_one_black28);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_checkbox_one_ffce8f);
                }

                flagLayout.addView(textView);
            }
        }
    }

    /**
     * 结束界面 数据回显
     */
    @Override
    protected void onStop() {
        // onStop also runs when this page is covered by DateActivity, the params page or the order
        // page, so the rules list is posted each time that happens once data has loaded.
        super.onStop();
        if (homeCarInfoBean.getData() != null) {
            EventBus.getDefault().post(homeCarInfoBean.getData().getCar().getRules());

        }

        // Stops only the player in jsPlayer, the one most recently built by the pager.
        if (jsPlayer != null) {
            jsPlayer.onStop();
        }
    }

    /**
     * Filled in init in a fixed order, and indexed by the share methods. An index outside 0 to 3
     * throws IndexOutOfBoundsException.
     */
    public ArrayList<SnsPlatform> platforms = new ArrayList<SnsPlatform>();
    /**
     * Ties the progress dialog to a share's lifetime. It opens on start, closes on result, error
     * or cancel, and a cancel also shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(dialog);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(HomeMoveInfoActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Shares a web link with a title, a thumbnail made from shareBitmap and a description. type
     * picks the target from platforms, and shareListener drives the progress dialog.
     */
    public void shareUrl(int type, String url, String msg, Bitmap shareBitmap,String title) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, shareBitmap);
        web.setThumb(image);
        web.setDescription(msg);//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(platforms.get(type).mPlatform)
                .setCallback(shareListener)
                .share();
    }

    //qq的
    public void qqshareUrl(int type, String url, String msg, Bitmap shareBitmap,String title) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        UMImage image = new UMImage(this, shareBitmap);
        web.setThumb(image);
        web.setDescription(msg);//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(platforms.get(type).mPlatform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 功  能：将 Drawable 转成 Bitmap
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable would not know the area to draw into. Setting them to the
        // full bitmap makes draw fill it.
        drawable.setBounds(0, 0, width, height);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Share popup created on each share tap in onClick. Each of its buttons dismisses it.
     */
    CustomPopWindow mCustomPopWindow1;

    /**
     * 自定义分享view
     *
     * @param contentView
     */
    private void handleLogic(final View contentView, final String urlStr, final String Description, final String imgStr,final String titleStr) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCustomPopWindow1 != null) {
                    mCustomPopWindow1.dissmiss();


                }

                switch (view.getId()) {
                    case R.id.weixinTV:
                        // The load is bound to contentView. The share starts only after
                        // onResourceReady, so a failed image load sends nothing.
                        Glide.with(contentView).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(0, urlStr, Description, drawableToBitmap(resource),titleStr);
                            }
                        });
                        break;
                    case R.id.pyqTV:
                        Glide.with(contentView).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(1, urlStr, Description, drawableToBitmap(resource),titleStr);
                            }
                        });
                        break;
                    case R.id.weiboTV:
                        Glide.with(contentView).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                shareUrl(2, urlStr, Description, drawableToBitmap(resource),titleStr);
                            }
                        });
                        break;
                    case R.id.qqTV:
                        Glide.with(contentView).load(imgStr).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                qqshareUrl(3, urlStr, Description, drawableToBitmap(resource),titleStr);
                            }
                        });
                        break;

                }
            }
        };

        contentView.findViewById(R.id.weixinTV).setOnClickListener(listener);
        contentView.findViewById(R.id.pyqTV).setOnClickListener(listener);
        contentView.findViewById(R.id.weiboTV).setOnClickListener(listener);
        contentView.findViewById(R.id.qqTV).setOnClickListener(listener);
        contentView.findViewById(R.id.cancelTV).setOnClickListener(listener);


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only calls super, so the answer to the request from onCreate changes nothing on this
        // page.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeImg:
                // In landscape, a back key is injected on a worker thread, because
                // Instrumentation's synchronous key sending cannot run on the main thread. The key
                // reaches onBackPressed, which returns to portrait unless the player is locked. In
                // portrait the page closes.
                int getResources = getResources().getConfiguration().orientation;
                if (getResources == ORIENTATION_LANDSCAPE) {
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Instrumentation inst = new Instrumentation();
                                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else if (getResources == ORIENTATION_PORTRAIT) {
                    finish();
                }
                break;
            // All three date areas open DateActivity with the same extras as the strip cells, and
            // the result returns with request code 88.
            case R.id.dateAllLayout:
            case R.id.weekLayout:
            case R.id.dateLayout:
                //切换选项  tabInt 1：日租/跨城租，2：长期租
                String typeIntStr = "";
                // 接收tabInt
                Intent intent2 = getIntent();
                if (intent2.getStringExtra("typeInt") == null) {
                    typeIntStr = "1";
                } else {
                    typeIntStr = intent2.getStringExtra("typeInt");
                }
                Intent intent = new Intent(HomeMoveInfoActivity.this, DateActivity.class);
                intent.putExtra("date",date);
                intent.putExtra("type",type);
                if (typeIntStr.equals("2")) { //长期租
                    System.out.println("typeIntStr==2"+mStartDate);
                    if (!mStartDate.equals("")) {
                        intent.putExtra("startDate", mStartDate.split(" ")[0]);
                        intent.putExtra("endDate", mEndDate.split(" ")[0]);
                        intent.putExtra("startTime", mStartDate.split(" ")[1]);
                        intent.putExtra("endTime", mEndDate.split(" ")[1]);
                    }
                } else {//日租/跨城租
                    System.out.println("typeIntStr==1"+mStartDate);
                    if (!mStartDate.equals("")) {
                        intent.putExtra("startDate", mStartDate.split(" ")[0]);
                        intent.putExtra("endDate", mEndDate.split(" ")[0]);
                        intent.putExtra("startTime", mStartDate.split(" ")[1]);
                        intent.putExtra("endTime", mEndDate.split(" ")[1]);
                    }
                }
                startActivityForResult(intent, 88);
                break;
            case R.id.paramsAllLayout:
            case R.id.paramsLayout:
                Intent mIntent = new Intent(HomeMoveInfoActivity.this, HomeMoveInfoParamsActivity.class);
                // The whole bean is sent as an extra, so HomeCarInfoBean must be Serializable or
                // Parcelable. Before the reply arrives, this is the empty bean.
                mIntent.putExtra("params", homeCarInfoBean);
                mIntent.putExtra("vehicle_id", carIdStr);
                startActivity(mIntent);
                break;
            case R.id.ruleAllLayout:
            case R.id.ruleLayout:
                // Opens the rules page without any extras.
                Intent mIntent2 = new Intent(HomeMoveInfoActivity.this, HomeMoveInfoRuleActivity.class);
                startActivity(mIntent2);
                break;
            case R.id.shareImg:
                // Nothing to share until the car's details have arrived.
                if (homeCarInfoBean.getData() == null) {
                    break;
                }
                // Inflated without a parent. handleLogic wires its buttons before the popup is
                // built and shown.
                View contentView = LayoutInflater.from(HomeMoveInfoActivity.this).inflate(R.layout.popup_share, null);
                //处理popWindow 显示内容
                handleLogic(contentView, homeCarInfoBean.getData().getShare().getUrl(), homeCarInfoBean.getData().getShare().getDescription(),homeCarInfoBean.getData().getShare().getImage(),homeCarInfoBean.getData().getShare().getTitle());

                //创建并显示popWindow
                mCustomPopWindow1 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                mCustomPopWindow1.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
            case R.id.submitTV:
                // The order needs the car's details, which may not have arrived yet.
                if (homeCarInfoBean.getData() == null) {
                    break;
                }
                // Passes the car fields from the latest reply and the current date strings, which
                // are "" when no dates have been chosen.
                Intent intent1 = new Intent(HomeMoveInfoActivity.this, HomeOrder_xiadan_Activity.class);
                intent1.putExtra("image", imageStr);
                intent1.putExtra("car_id", carIdStr);
                intent1.putExtra("brand", homeCarInfoBean.getData().getCar().getBrand());
                intent1.putExtra("model", homeCarInfoBean.getData().getCar().getModel());
                intent1.putExtra("plat_no", homeCarInfoBean.getData().getCar().getPlat_no());
                intent1.putExtra("price", homeCarInfoBean.getData().getCar().getPrice());
                intent1.putExtra("startDate", mStartDate);
                intent1.putExtra("endDate", mEndDate);
                startActivity(intent1);
                break;

        }
    }

    /**
     * Rental range in "date time" form, or "" when unset. init sets it and onActivityResult
     * replaces it. It is sent with every car request and split by the DateActivity launchers.
     */
    private String mStartDate = "";
    private String mEndDate = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88 && data != null) {
            if (data.getStringExtra("type").equals("two")) {
                mStartDate = "";
                mEndDate = "";
                HttpNet.car_net(HomeMoveInfoActivity.this, carIdStr, mStartDate, mEndDate, new NetListener() {
                    @Override
                    public void getRetCodeString(String retcode, String retString) {
                        if (retcode.equals("0")) {
                            Gson gson = new Gson();
                            homeCarInfoBean = gson.fromJson(retString, HomeCarInfoBean.class);
                            // info only appends flag chips, so the old ones are removed first to
                            // avoid duplicates.
                            flagLayout.removeAllViews();
                            // 车辆详情  标签：起租价 xx 、图片右边基础信息
                            info(homeCarInfoBean);
                        }
                    }
                });
            } else {
                // Rebuilds the "date time" form that addDay's split(" ") expects. For example,
                // startDate "A" and startSFMdate "B" give "A B".
                mStartDate = data.getStringExtra("startDate") + " " + data.getStringExtra("startSFMdate");
                mEndDate = data.getStringExtra("endDate") + " " + data.getStringExtra("endSFMdate");
                HttpNet.car_net(HomeMoveInfoActivity.this, carIdStr, mStartDate, mEndDate, new NetListener() {
                    @Override
                    public void getRetCodeString(String retcode, String retString) {
                        if (retcode.equals("0")) {
                            Gson gson = new Gson();
                            homeCarInfoBean = gson.fromJson(retString, HomeCarInfoBean.class);
                            flagLayout.removeAllViews();
                            // 车辆详情  标签：起租价 xx 、图片右边基础信息
                            info(homeCarInfoBean);
                        }
                    }
                });
            }


        }
    }

    /**
     * Pager size saved on entering landscape and restored on returning to portrait. The initial
     * 100 values are used only if a portrait change arrives before any landscape change.
     */
    int viewpagerVPWidth = 100, viewpagerVPHeight = 100;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams params = (ViewGroup.LayoutParams) viewpagerVP.getLayoutParams();
            params.height = viewpagerVPHeight;
            params.width = viewpagerVPWidth;
            viewpagerVP.setLayoutParams(params);
            bottomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            allLayout.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == ORIENTATION_LANDSCAPE) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The size must be read before the layout params are replaced below, or the portrait
            // branch would restore the full-screen size.
            viewpagerVPWidth = viewpagerVP.getWidth();
            viewpagerVPHeight = viewpagerVP.getHeight();
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            // 获取屏幕的宽和高
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = viewpagerVP.getLayoutParams();
            params.height = height;
            params.width = width;
            viewpagerVP.setLayoutParams(params);
            bottomLayout.setVisibility(View.GONE);
            allLayout.setVisibility(View.GONE);

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jsPlayer != null) {
            jsPlayer.onDestroy();
        }
    }

    //日历
    private void getDataDate() {
        Intent intent = getIntent();
        String bicycle_id = intent.getStringExtra("carId");
        HttpNet.calendar_net(HomeMoveInfoActivity.this, bicycle_id, new NetListener() {
            @Override
            public void getRetCodeString(String retcode, String retString) {
                if (retcode.equals("0")) {
                    System.out.println("===车辆详情日历数据===" + retString);
                    Gson gson = new Gson();
                    HomeDateBean homeDateBean = gson.fromJson(retString, HomeDateBean.class);
                    for (int i = 0; i < homeDateBean.getData().getItems().size(); i++) {
                        // Items (A,1) and (B,2) give date "A,B" and type "1,2", so the two strings
                        // split into arrays of the same length that line up.
                        if (i == homeDateBean.getData().getItems().size() - 1) {
                            date += homeDateBean.getData().getItems().get(i).getDate();
                            type += homeDateBean.getData().getItems().get(i).getType();
                        } else {
                            date = date == null ? "" : date + homeDateBean.getData().getItems().get(i).getDate() + ",";
                            type = type == null ? "" : type + homeDateBean.getData().getItems().get(i).getType() + ",";
                        }
                    }

                }
                addDay();

            }
        });

    }

    /**
     * @param mObservableScrollView
     * @param x                     当前的滚动位置
     * @param y
     * @param oldX                  最后一次的滚动位置
     * @param oldY
     */
    @Override
    public void onScrollChanged(ObservableScrollView mObservableScrollView, int x, int y, int oldX, int oldY) {
        if (mObservableScrollView == mScrollView) { //ScrollView
            //y向上滚动加 向下滚动减
            if (y > 300 && y < 500) {
                shareImg.setImageDrawable(getResources().getDrawable(R.drawable.share));
                topLayout.setBackgroundColor(getResources().getColor(R.color.white));
                titleTV.setTextColor(getResources().getColor(R.color.colorBlack282828));
                titleTV.setText(titleStrs);
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.closeimg));
                // Passing true switches the status bar to dark icons to match the white header.
                // The lower band passes false for the transparent header.
                setbg.setAndroidNativeLightStatusBarsss(HomeMoveInfoActivity.this, true);  // 设置黑色字体
            }
            if (y > 0 && y <= 300) {
                shareImg.setImageDrawable(getResources().getDrawable(R.drawable.sharewithe));
                topLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                titleTV.setTextColor(getResources().getColor(R.color.white));
                titleTV.setText("");
                closeImg.setImageDrawable(getResources().getDrawable(R.drawable.break_white));
                setbg.setAndroidNativeLightStatusBarsss(HomeMoveInfoActivity.this, false);
            }
            System.out.println("打印====oldy==" + oldY);
            System.out.println("打印===y===" + y);
        }

    }


    /**
     * 横屏时返回先切回竖屏
     */
    @Override
    public void onBackPressed() {
        // In landscape, a locked player swallows the back press entirely. Otherwise back only
        // rotates the screen, and the page closes on a back press in portrait.
        if (!DisplayUtils.isPortrait(this)) {
            if (jsPlayer != null && jsPlayer.isLock()) {
                return;
            } else {
                DisplayUtils.toggleScreenOrientation(this);
            }
        } else {
            super.onBackPressed();
        }
    }
}
