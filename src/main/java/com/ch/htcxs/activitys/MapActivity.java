/*
 * Lets the user pick a place on a Baidu map and returns it to the caller. onCreate wires the
 * buttons and loads the saved address from SharedPreferenceUtils, then initLocation starts
 * location updates and sets up the map, and a delayed task marks the saved coordinates. Tapping
 * the label opens MapSearchListActivity, and onActivityResult shows the chosen place with showIn
 * and keeps its key, lat and lng in the three string fields. MyLocationListener1 feeds each GPS or
 * network position to the location layer and centres the map on the first one. Submit hands the
 * stored fields back with result code 11.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.ch.htcxs.Listeners.MyLocationListener;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.ch.htcxs.utils.ToastUtils;
import com.ch.htcxs.utils.setbg;

public class MapActivity extends BaseActivity implements SensorEventListener {
    private BaiduMap mBaiduMap;
    private SensorManager mSensorManager;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    // 是否首次定位
    private   boolean isFirstLoc = true;
    private ImageView closeImg, mapdinweiImg;
    private TextView keyStrTV, submitTV;
    // 定位图层显示方式
    private boolean isLocationLayerEnable = true;
    private MapView mMapView;
    private MyLocationData myLocationData;
    //在第一次定位时，将地图级别调整至最佳级别
    private boolean isFirstLocate = true;
    private LocationClient mLocClient;
    //定位监听
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * Stays null until the first GPS or network position arrives in MyLocationListener1; the
     * locate button targets it.
     */
    private LatLng mll;
    /**
     * mLatStr, mLngStr and mKeyStr are what submit returns. They come from the saved bean in
     * onCreate and are replaced by each search result in onActivityResult.
     */
    String mLatStr;
    String mLngStr;
    String mKeyStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setbg.setAndroidNativeLightStatusBarsss(MapActivity.this, true);
        keyStrTV = (TextView) findViewById(R.id.keyStrTV);
        submitTV = (TextView) findViewById(R.id.submitTV);
        closeImg = (ImageView) findViewById(R.id.closeImg);
        mapdinweiImg = (ImageView) findViewById(R.id.mapdinweiImg);
        //定位到自己位置
        mapdinweiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 is the same level used for the first position and for markers from
                // showIn, so the locate button returns to the same scale.
                builder.target(mll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The same saved bean is read again by showSelectAddress once the delay in initLocation
        // has passed, and that is where its marker is placed; here only the label and the fields
        // are set.
        SelectCityAndDatesBean bean = SharedPreferenceUtils.getSelectCityAndDateSp(this);
        String  showTextStr = bean.getmAddressStr();
        // The label and the returned fields are only filled when a saved address exists. Otherwise
        // those fields stay null and the label keeps its layout text.
        if (!showTextStr.equals("") && showTextStr.length() > 0) {
            keyStrTV.setText(showTextStr);
            mLatStr = bean.getmLat();
            mLngStr = bean.getmLng();
            mKeyStr = showTextStr;
        }
        keyStrTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapActivity.this, MapSearchListActivity.class);
                // onActivityResult matches request code 12. The search screen answers with the
                // extras key, lat and lng.
                startActivityForResult(intent, 12);
            }
        });
        submitTV .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting is refused while the label still shows the placeholder text, so the
                // values are only returned after an address is set.
                if(keyStrTV.getText().toString().trim().equals("请选择位置")){
                    ToastUtils.showLong("请选择位置");
                }else{
                    Intent intent = new Intent();
                    // The extras use the same key, lat and lng names that the search screen sends
                    // here. lat and lng may be empty strings when the chosen suggestion had no
                    // point.
                    intent.putExtra("key", mKeyStr);
                    intent.putExtra("lat", mLatStr);
                    intent.putExtra("lng", mLngStr);
                    // Closing with the close image finishes without any result, so the caller only
                    // sees code 11 from this branch.
                    setResult(11, intent); // 返回码
                    finish(); // 关闭当前界面
                }
            }
        });

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //定位初始化
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The orientation listener registered here uses this activity and is released in
        // onDestroy.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
        //初始化定位方式
        initLocation ();
    }

    //初始化定位方式
    public void initLocation () {
        //开启定位图层
        mLocClient = new LocationClient(this);
        // Each position goes to MyLocationListener1, which queues its map work on the UI thread.
        mLocClient.registerLocationListener(new MyLocationListener1());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        //设置定位请求间隔，1000ms
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // start begins the repeated requests, about one per second from the scan span above, and
        // they continue until onDestroy calls stop.
        mLocClient.start();
        //初始化地图
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapView.showScaleControl(false);//关闭比例尺view
        mMapView.showZoomControls(false);//关闭放大缩小按钮
        mMapView.showContextMenu();//显示快捷菜单
        mMapView.setFocusable(true);
        // initLocation runs from onCreate, so mMapView and mBaiduMap are set before onResume, the
        // buttons or onActivityResult use them.
        mBaiduMap = mMapView.getMap();
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.mapyuan2);
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        //mCurrentMode:定位图层的显示方式
        //ture :允许显示定位图层，false:不允许显示定位图层，
        //mCurrentMarker:自定义定位图标，为null时使用默认定位图标
        //accuracyCircleFillColor:自定义精度范围圆形区域的填充颜色
        //accuracyCircleStrokeColor:自定义精度范围的圆形边框颜色
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker, 0xAAFFFF88, 0xAAFFFF88);
        mBaiduMap.setMyLocationConfiguration(config);
        //去掉百度地图logo
        View child = mMapView.getChildAt(1);
        // Only the child at index 1 is checked, and it is hidden only when it is an ImageView or
        // ZoomControls. INVISIBLE keeps the space it takes in the layout.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        //设置延时加载定位城市
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示已选择的地址 (not once the map is destroyed)
                if (mMapView != null) {
                    // showIn clears the map first, so whatever marker is on the map when this
                    // runs, 1600 ms after initLocation, is replaced by the one for the saved
                    // address.
                    showSelectAddress();
                }
            }
        }, 1600);
    }

    /**
     * 添加定位指针
     */
    private void showSelectAddress() {
        SelectCityAndDatesBean bean = SharedPreferenceUtils.getSelectCityAndDateSp(this);
        String latStr = bean.getmLat();
        String lngStr = bean.getmLng();
        // Only lat is checked here. An empty lng is caught by the empty check in showIn, after the
        // map has been cleared.
        if (!latStr.equals("") && latStr.length() > 0) {
            showIn(latStr, lngStr);
        }
    }

    //定位自己位置
    class MyLocationListener1 extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // runOnUiThread queues the map updates on the UI thread, so they run in order with the
            // other map calls and with the reads and writes of isFirstLocate.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only GPS and network result types update the location layer. Any other type
                    // changes nothing here and also skips the recentring below.
                    if (location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        if (location == null || mMapView == null) {
                            return;
                        }
                        // 构造定位数据
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(location.getRadius())
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(location.getDirection()).latitude(location.getLatitude())
                                .longitude(location.getLongitude()).build();
                        // 设置定位数据
                        mBaiduMap.setMyLocationData(locData);
                        // 开启定位图层
                        mBaiduMap.setMyLocationEnabled(true);
                    }
                    // This runs once, on the first GPS or network fix. It centres the map at
                    // zoom 18 and keeps the point in mll for the locate button.
                    if (isFirstLocate && (location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                        isFirstLocate = false;
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(latLng).zoom(18.0f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        mll = latLng;
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        //在activity执行onResume时必须调用mMapView. onResume ()
        mMapView.onResume();
        // mMapView.onResume runs before super.onResume, and onPause keeps the same order. Both
        // rely on mMapView, which initLocation has already set.
        super.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mLocClient.stop();//停止
        // Location updates and the sensor listener are stopped before the map is destroyed.
        // mMapView is then nulled, so the delayed task and later location callbacks see null and
        // skip their work.
        mSensorManager.unregisterListener(this);
        mBaiduMap.setMyLocationEnabled(false);//关闭定位图层
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    public void showIn(String latStr, String lngStr) {
        // clear removes every overlay, including an earlier marker, before the coordinates are
        // checked. A pick without coordinates therefore leaves no marker at all.
        mBaiduMap.clear();
        // Both strings must parse as decimals. A suggestion without coordinates stores empty
        // strings, and gets no marker.
        if (latStr.isEmpty() || lngStr.isEmpty()) {
            return;
        }
        // For example, "30.25" and "120.16" give a marker at that point and a camera move there at
        // zoom 18. A string that is not a decimal makes Double.valueOf throw
        // NumberFormatException.
        Double lat = Double.valueOf(latStr);
        Double lng = Double.valueOf(lngStr);
        LatLng taskPoint = new LatLng(lat, lng);
        BitmapDescriptor bitmapDisText = BitmapDescriptorFactory.fromResource(R.drawable.addressimg_blue);
        MarkerOptions option = new MarkerOptions().position(taskPoint).icon(bitmapDisText);
        mBaiduMap.addOverlay(option);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(taskPoint).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 12:
                // data is null when the search screen finishes without setResult, as its close
                // button does, and then the current choice stays. Only requestCode is matched.
                if (data != null) {
                    String latStr = data.getStringExtra("lat");
                    String lngStr = data.getStringExtra("lng");
                    String keyStr = data.getStringExtra("key");
                    keyStrTV.setText(keyStr);
                    showIn(latStr, lngStr);
                    // The fields are updated so that a later submit returns this new choice.
                    mLatStr = latStr;
                    mLngStr = lngStr;
                    mKeyStr = keyStr;
                }
                break;
        }

    }
}
