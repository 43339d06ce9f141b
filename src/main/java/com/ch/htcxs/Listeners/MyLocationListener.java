/*
 * Takes each location result from the Baidu location SDK and shows its detailed address string to
 * the user in a long toast.
 */
package com.ch.htcxs.Listeners;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ch.htcxs.utils.ToastUtils;

public class MyLocationListener extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation location) {
        //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
        //获取定位结果
        String addressStr = location.getAddrStr();         //获取详细地址信息
        String country = location.getCountry();            //获取国家
        String province = location.getProvince();          //获取省份
        String city = location.getCity();                  //获取城市
        String district = location.getDistrict();          //获取区县
        String street = location.getStreet();              //获取街道信息

        ToastUtils.showLong(addressStr);
    }
}
