/*
 * Robolectric tests of the order screens. Each test first calls Backend.login with a phone number,
 * or Backend.root, and then builds the screen under test with Robolectric. It drives that screen
 * through the Backend helpers tap, await, next, text and toast. It then checks visible texts,
 * dialogs and started intents, and in one case data read back over HTTP from Backend.root(). The
 * helper order builds the order detail screen for one id and hands it back only after that id is
 * on screen.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static com.ch.htcxs.Backend.text;
import static com.ch.htcxs.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ch.htcxs.activitys.myActivitys.MyOrderInfoActivity;
import com.ch.htcxs.activitys.myActivitys.MyOrderListActivity;
import com.ch.htcxs.activitys.myActivitys.OrderEvaluateActivity;
import com.ch.htcxs.activitys.myActivitys.OrderEvaluateSuccessActivity;
import com.ch.htcxs.activitys.myActivitys.QueryActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Builds the detail screen with the id as the "order_id" extra. It returns only once orderIdTV
     * shows that id, so callers assert on the loaded order rather than on the bare layout.
     */
    private static MyOrderInfoActivity order(String id) {
        Intent intent = new Intent().putExtra("order_id", id);
        MyOrderInfoActivity info = Robolectric.buildActivity(MyOrderInfoActivity.class, intent).setup().get();
        await(() -> text(info, R.id.orderIdTV).contains(id));
        return info;
    }

    @Test
    public void ordersLandInTheTabOfTheirStatus() throws Exception {
        Backend.login("13800000000");
        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        ViewPager pager = list.findViewById(R.id.order_viewpager);
        // One expected order number per tab, where "" means the tab must be empty: tabs 0 and 4
        // expect no rows, and tabs 1 to 3 expect exactly one row each.
        String[] expected = {"", "201904010001", "201904010002", "201904010003", ""};
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            // Runs the main looper so the page chosen by setCurrentItem has its view before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle();
            android.view.View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView rows = page.findViewById(R.id.rv_main);
            // The list can still lack an adapter right after idling, so the count is read only
            // once one is set.
            await(() -> rows.getAdapter() != null);
            assertEquals(expected[tab].isEmpty() ? 0 : 1, rows.getAdapter().getItemCount());
            if (!expected[tab].isEmpty()) {
                // A RecyclerView binds view holders only during layout, so without this measure
                // and layout findViewHolderForAdapterPosition(0) would give null.
                rows.measure(0, 0);
                rows.layout(0, 0, 320, 400);
                assertEquals("订单编号:" + expected[tab], ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_idTV)).getText().toString());
            }
        }
    }

    @Test
    public void cancellingClosesTheOrderWithItsReason() throws Exception {
        Backend.login("13800000001");
        MyOrderInfoActivity info = order("201904010004");
        assertEquals("已预订", text(info, R.id.statusTV));
        tap(info.findViewById(R.id.cancelTV));
        // The reason list is read only once the latest dialog exists, has its list view and is
        // showing. Clicking earlier could hit a dialog that is not there yet.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> text(info, R.id.statusTV).equals("已关闭"));
        assertEquals("取消原因:价格太高", text(info, R.id.becauseTV));
        // A closed order must no longer offer the cancel button.
        assertEquals(android.view.View.GONE, info.findViewById(R.id.cancelTV).getVisibility());
    }

    @Test
    public void evaluationIsKeptAndSuccessScreenOpens() throws Exception {
        Backend.login("13800000001");
        MyOrderInfoActivity info = order("201904010005");
        tap(info.findViewById(R.id.evaluateTV));
        OrderEvaluateActivity evaluate = next(info, OrderEvaluateActivity.class);
        tap(evaluate.findViewById(R.id.submitTV));
        // With no content typed, submitting only shows this toast and the screen stays open.
        assertEquals("请先填写内容在提交", toast());
        ((EditText) evaluate.findViewById(R.id.contentET)).setText("车况很好，下次还租");
        tap(evaluate.findViewById(R.id.submitTV));
        // The success screen is looked for only after the evaluate screen finishes, which is what
        // a successful submit leads to.
        await(evaluate::isFinishing);
        next(evaluate, OrderEvaluateSuccessActivity.class);
        // Reads car 7 straight from the backend with OkHttp, so the assertion proves the
        // evaluation was stored and not only shown on screen.
        String car = new OkHttpClient().newCall(new Request.Builder().url(Backend.root() + "/api/car?car_id=7").build()).execute().body().string();
        assertTrue(car.contains("车况很好，下次还租"));
    }

    @Test
    public void serviceNumberIsDialled() {
        Backend.root();
        QueryActivity query = Robolectric.buildActivity(QueryActivity.class).setup().get();
        tap(query.findViewById(R.id.callImg));
        // Confirms the dialog that tapping callImg opened; only the confirm button leads to a
        // started intent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_confirm_tv));
        Intent dial = shadowOf(query).getNextStartedActivity();
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getData().toString());
    }
}
