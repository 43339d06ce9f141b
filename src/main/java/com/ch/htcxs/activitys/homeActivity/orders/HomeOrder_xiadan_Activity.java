/*
 * Collects the inputs for a car rental order and submits it, then opens payment. The chosen car,
 * its daily price and any preselected pickup and return times arrive as intent extras. The saved
 * city and address come from shared preferences. Picking a city, map address, dates or driver
 * happens in other screens, whose results come back through onActivityResult. Each result updates
 * the fields and calls getDataRentalBudget, which asks the server for a budget once the car, city,
 * address, both times and a driver are all set. The calendar request made at start fills the date
 * and type lists that are passed to the date picker.
 */
package com.ch.htcxs.activitys.homeActivity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ch.htcxs.MyApplication;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.MapActivity;
import com.ch.htcxs.activitys.PayActivity;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.activitys.homeActivity.HomeCarInfoBean;
import com.ch.htcxs.activitys.homeActivity.Home_add_JSY_activity;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.beans.homebeans.HomeDateBean;
import com.ch.htcxs.beans.mybeans.ApiUrlsBean;
import com.ch.htcxs.beans.mybeans.OrderSubmitBean;
import com.ch.htcxs.beans.mybeans.rentalBudgetBean;
import com.ch.htcxs.customs.CustomPopWindow;
import com.ch.htcxs.customs.PopRadioDialog;
import com.ch.htcxs.customs.PopWindow2;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.DataUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;
import com.google.gson.Gson;
import com.rich.library.Util;
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.db.CitysBean;

public class HomeOrder_xiadan_Activity extends BaseActivity implements View.OnClickListener {
    private TextView brandTV,plat_noTV,priceTV,price2TV,front_priceTV,front_price2TV,driverTV,phoneTV,sfzTV,cityTV,addressTV;
    private TextView startDateTV,endDateTV,dayTV;
    private TextView startWeekTV,endWeekTV;
    private ImageView video_coverImg;
    private ImageView rental_ruleImg;
    private CheckBox rental_ruleImgCheckBox;
    private ScrollView scrollviews;
    private TextView submitTV;
    /**
     * Popup windows are built fresh each time their trigger is tapped and kept only in these
     * fields.
     */
    CustomPopWindow mCustomPopWindow0,mCustomPopWindow1,mCustomPopWindow2;
    private PopWindow2 mPopWindow;
    private ImageView closeImg;
    private LinearLayout costLayout;
    private LinearLayout driverSelectLayout,driverSelectLayout2,citySelectLayout,addressSelectLayout,dateLayout;
    //选择的当前城市
    private int REQUEST_CODE_PICK_CITY3 = 3;

    /**
     * Empty until a driver is returned from the driver screen; the budget request is skipped and
     * the driver check in submit fails while no driver has been chosen.
     */
    private String driverIdStr = "";
    private String carIdStr = "";
    /**
     * Pickup and return moments as "date time" strings, or empty when no range is chosen; the date
     * picker launch splits them on the space.
     */
    String mStartDate = "";
    String mEndDate = "";
    /**
     * Comma-joined calendar dates and their matching types, filled by getDataDate and handed
     * unchanged to the date picker.
     */
    String date = "";
    String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_order_xiadan);
        setbg.setAndroidNativeLightStatusBarsss(this,true);
        // init has to run first because it reads carIdStr from the intent, and the calendar
        // request sends that id.
        init();
        //拿数据
        getDataDate();
    }
    private void init(){
        rental_ruleImgCheckBox = findViewById(R.id.rental_ruleImgCheckBox);
        scrollviews = findViewById(R.id.scrollviews);
        closeImg = findViewById(R.id.closeImg);
        submitTV = findViewById(R.id.submitTV);
        costLayout = findViewById(R.id.costLayout);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        costLayout.setOnClickListener(this);
        rental_ruleImg = findViewById(R.id.rental_ruleImg);
        rental_ruleImg.setOnClickListener(this);

        brandTV = findViewById(R.id.brandTV);
        plat_noTV = findViewById(R.id.plat_noTV);
        priceTV = findViewById(R.id.priceTV);
        price2TV = findViewById(R.id.price2TV);
        driverTV = findViewById(R.id.driverTV);
        phoneTV = findViewById(R.id.phoneTV);
        sfzTV = findViewById(R.id.sfzTV);
        cityTV = findViewById(R.id.cityTV);
        addressTV = findViewById(R.id.addressTV);
        startDateTV = findViewById(R.id.startDateTV);
        endDateTV = findViewById(R.id.endDateTV);
        dayTV = findViewById(R.id.dayTV);


        startWeekTV = findViewById(R.id.startWeekTV);
        endWeekTV = findViewById(R.id.endWeekTV);

        driverSelectLayout = findViewById(R.id.driverSelectLayout);
        driverSelectLayout2 = findViewById(R.id.driverSelectLayout2);
        citySelectLayout = findViewById(R.id.citySelectLayout);
        addressSelectLayout = findViewById(R.id.addressSelectLayout);
        dateLayout = findViewById(R.id.dateLayout);

        driverSelectLayout.setOnClickListener(this);
        driverSelectLayout2.setOnClickListener(this);
        citySelectLayout.setOnClickListener(this);
        addressSelectLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);

        video_coverImg = findViewById(R.id.video_coverImg);
        front_priceTV = findViewById(R.id.front_priceTV);
        front_price2TV = findViewById(R.id.front_price2TV);



        //获取上一个界面的数据
        Intent mIntent = getIntent();
        // Sent with the calendar, car, budget and submit requests.
        carIdStr = mIntent.getStringExtra("car_id");
        //设置并赋值
        brandTV.setText(mIntent.getStringExtra("brand") + " " + mIntent.getStringExtra("model"));
        plat_noTV.setText(mIntent.getStringExtra("plat_no"));
        priceTV.setText("￥ " + mIntent.getStringExtra("price") + "/天");
        //圆角的图片
        RequestOptions options = new RequestOptions();
        // Rounds the cover image corners with a 20-pixel radius.
        options.transforms(new RoundedCorners(20));
        Glide.with(this).load(mIntent.getStringExtra("image")).apply(options).into(video_coverImg);
        //赋值本地保存的城市和地址
        SelectCityAndDatesBean mSelectCityAndDatesBean = SharedPreferenceUtils.getSelectCityAndDateSp(this);
        String mCityStr = mSelectCityAndDatesBean.getmCityStr();
        String mAddressStr = mSelectCityAndDatesBean.getmAddressStr();

        Intent intent = getIntent();
        // Both startDate and endDate extras must be present. If either one is an empty string, the
        // times stay unset and the date fields keep their layout text.
        if (!intent.getStringExtra("startDate").equals("") && !intent.getStringExtra("endDate").equals("")){
            mStartDate = intent.getStringExtra("startDate");
            mEndDate = intent.getStringExtra("endDate");
        }

        // The saved address is shown only when a city is also saved.
        if(mCityStr != null && !mCityStr.equals("")){
            cityTV.setText(mCityStr);
            addressTV.setText(mAddressStr);
        }

        // A preselected range also fills the strings that are sent to the server, so a budget can
        // be requested as soon as the other inputs are set.
        if (mStartDate != null && mStartDate.length()>0){
            startDateTVStr = mStartDate;
            endDateTVStr = mEndDate;

            // For a value laid out as yyyy-MM-dd HH:mm:ss, substring(5, length-3) drops the year
            // and the seconds and leaves "MM-dd HH:mm".
            startDateTV.setText(mStartDate.substring(5,mStartDate.length()-3));
            endDateTV.setText(mEndDate.substring(5,mEndDate.length()-3));

            startWeekTV.setText(DataUtils.getWeek(mStartDate));
            endWeekTV.setText(DataUtils.getWeek(mEndDate));

            //判断时分，大于算一天，小于补一天
            String mString0 = mEndDate+" "+mStartDate.substring(11,mStartDate.length()-3)+":00" ;
            String mString1 = mEndDate+" "+mEndDate.substring(11,mStartDate.length()-3)+":00" ;
            if( mString0.compareTo(mString1) < 0 ){
                dayTV.setText((Util.getDayCount(mStartDate,mEndDate)+1)+"天");
            }else {
                dayTV.setText(Util.getDayCount(mStartDate,mEndDate)+"天");
            }
        }
    }

    /**
     * Requests the car's calendar and stores the result as two parallel comma-separated strings.
     * The date picker reads these strings.
     */
    private void getDataDate(){
        HttpNet.calendar_net(this, carIdStr, new NetListener() {
            @Override
            public void getRetCodeString(String s0, String s1) {
                if (s0.equals("0")){
                    System.out.println("=======日历数据=="+s1);
                    HomeDateBean bean = new Gson().fromJson(s1,HomeDateBean.class);
                    // Every item except the last is followed by a comma. For three items A, B and
                    // C this gives "A,B,C", with the types joined the same way.
                    for (int i = 0; i<bean.getData().getItems().size(); i++){
                        if (i == bean.getData().getItems().size()-1){
                            date = date+bean.getData().getItems().get(i).getDate();
                            type = type + bean.getData().getItems().get(i).getType();
                            continue;
                        }
                        date = date+bean.getData().getItems().get(i).getDate()+",";
                        type = type+bean.getData().getItems().get(i).getType()+",";
                    }
                }
            }
        });
    }


    /**
     * Pickup and return strings sent to the budget and submit requests. They start as null, are
     * set from a preselected range or a date picker result, and are cleared when the picker
     * returns "two".
     */
    private String startDateTVStr;
    private String endDateTVStr;

    /**
     * Submits the order with the same six inputs used for the budget. On code "0" it opens payment
     * with the returned order and payment ids.
     */
    private void getData(){
        HttpNet.rentalSubmit_net(this, carIdStr, cityTV.getText().toString(), addressTV.getText().toString()
                , startDateTVStr,endDateTVStr,driverIdStr
                , new NetListener() {
                    @Override
                    public void getRetCodeString(String s0, String s1) {
                        if (s0.equals("0")){
                            //跳转去支付
                            OrderSubmitBean mOrderSubmitBean = new Gson().fromJson(s1,OrderSubmitBean.class);

                            Intent mIntent = new Intent(HomeOrder_xiadan_Activity.this, PayActivity.class);
                            mIntent.putExtra("order_id",mOrderSubmitBean.getData().getOrder_id());
                            mIntent.putExtra("should_pay_id",mOrderSubmitBean.getData().getShould_pay_id());
                            // Passes the bare front price text, without the currency sign. The
                            // budget response sets this text, and a cleared range resets it to
                            // "0.00".
                            mIntent.putExtra("moneyStr",front_price2TV.getText().toString());
                            mIntent.putExtra("brandStr",brandTV.getText().toString().trim());
                            startActivity(mIntent);
                        }
                    }
                });
    }

    /**
     * 获取租车预算接口
     */
    private void getDataRentalBudget(){
        //拿租车预算数据不变，获取车辆详情拿到日租金数据
        HttpNet.car_net(this, carIdStr, mStartDate, mEndDate, new NetListener() {
            @Override
            public void getRetCodeString(String s0, String s1) {
                if (s0.equals("0")){
                    // The daily price is refreshed on every call, whether or not the budget below
                    // is requested, using whatever times are currently held.
                    HomeCarInfoBean.DataBean.CarBean mCarBean = new Gson().fromJson(s1,HomeCarInfoBean.class).getData().getCar();
                    priceTV.setText("￥ " + mCarBean.getPrice() + "/天");
                }
            }
        });
        // Any missing input skips the budget, so the front price and rental price keep their
        // previous text until all six inputs are filled.
        if (carIdStr == null || carIdStr.equals("")
                ||cityTV.getText().toString().trim().equals("")
                ||addressTV.getText().toString().trim().equals("")
                ||startDateTVStr == null || startDateTVStr.equals("")
                ||endDateTVStr == null || endDateTVStr.equals("")
                ||driverIdStr == null || driverIdStr.equals("")){
            //条件不全，不请求预算
        }else {

            HttpNet.rentalBudget_net(this, carIdStr, cityTV.getText().toString(), addressTV.getText().toString()
                    ,startDateTVStr,endDateTVStr,driverIdStr
                    , new NetListener() {
                        @Override
                        public void getRetCodeString(String s0, String s1) {
                            if (s0.equals("0")){
                                rentalBudgetBean bean = new Gson().fromJson(s1,rentalBudgetBean.class);

                                // The front price is written twice: with a currency sign for
                                // display, and bare in front_price2TV for the payment screen.
                                front_priceTV.setText("￥"+bean.getData().getFront_price());
                                front_price2TV.setText(bean.getData().getFront_price());
                                price2TV.setText("￥"+bean.getData().getRental_price());
                            }
                        }
                    });


        }

    }

    @Override
    public void onClick(View v) {
        // Each branch starts either another screen for a result, a network request or a popup. The
        // screen results are handled in onActivityResult by request code.
        switch (v.getId()){
            case R.id.closeImg:
                finish();
                break;
            case R.id.submitTV:
                // The checks run in order and only the first failure is shown. The driver and date
                // checks compare against placeholder text, so they depend on that text staying in
                // step with the layout and with the date-reset branch below.
                if (driverTV.getText().toString().equals("请添加驾驶员")){
                    ToastUtils.showLong("请添加驾驶员");
                }else if (cityTV.getText().toString().equals("")){
                    ToastUtils.showLong("请选择城市");
                }else if (addressTV.getText().toString().equals("")){
                    ToastUtils.showLong("请选择详细地址");
                }else if (startDateTV.getText().toString().equals("请设置")){
                    ToastUtils.showLong("请选择时间");
                }else if (!rental_ruleImgCheckBox.isChecked()){
                    ToastUtils.showLong("请勾选协议才可下单");
                }else{
                    getData();
                }
                break;
            case R.id.rental_ruleImg:
            case R.id.rental_ruleTV:

                // The rules URL is fetched on every tap, and the web page opens only when the
                // response has a non-empty address.
                HttpNet.apiUrls_net(this, new NetListener() {
                    @Override
                    public void getRetCodeString(String s0, String s1) {
                        if (s0.equals("0")){
                            ApiUrlsBean bean = new Gson().fromJson(s1,ApiUrlsBean.class);
                            if (bean.getData().getRental_rule() != null && bean.getData().getRental_rule().length()>0){
                                Intent intent = new Intent(HomeOrder_xiadan_Activity.this
                                        , WebViewsActivity.class);
                                intent.putExtra("urlStr",bean.getData().getRental_rule());
                                startActivity(intent);
                            }
                        }
                    }
                });


                break;
            case R.id.driverSelectLayout:
            case R.id.driverSelectLayout2:
                //选驾驶员
                Intent mIntentJSY = new Intent(this, Home_add_JSY_activity.class);
                // Request code 86 is matched in onActivityResult to read the chosen driver.
                startActivityForResult(mIntentJSY,86);
                break;
            case R.id.citySelectLayout:
                //选城市
                HttpNet.cities_net(this, new NetListener() {
                    @Override
                    public void getRetCodeString(String s0, String s1) {
                        if (s0.equals("0")){
                            //存储城市
                            CityPickerActivity.setCitysInfo(new Gson().fromJson(s1,CitysBean.class));
                            CityPickerActivity.cityStr = MyApplication.getThCitys();
                            Intent mIntent = new Intent(HomeOrder_xiadan_Activity.this, CityPickerActivity.class);
                            startActivityForResult(mIntent,REQUEST_CODE_PICK_CITY3);
                        }
                    }
                });

                break;
            case R.id.costLayout:
                // The cost popup is inflated and shown at the bottom of the screen, full width,
                // with the background dimmed.
                View contentViews2 = LayoutInflater.from(this).inflate(R.layout.dialog_radio_popup3, null);
                mCustomPopWindow2 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentViews2)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                mCustomPopWindow2.showAtLocation(contentViews2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.addressSelectLayout:
                String cityStr = cityTV.getText().toString().trim();
                // The map is opened only when the city field holds a real choice, not empty and
                // not the placeholder.
                if (!cityStr.equals("") && !cityStr.equals("请设置")){
                    //选地址，跳转到地图
                    Intent intent = new Intent(HomeOrder_xiadan_Activity.this, MapActivity.class);
                    startActivityForResult(intent,11);
                }else{
                    ToastUtils.showLong("请选择城市");
                }
                break;
            case R.id.dateLayout:
                //选时间，跳转
                SelectCityAndDatesBean mSelectCityAndDatesBean = SharedPreferenceUtils.getSelectCityAndDateSp(this);

                Intent intent = new Intent(HomeOrder_xiadan_Activity.this, DateActivity.class);
                // date and type are empty if the calendar request has not answered yet.
                intent.putExtra("date",date);
                intent.putExtra("type",type);
                // Earlier times are passed split into date and time parts on the space. This
                // requires each held string to contain a space, which is how the date result
                // branch builds them.
                if (!mStartDate.equals("") && !mEndDate.equals("")){
                    intent.putExtra("startDate",mStartDate.split(" ")[0]);
                    intent.putExtra("endDate",mEndDate.split(" ")[0]);
                    intent.putExtra("startTime",mStartDate.split(" ")[1]);
                    intent.putExtra("endTime",mEndDate.split(" ")[1]);
                }
                // Request code 88 is matched in onActivityResult for the chosen range.
                startActivityForResult(intent,88);


                break;
            case R.id.butTV1:
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_radio_popup2, null);
                mCustomPopWindow0 = new CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                mCustomPopWindow0.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }



    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ToastUtils.showLong(PopRadioDialog.sexStr);
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result also requires RESULT_OK; the other branches only check that
        // data is not null.
        if (requestCode == REQUEST_CODE_PICK_CITY3 && resultCode == RESULT_OK){
            if (data != null){
                String ss = data.getStringExtra("picked_city");


                cityTV.setText(ss);

                //判断输入的城市名字与之前的不一样，地址数据清空
                SelectCityAndDatesBean mSelectCityAndDatesBean = SharedPreferenceUtils.getSelectCityAndDateSp(this);
                // Compares against the city still saved in preferences before this update. A
                // different city clears the address field and the saved address and coordinates,
                // so an address from the old city is not kept.
                if (!SharedPreferenceUtils.getSelectCityAndDateSp(this).getmCityStr().equals(ss)){
                    //清空详细地址内容以及经纬度
                    addressTV.setText("");
                    mSelectCityAndDatesBean.setmAddressStr("");
                    mSelectCityAndDatesBean.setmLat("");
                    mSelectCityAndDatesBean.setmLng("");
                }
                // The new city is saved and the budget is requested again. The budget stays
                // skipped while the address is empty after a city change.
                mSelectCityAndDatesBean.setmCityStr(ss);
                SharedPreferenceUtils.setSelectCityAndDateSp(this,mSelectCityAndDatesBean);
                //重新获取数据，赋值
                getDataRentalBudget();
            }
        }
        // The map returns the address under "key" together with its coordinates. All three are
        // saved before the budget is requested.
        if (requestCode == 11 && data!=null){
            //返回详细地址，更新数据，地址，经纬度+租车预算
            addressTV.setText(data.getStringExtra("key"));

            SelectCityAndDatesBean mSelectCityAndDatesBeans = SharedPreferenceUtils.getSelectCityAndDateSp(this);
            mSelectCityAndDatesBeans.setmAddressStr(data.getStringExtra("key"));
            mSelectCityAndDatesBeans.setmLat(data.getStringExtra("lat"));
            mSelectCityAndDatesBeans.setmLng(data.getStringExtra("lng"));
            SharedPreferenceUtils.setSelectCityAndDateSp(this,mSelectCityAndDatesBeans);
            //重新获取数据，赋值
            getDataRentalBudget();
        }
        // A "type" of "two" means the range was cleared; any other value carries a new range.
        if (requestCode == 88 && data!=null){
            // Clearing restores the placeholder texts that submit checks, empties both time
            // strings so the budget request is skipped, and zeroes the shown prices.
            if (data.getStringExtra("type").equals("two")){
                //赋值
                startDateTVStr = "";
                endDateTVStr = "";
                startWeekTV.setText("取车时间");
                startDateTV.setText("请设置");
                endWeekTV.setText("还车时间");
                endDateTV.setText("请设置");
                dayTV.setText("");
                mStartDate = "";
                mEndDate = "";
                front_priceTV.setText("￥0.00");
                front_price2TV.setText("0.00");
                price2TV.setText("￥0.00");

                // With empty times, this only refreshes the daily price shown.
                HttpNet.car_net(this, carIdStr, mStartDate, mEndDate, new NetListener() {
                    @Override
                    public void getRetCodeString(String s0, String s1) {
                        if (s0.equals("0")){
                            HomeCarInfoBean.DataBean.CarBean mCarBean = new Gson().fromJson(s1,HomeCarInfoBean.class).getData().getCar();
                            priceTV.setText("￥ " + mCarBean.getPrice() + "/天");
                        }
                    }
                });
            }else {
                // Each held moment is rebuilt as date plus a space plus the time of day, in the
                // form the date picker launch later splits.
                mStartDate = data.getStringExtra("startDate")+" "+data.getStringExtra("startSFMdate");
                mEndDate = data.getStringExtra("endDate")+" "+data.getStringExtra("endSFMdate");

                startDateTVStr = data.getStringExtra("startDate")+" "+data.getStringExtra("startSFMdate");
                endDateTVStr = data.getStringExtra("endDate")+" "+data.getStringExtra("endSFMdate");

                // The year prefix is dropped from the date and the last three characters from the
                // time. For example, a date yyyy-MM-dd with a time of 09:30:00 shows as "MM-dd
                // 09:30".
                startDateTV.setText(data.getStringExtra("startDate").substring(5,data.getStringExtra("startDate").length())+" "+data.getStringExtra("startSFMdate").substring(0,data.getStringExtra("startSFMdate").length()-3));
                endDateTV.setText(data.getStringExtra("endDate").substring(5,data.getStringExtra("endDate").length())+" "+data.getStringExtra("endSFMdate").substring(0,data.getStringExtra("endSFMdate").length()-3));
                startWeekTV.setText(data.getStringExtra("startWeek"));
                endWeekTV.setText(data.getStringExtra("endWeek"));
                // A day count of "0" leaves the days label empty instead of showing "0天".
                if (data.getStringExtra("num").equals("0")){
                    dayTV.setText("");
                }else {
                    dayTV.setText(data.getStringExtra("num")+"天");
                }

                //重新获取数据，赋值
                getDataRentalBudget();
            }
        }
        // The driver fields switch from their placeholder colour to the normal text colour when a
        // driver is set.
        if (requestCode == 86 && data!=null){
            driverTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
            phoneTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
            sfzTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
            // Setting the driver id can complete the six inputs, so the budget request that
            // follows may now go out.
            driverIdStr = data.getStringExtra("driver_id");
            driverTV.setText(data.getStringExtra("name"));
            phoneTV.setText(data.getStringExtra("phone"));
            sfzTV.setText(data.getStringExtra("id_card"));
            //重新获取数据，赋值
            getDataRentalBudget();
        }
    }
}
