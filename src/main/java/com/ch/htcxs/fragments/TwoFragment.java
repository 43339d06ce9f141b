/*
 * Lets the user choose a city, a pickup address and a start and end date range, and keeps each
 * choice in a SelectCityAndDatesBean stored through SharedPreferenceUtils. init() copies the
 * stored choices into the views. Each tap opens a picker activity under its own request code (3
 * for city, 11 for address, 88 for dates), and onActivityResult writes the result to both the
 * views and the stored bean. Stored start and end values have the form "date time", which init()
 * and the date case of onClick split on the space. Submitting runs validation() and then swaps
 * TwoFragment_2 into the towFrame container.
 */
package com.ch.htcxs.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.MyApplication;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.MapActivity;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.DataUtils;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.google.gson.Gson;
import com.rich.library.Util;
import com.zaaach.citypicker.CityPickerActivity;
import com.zaaach.citypicker.db.CitysBean;

public class TwoFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; init() finds every child view through it, so init() must
     * run only after inflation.
     */
    View fragmenttwo;
    TextView cityPickerTV;
    TextView addressTV;
    TextView submitTV;
    LinearLayout dateLayout;

    private TextView startDateTV;
    private TextView endDateTV;
    private TextView startWeekTV;
    private TextView endWeekTV;
    private TextView numTV;

    /**
     * Request code for the city picker, matched again in onActivityResult.
     */
    private int REQUEST_CODE_PICK_CITY3 = 3;

    public TwoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmenttwo = inflater.inflate(R.layout.fragment_tow, container, false);
        // Called before the view is returned, so the saved choices are already shown when the
        // fragment first appears.
        init();
        return fragmenttwo;
    }

    public void init(){
        cityPickerTV = fragmenttwo.findViewById(R.id.cityPickerTV);
        addressTV = fragmenttwo.findViewById(R.id.addressTV);
        submitTV = fragmenttwo.findViewById(R.id.submitTV);
        dateLayout = fragmenttwo.findViewById(R.id.dateLayout);

        startDateTV = fragmenttwo.findViewById(R.id.startDateTV);
        endDateTV = fragmenttwo.findViewById(R.id.endDateTV);
        startWeekTV = fragmenttwo.findViewById(R.id.startWeekTV);
        endWeekTV = fragmenttwo.findViewById(R.id.endWeekTV);
        numTV = fragmenttwo.findViewById(R.id.numTV);

        cityPickerTV.setOnClickListener(this);
        addressTV.setOnClickListener(this);
        submitTV.setOnClickListener(this);
        dateLayout.setOnClickListener(this);

        // 获取本地存储的信息
        SelectCityAndDatesBean selectCityAndDates = SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
        String cityStr = selectCityAndDates.getmCityStr();
        String addressStr = selectCityAndDates.getmAddressStr();
        String startDate = selectCityAndDates.getmStartDate();
        String endDate = selectCityAndDates.getmEndDate();
        // A null or empty stored value leaves the text the layout gives the view, which
        // validation() then treats as not chosen.
        if (cityStr != null && !cityStr.equals("") ){
            cityPickerTV.setText(cityStr);
        }
        if (addressStr != null && !addressStr.equals("") ){
            addressTV.setText(addressStr);
        }
        // Only startDate is checked; onActivityResult always sets or clears the start and end
        // dates together, so endDate is expected to be present whenever startDate is.
        if (startDate != null && startDate.length() > 0) {
            // split(" ")[0] is the date part, and substring(5) keeps it from index 5 to the end,
            // so a 10-character date part shows only its last 5 characters.
            startDateTV.setText(startDate.split(" ")[0].substring(5, startDate.split(" ")[0].length()));
            endDateTV.setText(endDate.split(" ")[0].substring(5, endDate.split(" ")[0].length()));
            // 周 is replaced by 星期 in the week label, then the time part is appended minus its last
            // three characters, so an 8-character time part keeps its first 5.
            startWeekTV.setText(DataUtils.getWeek(startDate).replace("周", "星期") + " " + startDate.split(" ")[1].substring(0, startDate.split(" ")[1].length() - 3));
            endWeekTV.setText(DataUtils.getWeek(endDate).replace("周", "星期") + " " +  endDate.split(" ")[1].substring(0, endDate.split(" ")[1].length() - 3));
            // Both strings start with the same endDate prefix, so the comparison comes down to the
            // truncated start clock time against the truncated end clock time. If the start time
            // sorts earlier, one more day is counted: a day count of 2 shows 3; otherwise it shows
            // 2.
            if ((endDate + " " +  startDate.split(" ")[1].substring(0, startDate.split(" ")[1].length() - 3) + ":00").compareTo(endDate + " " +  endDate.split(" ")[1].substring(0, endDate.split(" ")[1].length() - 3) + ":00") < 0) {
                numTV.setText(Util.getDayCount(startDate, endDate) + 1 + "");
            } else {
                numTV.setText(Util.getDayCount(startDate, endDate) + "");
            }
        }
    }

    /**
     * Checks city, address, pickup date and return date in that order. The first one that is empty
     * or still the placeholder 请选择 shows its own toast and returns false, so only one message
     * appears per tap.
     */
    private boolean validation() {
        boolean result = false;
        String cityStr = cityPickerTV.getText().toString().trim();
        String addressStr = addressTV.getText().toString().trim();
        String getCarTime = startDateTV.getText().toString().trim();
        String returnCarTime = endDateTV.getText().toString().trim();
        if (cityStr.equals("") || cityStr.equals("请选择")) {
            ToastUtils.showLong("请选择城市");
            result = false;
        } else {
            if (addressStr.equals("") || addressStr.equals("请选择")) {
                ToastUtils.showLong("请选择取车地址");
                result = false;
            } else {
                if (getCarTime.equals("") || getCarTime.equals("请选择")) {
                    ToastUtils.showLong("请选择取车时间");
                    result = false;
                } else {
                    if (returnCarTime.equals("") || returnCarTime.equals("请选择")) {
                        ToastUtils.showLong("请选择还车时间");
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cityPickerTV: // 选择城市
                // The city list is fetched fresh on every tap, and the picker opens only after the
                // response arrives.
                HttpNet.cities_net(getContext(), new NetListener() {
                    @Override
                    public void getRetCodeString(String code, String retJsonStr) {
                        // Any code other than "0" does nothing, so the picker does not open and no
                        // message is shown.
                        if (code.equals("0")) {
                            Gson gson = new Gson();
                            CitysBean cityBean = gson.fromJson(retJsonStr, CitysBean.class);
                            // These are static members of CityPickerActivity, so they are set
                            // before the activity starts and is able to read them.
                            CityPickerActivity.setCitysInfo(cityBean);
                            CityPickerActivity.cityStr = MyApplication.getThCitys();
                            startActivityForResult(new Intent(getContext(), CityPickerActivity.class), REQUEST_CODE_PICK_CITY3);
                        }
                    }
                });
                break;
            case R.id.addressTV:
                String cityStr = cityPickerTV.getText().toString().trim();
                // An address can only be picked once a city is chosen, because a city change later
                // clears the address.
                if (cityStr.equals("") || cityStr.equals("请选择")) {
                    ToastUtils.showLong("请选择城市");
                } else {
                    startActivityForResult(new Intent(getContext(), MapActivity.class), 11);
                }
                break;
            case R.id.dateLayout: // 选择日期
                SelectCityAndDatesBean selectCityAndDates = SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
                Intent intent = new Intent(getContext(), DateActivity.class);
                // Extras are added only when a range is stored; each saved value is split into its
                // date part and its time part.
                if (!selectCityAndDates.getmStartDate().equals("")) {
                    intent.putExtra("startDate", selectCityAndDates.getmStartDate().split(" ")[0]);
                    intent.putExtra("endDate", selectCityAndDates.getmEndDate().split(" ")[0]);
                    intent.putExtra("startTime", selectCityAndDates.getmStartDate().split(" ")[1]);
                    intent.putExtra("endTime", selectCityAndDates.getmEndDate().split(" ")[1]);
                }
                startActivityForResult(intent, 88);
                break;
            case R.id.submitTV:
                if (validation()) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment fragment = null;
                    // This inner switch runs only inside the submitTV case, so it always matches
                    // and fragment is never null at the replace call.
                    switch (v.getId()){
                        case R.id.submitTV:
                            fragment = new TwoFragment_2();
                            break;
                    }
                    transaction.replace(R.id.towFrame,fragment);
                    transaction.commit();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 城市
        if (requestCode == REQUEST_CODE_PICK_CITY3 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String cityStr = data.getStringExtra("picked_city");
                cityPickerTV.setText(cityStr);
                SelectCityAndDatesBean selectCityAndDates =SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
                // The comparison uses the stored city from before setmCityStr below. A different
                // city clears the address text and the stored address, lat and lng, because they
                // belong to the old city.
                if (!SharedPreferenceUtils.getSelectCityAndDateSp(getContext()).getmCityStr().equals(cityStr)) {
                    addressTV.setText("请选择");
                    selectCityAndDates.setmAddressStr("");
                    selectCityAndDates.setmLat("");
                    selectCityAndDates.setmLng("");
                }
                selectCityAndDates.setmCityStr(cityStr);
                SharedPreferenceUtils.setSelectCityAndDateSp(getContext(), selectCityAndDates);
            }
        }
        // 地址
        if (requestCode == 11 && data != null) {
            addressTV.setText(data.getStringExtra("key"));
            SelectCityAndDatesBean selectCityAndDates =SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
            selectCityAndDates.setmAddressStr(data.getStringExtra("key"));
            selectCityAndDates.setmLat(data.getStringExtra("lat"));
            selectCityAndDates.setmLng(data.getStringExtra("lng"));
            SharedPreferenceUtils.setSelectCityAndDateSp(getContext(), selectCityAndDates);
        }
        // 日期
        if (requestCode == 88 && data != null) {
            // A "two" type resets the date views to their placeholders and clears both stored
            // dates.
            if (data.getStringExtra("type").equals("two")) {
                startDateTV.setText("请选择");
                endDateTV.setText("请选择");
                startWeekTV.setText("取车时间");
                endWeekTV.setText("还车时间");
                numTV.setText("0");
                SelectCityAndDatesBean selectCityAndDates =SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
                selectCityAndDates.setmStartDate("");
                selectCityAndDates.setmEndDate("");
                SharedPreferenceUtils.setSelectCityAndDateSp(getContext(), selectCityAndDates);
            } else {
                // The extras are trimmed the same way as in init(): the date drops its first five
                // characters and the time drops its last three.
                startDateTV.setText(data.getStringExtra("startDate").substring(5, data.getStringExtra("startDate").length()));
                endDateTV.setText(data.getStringExtra("endDate").substring(5, data.getStringExtra("endDate").length()));
                startWeekTV.setText(data.getStringExtra("startWeek").replace("周", "星期") + " " + data.getStringExtra("startSFMdate").substring(0, data.getStringExtra("startSFMdate").length() - 3));
                endWeekTV.setText(data.getStringExtra("endWeek").replace("周", "星期") + " " + data.getStringExtra("endSFMdate").substring(0, data.getStringExtra("endSFMdate").length() - 3));
                numTV.setText(data.getStringExtra("num") + "");
                SelectCityAndDatesBean selectCityAndDates =SharedPreferenceUtils.getSelectCityAndDateSp(getContext());
                // Stores "date time" with a single space, the format that init() and the
                // dateLayout case split on.
                selectCityAndDates.setmStartDate(data.getStringExtra("startDate") + " " +  data.getStringExtra("startSFMdate"));
                selectCityAndDates.setmEndDate(data.getStringExtra("endDate") + " " +  data.getStringExtra("endSFMdate"));
                SharedPreferenceUtils.setSelectCityAndDateSp(getContext(), selectCityAndDates);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible, towFrame is replaced with a new TwoFragment, so
        // init() runs again and the views reload from the stored bean.
        if (!hidden){// 每次切换至此fragment时都刷新
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = new TwoFragment();
            transaction.replace(R.id.towFrame,fragment);
            transaction.commit();
        }
    }
}
