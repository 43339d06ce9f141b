/*
 * Exercises the long-lease and chartered-car intent forms and a four-step custom-car wizard, then
 * checks what the test backend stored. fillForm types a name and phone, picks a city through
 * CityPickerActivity, and tries a past date that must be rejected followed by a future one. It
 * then submits and waits for the result dialog. kept returns the last record the server stored
 * under an endpoint name. The wizard picks a date range through DateActivity, then a scene and a
 * budget, and checks every car it lists against the price limit.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static com.ch.htcxs.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.custom.UserCustomActivity2;
import com.ch.htcxs.activitys.custom.UserCustomActivity3;
import com.ch.htcxs.activitys.custom.UserCustomActivity4;
import com.ch.htcxs.activitys.custom.UserCustomActivity5;
import com.ch.htcxs.activitys.homeActivity.HomeLongLeaseActivity;
import com.ch.htcxs.activitys.homeActivity.HomeLongLeaseInfoActivity;
import com.ch.htcxs.activitys.homeActivity.HomeSubstituteActivity;
import com.ch.htcxs.activitys.homeActivity.HomeSubstituteInfoActivity;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;
import com.google.gson.JsonObject;
import com.rich.library.CalendarSelectView;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntentsTest {

    /** Fills the intent form that both the long lease and the chartered car share, and submits it. */
    private static void fillForm(Activity form, String name) {
        ((EditText) form.findViewById(R.id.nameET)).setText(name);
        ((EditText) form.findViewById(R.id.phoneET)).setText("13300001111");
        // Earlier starts are cleared, so the next started-for-result is the city request.
        shadowOf(form).clearNextStartedActivities();
        tap(form.findViewById(R.id.cityTV));
        await(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cityRequest = shadowOf(form).getNextStartedActivityForResult();
        CityPickerActivity picker = RentTest.open(cityRequest, CityPickerActivity.class);
        // Views are found by position: child 0 of the picker's layout is the search box, and child
        // 2 is the result list.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) pickerRoot.getChildAt(0)).setText("ning");
        // After typing ning, the first matching row is picked. The long-lease test later expects
        // it to be stored as 宁波.
        tap(Backend.row((ListView) pickerRoot.getChildAt(2), 0));
        // Hands the picker's result back to the form, because Robolectric does not deliver it on
        // its own.
        RentTest.answer(form, picker, cityRequest);

        // the host's clock starts at 1970: set it to the real day, as a device's is
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // RentTest.day gives three values, which are passed to updateDate as year, month and day:
        // one pick 2 days back and one 9 days ahead.
        int[] past = RentTest.day(-2), future = RentTest.day(9);
        for (int[] day : new int[][]{past, future}) {
            // The date dialog is opened from the first child of dateLayout.
            tap(((ViewGroup) form.findViewById(R.id.dateLayout)).getChildAt(0));
            DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
            dialog.getDatePicker().updateDate(day[0], day[1], day[2]);
            tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            // Compared by reference to tell the past entry apart. The future pick that follows
            // replaces the rejected date.
            if (day == past) {
                assertEquals("时间过期不可用", toast());
            }
        }
        tap(form.findViewById(R.id.submitTV));
        // Submitting counts as done once a dialog that has a title view is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_title_tv) != null);
    }

    private static JsonObject kept(String name) {
        // Takes the newest record, so records stored by other tests do not matter. If nothing is
        // stored under that name, this throws.
        List<JsonObject> records = Backend.server.store.kept.get(name);
        return records.get(records.size() - 1);
    }

    @Test
    public void longLeaseIntentIsKeptWithWhatWasTyped() {
        HomeLongLeaseActivity offers = Robolectric.buildActivity(HomeLongLeaseActivity.class).setup().get();
        ViewPager cards = offers.findViewById(R.id.vp_loop);
        // Waits for the two offer cards before tapping submit.
        await(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 2);
        tap(offers.findViewById(R.id.submitTV));
        HomeLongLeaseInfoActivity form = next(offers, HomeLongLeaseInfoActivity.class);
        fillForm(form, "丙");
        JsonObject intent = kept("longRentalSubmit");
        assertEquals("商务长租", intent.get("item_title").getAsString());
        assertEquals("丙", intent.get("name").getAsString());
        assertEquals("宁波", intent.get("city").getAsString());
        int[] day = RentTest.day(9);
        // Only the year prefix of use_time is checked against the future day that was picked.
        assertTrue(intent.get("use_time").getAsString().startsWith(day[0] + "-"));
    }

    @Test
    public void charteredOfferPickedReachesItsFormAndIsSubmitted() {
        HomeSubstituteActivity offers = Robolectric.buildActivity(HomeSubstituteActivity.class).setup().get();
        RecyclerView list = HomeTest.loaded(offers.getWindow().getDecorView(), R.id.rv_main, 2);
        // Picks the second offer, whose title must then appear on the form as 婚庆用车.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.titleTV));
        shadowOf(Looper.getMainLooper()).idle();
        tap(offers.findViewById(R.id.submitTV));
        HomeSubstituteInfoActivity form = next(offers, HomeSubstituteInfoActivity.class);
        assertEquals("婚庆用车", Backend.text(form, R.id.titleTV));
        fillForm(form, "丁");
        assertEquals("婚庆用车", kept("charteredCarSubmit").get("item_title").getAsString());
        assertEquals("丁", kept("charteredCarSubmit").get("name").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void wizardChoicesComeBackAsMatchingCars() throws Exception {
        Backend.login("13300002222");
        // cityStr is passed as an extra because the wizard's first step is built directly, not
        // opened from the home screen.
        UserCustomActivity2 when = Robolectric.buildActivity(UserCustomActivity2.class, new android.content.Intent().putExtra("cityStr", "杭州")).setup().get();
        tap(when.findViewById(R.id.selectDataTV));
        ShadowActivity.IntentForResult dateRequest = shadowOf(when).getNextStartedActivityForResult();
        DateActivity dates = RentTest.open(dateRequest, DateActivity.class);
        CalendarSelectView calendar = dates.findViewById(R.id.calendar_select);
        int[] start = RentTest.day(30), end = RentTest.day(32);
        // Picks a start 30 days ahead and an end 32 days ahead. The times of day are set directly
        // on the calendar's public fields.
        calendar.pick(start[0], start[1], start[2]);
        calendar.pick(end[0], end[1], end[2]);
        calendar.startSFMdate = "10:00:00";
        calendar.endSFMdate = "10:00:00";
        tap(dates.findViewById(R.id.okTV));
        RentTest.answer(when, dates, dateRequest);
        tap(when.findViewById(R.id.submitTV));

        UserCustomActivity3 scene = next(when, UserCustomActivity3.class);
        tap(scene.findViewById(R.id.submitTV));
        assertEquals("请选择或描述您的用车场景", toast());
        RadioGroup scenes = scene.findViewById(R.id.selectRadioGroup);
        await(() -> scenes.getChildCount() == 3);
        // Tapping the third scene moves on to the budget step. The server then stores it as 自驾游.
        tap(scenes.getChildAt(2));

        UserCustomActivity4 budget = next(scene, UserCustomActivity4.class);
        tap(budget.findViewById(R.id.submitTV));
        assertEquals("请选择或者输入用车预算", toast());
        RadioGroup budgets = budget.findViewById(R.id.selectRadioGroup);
        await(() -> budgets.getChildCount() == 4);
        assertEquals("600", ((android.widget.RadioButton) budgets.getChildAt(0)).getText().toString());
        // Tapping the second budget moves on to the car list.
        tap(budgets.getChildAt(1));

        UserCustomActivity5 cars = next(budget, UserCustomActivity5.class);
        RecyclerView list = cars.findViewById(R.id.rv_main);
        await(() -> list.getAdapter() != null);
        List<HomeMoveListBean.DataBean.ItemsBean> found = (List<HomeMoveListBean.DataBean.ItemsBean>) Backend.field(cars, "mList");
        assertTrue(found.size() > 0);
        for (HomeMoveListBean.DataBean.ItemsBean car : found) {
            // For every returned car, the price doubled must be at most 1000. A price that is not
            // a whole number would make parseInt throw.
            assertTrue(Integer.parseInt(car.getPrice()) * 2 <= 1000);
        }
        assertEquals("自驾游", kept("customCarSubmit").get("scene").getAsString());
    }
}
