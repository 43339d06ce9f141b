/*
 * Robolectric tests of the car detail, parameter and rule screens, the order and card-payment
 * flow, sharing, and the cases with no car, no drivers or no login, all run against the Backend
 * server. choose writes the city and dates straight into the selection preferences. detail builds
 * the detail screen's intent from that stored selection and waits for the price and the seven-day
 * strip. Tests that need server-side state set it up through Backend.login and Backend.api before
 * the app screens are opened.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.activitys.LoginActivity;
import com.ch.htcxs.activitys.PayActivity;
import com.ch.htcxs.activitys.PayBankCadInfoActivity;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoActivity;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoParamsActivity;
import com.ch.htcxs.activitys.homeActivity.HomeMoveInfoRuleActivity;
import com.ch.htcxs.activitys.homeActivity.Home_add_JSY_activity;
import com.ch.htcxs.activitys.homeActivity.orders.HomeOrder_xiadan_Activity;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CarOrderTest {

    /**
     * RentTest.day gives year, zero-based month and day, so the month is raised by one and the
     * month and day are zero-padded to match the app's "yyyy-MM-dd" text.
     */
    private static String date(int fromToday) {
        int[] d = RentTest.day(fromToday);
        return String.format("%d-%02d-%02d", d[0], d[1] + 1, d[2]);
    }

    /**
     * Stores city, address and both dates at 10:00:00, so the detail and order screens start from
     * these days instead of from a choice made on screen.
     */
    private static void choose(int from, int to) {
        SelectCityAndDatesBean stored = new SelectCityAndDatesBean();
        stored.setmCityStr("杭州");
        stored.setmAddressStr("杭州··西湖");
        stored.setmStartDate(date(from) + " 10:00:00");
        stored.setmEndDate(date(to) + " 10:00:00");
        SharedPreferenceUtils.setSelectCityAndDateSp(RuntimeEnvironment.getApplication(), stored);
    }

    private static ActivityController<HomeMoveInfoActivity> detail(String carId) {
        // The detail intent takes its dates from the stored selection, just as they were saved by
        // choose.
        SelectCityAndDatesBean chosen = SharedPreferenceUtils.getSelectCityAndDateSp(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("carId", carId).putExtra("image", Backend.root() + "/img/car.png")
                .putExtra("startDateStr", chosen.getmStartDate()).putExtra("endDateStr", chosen.getmEndDate());
        ActivityController<HomeMoveInfoActivity> controller = Robolectric.buildActivity(HomeMoveInfoActivity.class, intent).setup();
        // The page counts as ready once the price text is filled and the day strip holds seven
        // cells.
        await(() -> Backend.text(controller.get(), R.id.priceTV).length() > 0 && ((LinearLayout) controller.get().findViewById(R.id.dayLayout)).getChildCount() == 7);
        return controller;
    }

    @Test
    public void detailShowsTheCarAndGreysADayAnOrderTakes() throws Exception {
        Backend.login("13400001111");
        Backend.api("driverAdd", "name", "甲", "phone", "13400001112", "id_card", "330");
        // The pattern is greedy, so it picks the last id in the drivers reply; here the list has a
        // single driver.
        String driver = Backend.api("drivers").replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        // Books car 5 from tomorrow 10:00 to the day after 09:00. The strip's cell at index 1 is
        // expected to be grey from that booking, and index 3 is expected to keep its normal
        // colour.
        Backend.api("rentalSubmit", "car_id", "5", "city", "上海", "address", "上海··外滩", "start_time", date(1) + " 10:00:00", "end_time", date(2) + " 09:00:00", "driver_id", driver);
        choose(10, 12);
        HomeMoveInfoActivity car = detail("5").get();
        assertTrue(Backend.text(car, R.id.brandandyearTV).contains("丰田"));
        LinearLayout days = car.findViewById(R.id.dayLayout);
        int grey = car.getResources().getColor(R.color.colorGray999999);
        assertEquals(grey, ((TextView) days.getChildAt(1)).getCurrentTextColor());
        assertTrue(grey != ((TextView) days.getChildAt(3)).getCurrentTextColor());
    }

    @Test
    public void parametersAndRulesOpen() {
        choose(10, 12);
        ActivityController<HomeMoveInfoActivity> controller = detail("1");
        HomeMoveInfoActivity car = controller.get();
        tap(((android.view.ViewGroup) car.findViewById(R.id.paramsLayout)).getChildAt(0));
        HomeMoveInfoParamsActivity params = next(car, HomeMoveInfoParamsActivity.class);
        RecyclerView paramList = params.findViewById(R.id.rv_main);
        await(() -> paramList.getAdapter() != null && paramList.getAdapter().getItemCount() > 0);
        //on a short screen, scrolled down and back: each group's heading on its first row, the group break under the last core row
        paramList.getLayoutParams().height = 120;
        paramList.requestLayout();
        // Scrolling down to 5 and back through 0, 3 and 4 makes the list bind recycled rows. Rows
        // 0 and 4 must show the group heading and rows 5 and 3 hide it. Only row 3 shows the lower
        // divider; for example, 5 % 4 = 1 gives INVISIBLE and GONE.
        for (int row : new int[]{5, 0, 3, 4}) {
            paramList.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            View shown = paramList.findViewHolderForAdapterPosition(row).itemView;
            assertEquals(row % 4 == 0 ? View.VISIBLE : View.INVISIBLE, shown.findViewById(R.id.titleTV1).getVisibility());
            assertEquals(row == 3 ? View.VISIBLE : View.GONE, shown.findViewById(R.id.lineVIew2).getVisibility());
        }

        tap(((android.view.ViewGroup) car.findViewById(R.id.ruleLayout)).getChildAt(0));
        HomeMoveInfoRuleActivity rules = next(car, HomeMoveInfoRuleActivity.class);
        // The detail screen is paused and stopped as it would be once covered, and the looper is
        // run, before the rules list is read; it must hold two rules.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView ruleList = rules.findViewById(R.id.rv_main);
        assertEquals(2, ruleList.getAdapter().getItemCount());
    }

    @Test
    public void orderIsPlacedUnpaidAndCardPaymentLeavesItUnpaid() throws Exception {
        Backend.login("13400002222");
        Backend.api("driverAdd", "name", "乙", "phone", "13400002223", "id_card", "331");
        choose(20, 22);
        HomeMoveInfoActivity car = detail("3").get();
        tap(car.findViewById(R.id.submitTV));
        HomeOrder_xiadan_Activity order = next(car, HomeOrder_xiadan_Activity.class);
        // The order screen fills its private date field from a server reply, so the test waits for
        // that before tapping anything.
        await(() -> !((String) Backend.field(order, "date")).isEmpty());
        tap(order.findViewById(R.id.startDateTV));
        com.ch.htcxs.activitys.DateActivity dates = RentTest.open(shadowOf(order).getNextStartedActivityForResult(), com.ch.htcxs.activitys.DateActivity.class);
        com.rich.library.CalendarSelectView calendar = dates.findViewById(R.id.calendar_select);
        assertTrue(!calendar.canPick(2030, 4, 2) && calendar.canPick(2030, 4, 3));

        tap(order.findViewById(R.id.driverTV));
        // The driver request is kept so the chosen driver can be passed back to the order screen
        // as its result.
        ShadowActivity.IntentForResult driverRequest = shadowOf(order).getNextStartedActivityForResult();
        Home_add_JSY_activity drivers = RentTest.open(driverRequest, Home_add_JSY_activity.class);
        RecyclerView driverList = drivers.findViewById(R.id.rv_main);
        // Exactly one driver is expected, the one added through the API above.
        await(() -> driverList.getAdapter() != null && driverList.getAdapter().getItemCount() == 1);
        tap(driverList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameTV));
        tap(drivers.findViewById(R.id.okTV));
        RentTest.answer(order, drivers, driverRequest);
        assertEquals("乙", Backend.text(order, R.id.driverTV));
        // The price comes from a server reply for the chosen days, so the test waits for ￥560.
        await(() -> Backend.text(order, R.id.price2TV).equals("￥560"));

        tap(order.findViewById(R.id.submitTV));
        // Without the agreement checkbox, submit only shows a toast.
        assertEquals("请勾选协议才可下单", toast());
        tap(order.findViewById(R.id.rental_ruleImgCheckBox));
        // Clears the date and driver screens started earlier, so next() finds only the payment
        // screen.
        shadowOf(order).clearNextStartedActivities();
        tap(order.findViewById(R.id.submitTV));
        await(() -> shadowOf(order).peekNextStartedActivity() != null);
        PayActivity pay = next(order, PayActivity.class);
        // Right after the order is placed, the server already lists it as unpaid with the same
        // price.
        String orders = Backend.api("rentals", "status", "UNPAID", "page", "1", "num", "10");
        assertTrue(orders.contains("\"rental_price\":\"560\""));

        tap(pay.findViewById(R.id.radioButton1));
        tap(pay.findViewById(R.id.submitTV));
        PayBankCadInfoActivity card = next(pay, PayBankCadInfoActivity.class);
        tap(card.findViewById(R.id.submitTV));
        // The card form checks holder name, then ID number, then card number, one toast per
        // missing field.
        assertEquals("请输入持卡人姓名", toast());
        ((EditText) card.findViewById(R.id.ckrET)).setText("乙");
        tap(card.findViewById(R.id.submitTV));
        assertEquals("请输入身份证号码", toast());
        ((EditText) card.findViewById(R.id.sfzET)).setText("331");
        tap(card.findViewById(R.id.submitTV));
        assertEquals("请输入银行卡号", toast());
        ((EditText) card.findViewById(R.id.yhkET)).setText("6222000011112222");
        tap(card.findViewById(R.id.submitTV));
        // A complete card form gets the server's reply as a toast that says the order is unpaid,
        // and the server still lists it as unpaid.
        await(() -> toast().startsWith("返回内容"));
        assertTrue(toast().contains("未付款"));
        assertTrue(Backend.api("rentals", "status", "UNPAID", "page", "1", "num", "10").contains("\"rental_price\":\"560\""));
    }

    @Test
    public void shareTellsTheListenerNothingWasShared() throws Exception {
        choose(10, 12);
        HomeMoveInfoActivity car = detail("1").get();
        tap(car.findViewById(R.id.shareImg));
        Object popup = Backend.field(car, "mCustomPopWindow1");
        tap(((android.view.View) Backend.field(popup, "contentView")).findViewById(R.id.weixinTV));
        // The progress dialog must have been shown at some point and be closed now, which means
        // the share ended without a lasting wait.
        android.app.Dialog progress = (android.app.Dialog) Backend.field(car, "dialog");
        await(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().contains(progress));
        assertTrue(!progress.isShowing());
    }

    @Test
    public void aGoneCarAndAnEmptyDriverListHaveNothingToHandOn() throws Exception {
        choose(10, 12);
        // Car id "0" has no car behind it; once its reply toast appears, neither share nor submit
        // may start a screen.
        HomeMoveInfoActivity car = Robolectric.buildActivity(HomeMoveInfoActivity.class, new Intent().putExtra("carId", "0")).setup().get();
        await(() -> Backend.toast() != null);
        shadowOf(car).clearNextStartedActivities();
        tap(car.findViewById(R.id.shareImg));
        tap(car.findViewById(R.id.submitTV));
        assertNull(shadowOf(car).getNextStartedActivity());

        Backend.login("13400003333");
        Home_add_JSY_activity drivers = Robolectric.buildActivity(Home_add_JSY_activity.class).setup().get();
        RecyclerView driverList = drivers.findViewById(R.id.rv_main);
        await(() -> driverList.getAdapter() != null);
        // For a new account the driver list is empty, so confirming must leave the driver screen
        // open.
        tap(drivers.findViewById(R.id.okTV));
        assertFalse(drivers.isFinishing());
    }

    @Test
    public void orderingWithoutLoginOpensLogin() {
        choose(20, 22);
        HomeMoveInfoActivity car = detail("2").get();
        tap(car.findViewById(R.id.submitTV));
        HomeOrder_xiadan_Activity order = next(car, HomeOrder_xiadan_Activity.class);
        tap(order.findViewById(R.id.driverTV));
        // Without a stored token, the driver screen closes itself and opens the login screen.
        Home_add_JSY_activity drivers = RentTest.open(shadowOf(order).getNextStartedActivityForResult(), Home_add_JSY_activity.class);
        await(drivers::isFinishing);
        next(drivers, LoginActivity.class);
    }
}
