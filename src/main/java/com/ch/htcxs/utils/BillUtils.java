/*
 * Builds an order number from the current time, down to the millisecond, followed by a random
 * three-digit suffix from 100 to 999.
 */
package com.ch.htcxs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

//支付订单号
public class BillUtils {

    //时间加随机数，共 20 位
    public static String genBillNum() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + (100 + new Random().nextInt(900));
    }
}
