/*
 * Shows one order, identified by the order_id extra, and offers cancel or evaluate according to
 * its status. onResume calls getData each time the screen returns to the foreground. To cancel,
 * the code fetches reason strings with cancelBecause_net, lets the user pick one in a dialog,
 * posts it with rentalCancel_net and then reloads through getData. Responses with a retCode other
 * than "0" are ignored without any message.
 */
package com.ch.htcxs.activitys.myActivitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.utils.setbg;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 订单详情：未付款、已预订的订单可取消（选择原因），已完成的订单可评价
 */
public class MyOrderInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in onCreate and reused by every request and by the evaluate intent.
     */
    private String order_idStr;
    private TextView statusTV, orderIdTV, carTV, driverTV, priceTV, timeTV, addressTV, becauseTV, cancelTV, evaluateTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info);
        setbg.setAndroidNativeLightStatusBarsss(this, true);
        order_idStr = getIntent().getStringExtra("order_id");
        statusTV = (TextView) findViewById(R.id.statusTV);
        orderIdTV = (TextView) findViewById(R.id.orderIdTV);
        carTV = (TextView) findViewById(R.id.carTV);
        driverTV = (TextView) findViewById(R.id.driverTV);
        priceTV = (TextView) findViewById(R.id.priceTV);
        timeTV = (TextView) findViewById(R.id.timeTV);
        addressTV = (TextView) findViewById(R.id.addressTV);
        becauseTV = (TextView) findViewById(R.id.becauseTV);
        cancelTV = (TextView) findViewById(R.id.cancelTV);
        evaluateTV = (TextView) findViewById(R.id.evaluateTV);
        findViewById(R.id.closeImg).setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        evaluateTV.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in onCreate refreshes the order whenever this screen comes back,
        // for example after OrderEvaluateActivity closes.
        getData();
    }

    //订单详情
    private void getData() {
        HttpNet.rental_net(this, order_idStr, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                if (retCode.equals("0")) {
                    // The order object sits under data; text() turns each absent key into an empty
                    // string, so absent fields leave the labels blank.
                    JsonObject order = new JsonParser().parse(retString).getAsJsonObject().getAsJsonObject("data");
                    String status = text(order, "status");
                    statusTV.setText(text(order, "status_text"));
                    orderIdTV.setText("订单编号:" + text(order, "order_id"));
                    carTV.setText(text(order, "car_brand") + " " + text(order, "car_model"));
                    driverTV.setText("驾驶员:" + text(order, "driver_name"));
                    priceTV.setText("￥" + text(order, "price") + "/天");
                    timeTV.setText(text(order, "start_time") + " 至 " + text(order, "end_time"));
                    addressTV.setText(text(order, "city") + " " + text(order, "address"));
                    // An empty because clears the label; otherwise the reason gets the 取消原因
                    // prefix.
                    becauseTV.setText(text(order, "because").equals("") ? "" : "取消原因:" + text(order, "because"));
                    // Cancel is shown only for UNPAID or BOOKED. Evaluate is shown only for
                    // FINISHED orders whose evaluation is empty, so once an order has an
                    // evaluation, the next refresh hides the button.
                    cancelTV.setVisibility(status.equals("UNPAID") || status.equals("BOOKED") ? View.VISIBLE : View.GONE);
                    evaluateTV.setVisibility(status.equals("FINISHED") && text(order, "evaluation").equals("") ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private static String text(JsonObject order, String key) {
        // Uses getAsString, so numeric values come back as text; e.g. a price of 199 is shown as
        // ￥199/天.
        return order.has(key) ? order.get(key).getAsString() : "";
    }

    //取消订单：先取原因
    private void cancelOrder() {
        HttpNet.cancelBecause_net(this, new NetListener() {
            @Override
            public void getRetCodeString(String retCode, String retString) {
                if (retCode.equals("0")) {
                    // Each item in data.items is read as a plain string, and the array order
                    // becomes the dialog order.
                    JsonArray items = new JsonParser().parse(retString).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items");
                    // The array is final so the dialog listener can read it; which is the tapped
                    // position, e.g. which 1 picks because[1].
                    final String[] because = new String[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        because[i] = items.get(i).getAsString();
                    }
                    // The dialog lists the reasons; its 取消 button has a null listener and only
                    // dismisses the dialog, with no request.
                    new AlertDialog.Builder(MyOrderInfoActivity.this).setTitle("取消原因")
                            .setItems(because, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HttpNet.rentalCancel_net(MyOrderInfoActivity.this, order_idStr, because[which], new NetListener() {
                                        @Override
                                        public void getRetCodeString(String retCode, String retString) {
                                            if (retCode.equals("0")) {
                                                // Reloads so the screen shows the order as the
                                                // server now returns it.
                                                getData();
                                            }
                                        }
                                    });
                                }
                            }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImg:
                finish();
                break;
            case R.id.cancelTV:
                cancelOrder();
                break;
            case R.id.evaluateTV:
                // Passes the same order_id on; this screen reloads in onResume when the user comes
                // back.
                Intent intent = new Intent(this, OrderEvaluateActivity.class);
                intent.putExtra("order_id", order_idStr);
                startActivity(intent);
                break;
        }
    }
}
