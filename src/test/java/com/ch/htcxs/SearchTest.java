/*
 * Robolectric tests of the keyword search screen and its results screen. Each test first calls
 * Backend.root and then drives the screens with the Backend helpers. Private fields of the results
 * screen are read by reflection: its car list mList, its label list flags and its filter popup.
 * One test checks that searched words are kept in SharedPreferenceUtils, shown again as history on
 * a new screen and removed by clearing.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.EditText;
import android.widget.TextView;

import com.ch.htcxs.activitys.SearchList2Activity;
import com.ch.htcxs.activitys.SearchListActivity;
import com.ch.htcxs.beans.homebeans.HomeMoveListBean;
import com.ch.htcxs.utils.SharedPreferenceUtils;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @SuppressWarnings("unchecked")
    private static List<HomeMoveListBean.DataBean.ItemsBean> found(SearchList2Activity results) throws Exception {
        Field list = SearchList2Activity.class.getDeclaredField("mList");
        list.setAccessible(true);
        return (List<HomeMoveListBean.DataBean.ItemsBean>) list.get(results);
    }

    @Test
    public void keywordFindsMatchingCarsOnly() throws Exception {
        Backend.root();
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchET)).setText("特斯拉");
        tap(search.findViewById(R.id.searchImg));
        SearchList2Activity results = next(search, SearchList2Activity.class);
        RecyclerView list = results.findViewById(R.id.rv_main);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exactly 3 cars are expected for this keyword, all of that brand.
        assertEquals(3, found(results).size());
        for (HomeMoveListBean.DataBean.ItemsBean car : found(results)) {
            assertEquals("特斯拉", car.getBrand());
        }
    }

    @Test
    public void filterSendsTheCheckedLabelsWithoutTheirPadding() throws Exception {
        Backend.root();
        SearchList2Activity results = Robolectric.buildActivity(SearchList2Activity.class).setup().get();
        // The filter is opened only once the 5 labels have loaded; opening it earlier would find
        // no label views to tap.
        await(() -> ((List<?>) Backend.field(results, "flags")).size() == 5);
        tap(results.findViewById(R.id.popTV3));
        // The popup's content view is reached through two private fields: the popup wrapper, then
        // its PopupWindow.
        View popup = ((PopupWindow) Backend.field(Backend.field(results, "mCustomPopWindow2"), "popupWindow")).getContentView();
        // Takes the second child of layout3 and the first child of layout2; the results are then
        // expected to carry the SUV flag.
        tap(((ViewGroup) popup.findViewById(R.id.layout3)).getChildAt(1));
        tap(((ViewGroup) popup.findViewById(R.id.layout2)).getChildAt(0));
        // Emptying the list first means the wait below passes only once the filtered results have
        // arrived.
        found(results).clear();
        tap(popup.findViewById(R.id.okTV));
        await(() -> !((List<?>) Backend.field(results, "mList")).isEmpty());
        for (HomeMoveListBean.DataBean.ItemsBean car : found(results)) {
            // On failure, the message shows the car's flags.
            assertTrue(car.getFlags().toString(), car.getFlags().stream().anyMatch(flag -> flag.getFlag().equals("SUV")));
        }
    }

    @Test
    public void searchedWordLandsInHistoryAndClearingEmptiesIt() {
        Backend.root();
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.searchLayout);
        // There are 4 hot words; the third is tapped.
        await(() -> hot.getChildCount() == 4);
        tap(hot.getChildAt(2).findViewById(R.id.tv1));
        // History is stored as one comma-joined string in the order searched, so "SUV" becomes
        // "SUV,奔驰" after the next search.
        assertEquals("SUV", SharedPreferenceUtils.getSouSuoSp(search));
        ((EditText) search.findViewById(R.id.searchET)).setText("奔驰");
        tap(search.findViewById(R.id.searchImg));
        assertEquals("SUV,奔驰", SharedPreferenceUtils.getSouSuoSp(search));

        SearchListActivity again = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        ViewGroup history = again.findViewById(R.id.searchLayout2);
        assertEquals(2, history.getChildCount());
        // A new screen lists history newest first, so "奔驰" comes before "SUV".
        assertEquals("奔驰", ((TextView) history.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        // Clearing empties the history views and the stored string, and a screen built afterwards
        // shows no history.
        tap(again.findViewById(R.id.closeAllTV));
        assertEquals(0, history.getChildCount());
        assertEquals("", SharedPreferenceUtils.getSouSuoSp(again));
        assertTrue(Robolectric.buildActivity(SearchListActivity.class).setup().get().<ViewGroup>findViewById(R.id.searchLayout2).getChildCount() == 0);
    }
}
