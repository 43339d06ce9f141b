/*
 * Robolectric tests of the rent tab of MainActivity. City, address and dates are each picked on a
 * screen started for a result. That screen is built with open, and its result is carried back by
 * answer, because Robolectric does not pass results between activities it built separately. The
 * picks are then checked in SharedPreferenceUtils and on a freshly built tab that reads them back.
 * Other tests check the order in which submit reports missing fields, the map screen's sensor
 * lifecycle, and the car list's paging and brand filter.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.field;
import static com.ch.htcxs.Backend.next;
import static com.ch.htcxs.Backend.text;
import static com.ch.htcxs.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ch.htcxs.activitys.DateActivity;
import com.ch.htcxs.activitys.MapActivity;
import com.ch.htcxs.activitys.MapSearchListActivity;
import com.ch.htcxs.beans.SelectCityAndDatesBean;
import com.ch.htcxs.utils.SharedPreferenceUtils;
import com.rich.library.CalendarSelectView;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RentTest {

    /**
     * Builds a new MainActivity each call and switches to the rent tab. Calling it after prefs
     * change shows what the tab reads back from storage.
     */
    static MainActivity rentTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab2TV));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Hands the result of a screen started for a result back to the screen that started it. */
    static void answer(Activity from, Activity to, ShadowActivity.IntentForResult request) {
        // Copies the result code and intent that `to` set into `from`'s onActivityResult, then
        // idles so work posted by the receiver runs. Call it only after the tap that makes `to`
        // set its result.
        shadowOf(from).receiveResult(request.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(ShadowActivity.IntentForResult request, Class<T> kind) {
        // Fails early if the request targets another screen than the one the test means to drive.
        assertEquals(kind.getName(), request.intent.getComponent().getClassName());
        // Building the screen from the request's own intent keeps the extras the caller put in.
        return Robolectric.buildActivity(kind, request.intent).setup().get();
    }

    /** Days from today, as the calendar's year, month (from 0) and day. */
    static int[] day(int fromToday) {
        // Calendar.add rolls over months and years. For example, on 30 January, day(3) gives
        // {year, 1, 2}, which is 2 February with the month counted from 0.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)};
    }

    @Test
    public void cityAddressAndDatesAreStoredAndShownAgain() {
        MainActivity main = rentTab();
        tap(main.findViewById(R.id.cityPickerTV));
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cityRequest = shadowOf(main).getNextStartedActivityForResult();
        CityPickerActivity picker = open(cityRequest, CityPickerActivity.class);
        // The picker's own views are reached by position: child 0 of its root is taken as the
        // search box and child 2 as the result list. A change in that layout order breaks this
        // test.
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) pickerRoot.getChildAt(0)).setText("shang");
        ListView results = (ListView) pickerRoot.getChildAt(2);
        // Typing "shang" must leave exactly one match, so tapping row 0 picks it for certain.
        assertEquals(1, results.getAdapter().getCount());
        tap(Backend.row(results, 0));
        answer(main, picker, cityRequest);
        assertEquals("上海", text(main, R.id.cityPickerTV));

        tap(main.findViewById(R.id.addressTV));
        ShadowActivity.IntentForResult mapRequest = shadowOf(main).getNextStartedActivityForResult();
        MapActivity map = open(mapRequest, MapActivity.class);
        // Submitting the map before any place is chosen only shows this toast and sets no result.
        tap(map.findViewById(R.id.submitTV));
        assertEquals("请选择位置", toast());
        tap(map.findViewById(R.id.keyStrTV));
        ShadowActivity.IntentForResult searchRequest = shadowOf(map).getNextStartedActivityForResult();
        MapSearchListActivity search = open(searchRequest, MapSearchListActivity.class);
        ((AutoCompleteTextView) search.findViewById(R.id.searchkeyET)).setText("外滩");
        shadowOf(Looper.getMainLooper()).idle();
        ListView suggestions = search.findViewById(R.id.sug_list);
        tap(Backend.row(suggestions, 0));
        // The search result goes back to the map first, and only then does the map's submit
        // produce the result that goes back to main.
        answer(map, search, searchRequest);
        tap(map.findViewById(R.id.submitTV));
        answer(main, map, mapRequest);
        // The address shows as the city, two dots and the chosen place.
        assertEquals("上海··外滩", text(main, R.id.addressTV));

        tap(main.findViewById(R.id.startDateTV));
        ShadowActivity.IntentForResult dateRequest = shadowOf(main).getNextStartedActivityForResult();
        DateActivity dates = open(dateRequest, DateActivity.class);
        CalendarSelectView calendar = dates.findViewById(R.id.calendar_select);
        int[] start = day(3), end = day(5);
        // Start is 3 days ahead and end is 5 days ahead; picking start before end matters to a
        // range calendar.
        calendar.pick(start[0], start[1], start[2]);
        calendar.pick(end[0], end[1], end[2]);
        android.widget.TextView[] times = {calendar.dateTV11, calendar.dateTV22};
        for (int i = 0; i < times.length; i++) {
            tap(times[i]);
            android.app.TimePickerDialog clock = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The loop sets the start time to 10:00 (i = 0) and the end time to 12:00 (i = 1).
            clock.updateTime(10 + 2 * i, 0);
            tap(clock.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        }
        // The span is 2 days and 2 hours, yet 3 days are expected, so the extra part day counts as
        // a whole day.
        assertEquals("3天", calendar.dayNumTV.getText().toString());
        tap(dates.findViewById(R.id.okTV));
        answer(main, dates, dateRequest);
        assertEquals("3", text(main, R.id.numTV));

        SelectCityAndDatesBean stored = SharedPreferenceUtils.getSelectCityAndDateSp(RuntimeEnvironment.getApplication());
        assertEquals("上海", stored.getmCityStr());
        assertEquals("上海··外滩", stored.getmAddressStr());
        // The stored start carries the 10:00 chosen on the first clock.
        assertTrue(stored.getmStartDate().endsWith(" 10:00:00"));

        // A new tab shows all three stored picks without any being picked again.
        MainActivity again = rentTab();
        assertEquals("上海", text(again, R.id.cityPickerTV));
        assertEquals("上海··外滩", text(again, R.id.addressTV));
        assertEquals("3", text(again, R.id.numTV));
    }

    @Test
    public void mapTakesAPlaceWithoutCoordinatesAndReleasesItsSensorOnClose() {
        // The controller is kept so pause, stop and destroy can be driven at the end.
        org.robolectric.android.controller.ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity map = controller.get();
        // Empty lat and lng strings check that the map accepts a place without coordinates.
        android.content.Intent place = new android.content.Intent().putExtra("key", "杭州市··西湖").putExtra("lat", "").putExtra("lng", "");
        tap(map.findViewById(R.id.keyStrTV));
        // Feeds the result in directly with code 12, without building the search screen.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivityForResult().intent, 12, place);
        assertEquals("杭州市··西湖", text(map, R.id.keyStrTV));
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) map.getSystemService(android.content.Context.SENSOR_SERVICE);
        // A sensor listener is registered while the map runs and must be gone once destroy has
        // run.
        assertTrue(shadowOf(sensors).hasListener(map));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(map));
    }

    @Test
    public void submitChecksCityAddressAndTimes() {
        MainActivity main = rentTab();
        // With nothing stored, both submit and the address button answer with the missing-city
        // toast.
        tap(main.findViewById(R.id.submitTV));
        assertEquals("请选择城市", toast());
        tap(main.findViewById(R.id.addressTV));
        assertEquals("请选择城市", toast());
        SelectCityAndDatesBean stored = new SelectCityAndDatesBean();
        stored.setmCityStr("杭州");
        // Each step stores one more field and builds a new tab, so the toast moves on in a fixed
        // order: city, then address, then time.
        SharedPreferenceUtils.setSelectCityAndDateSp(main, stored);
        MainActivity withCity = rentTab();
        tap(withCity.findViewById(R.id.submitTV));
        assertEquals("请选择取车地址", toast());
        stored.setmAddressStr("杭州··西湖");
        SharedPreferenceUtils.setSelectCityAndDateSp(main, stored);
        MainActivity withAddress = rentTab();
        tap(withAddress.findViewById(R.id.submitTV));
        assertEquals("请选择取车时间", toast());
    }

    static int rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_main);
        // Gives -1 while there is no adapter, so the waits can tell a list that has not appeared
        // from an empty one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void carListForTheDatesFiltersByBrandAndPages() {
        SelectCityAndDatesBean stored = new SelectCityAndDatesBean();
        stored.setmCityStr("杭州");
        stored.setmAddressStr("杭州··西湖");
        // Dates 40 and 42 days ahead.
        int[] s = day(40), e = day(42);
        // The month from day is counted from 0, hence the +1. A day of {2024, 0, 5} becomes
        // "2024-01-05 10:00:00".
        stored.setmStartDate(String.format("%d-%02d-%02d 10:00:00", s[0], s[1] + 1, s[2]));
        stored.setmEndDate(String.format("%d-%02d-%02d 10:00:00", e[0], e[1] + 1, e[2]));
        SharedPreferenceUtils.setSelectCityAndDateSp(RuntimeEnvironment.getApplication(), stored);
        MainActivity main = rentTab();
        tap(main.findViewById(R.id.submitTV));
        shadowOf(Looper.getMainLooper()).idle();
        // The first page holds 20 cars.
        await(() -> rows(main) == 20);

        RecyclerView list = main.findViewById(R.id.rv_main);
        // Exact measure specs give the list a real size; without it the scroll cannot reach the
        // end that loads the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        list.scrollBy(0, 100000);
        // After the scroll there are 24 rows in all, so the second page adds 4.
        await(() -> rows(main) == 24);

        tap(main.findViewById(R.id.popTV2));
        android.support.v4.app.Fragment cars = main.getSupportFragmentManager().findFragmentById(R.id.towFrame);
        // The brand list and menu are private fields of the fragment in towFrame, read by
        // reflection.
        java.util.List<?> brands = (java.util.List<?>) field(cars, "homeEntrances");
        // The grid is searched only after all 7 brands have loaded.
        await(() -> brands.size() == 7);
        com.stx.xhb.pagemenulibrary.PageMenuLayout<?> menu = (com.stx.xhb.pagemenulibrary.PageMenuLayout<?>) field(cars, "mPageMenuLayout");
        // Child 0 of the menu is its ViewPager and that pager's child 0 is a grid of entries. Only
        // that one grid is searched for the brand.
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) menu.getChildAt(0);
        RecyclerView grid = (RecyclerView) pages.getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i).findViewById(R.id.entrance_name)).getText().toString().equals("宝马")) {
                tap(grid.getChildAt(i).findViewById(R.id.entrance_name));
            }
        }
        // Filtering must leave some rows but fewer than the 24 unfiltered ones.
        await(() -> rows(main) > 0 && rows(main) < 24);
        for (Object car : (java.util.List<?>) field(cars, "mList")) {
            assertEquals("宝马", ((com.ch.htcxs.beans.homebeans.HomeMoveListBean.DataBean.ItemsBean) car).getBrand());
        }
    }
}
