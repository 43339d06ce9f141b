/*
 * Checks the home tab and several screens it leads to against the data the test backend returns.
 * loaded waits until a RecyclerView's adapter reports an exact item count. text reads one TextView
 * from a row's view holder, so that row must already be laid out. The home test also taps eight
 * entries and matches each started activity's class name by array position.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static com.ch.htcxs.Backend.await;
import static com.ch.htcxs.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ch.htcxs.activitys.NewGuidanceActivity;
import com.ch.htcxs.activitys.WebViewsActivity;
import com.ch.htcxs.activitys.custom.UserCustomActivity2;
import com.ch.htcxs.activitys.homeActivity.HomeLongLeaseActivity;
import com.ch.htcxs.activitys.homeActivity.HomeMoveActivity;
import com.ch.htcxs.activitys.homeActivity.HomeSubstituteActivity;
import com.ch.htcxs.activitys.homeActivity.HomeVideoInfoActivity;
import com.ch.htcxs.activitys.homeActivity.Home_topline_listActivity;
import com.ch.htcxs.activitys.homeActivity.Home_video_listActivity;
import com.ch.htcxs.activitys.homeActivity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Waits for an exact count, not just a non-empty list, so a list of a different size never
     * satisfies the wait.
     */
    static RecyclerView loaded(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and this call
     * then throws.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsTheSectionsAndOpensEachScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getWindow().getDecorView();
        // Trimming and removing 年 normalise the car label before it is compared with 宝马 X5 2019.
        assertEquals("宝马 X5 2019", text(loaded(home, R.id.selfCarsRV, 11), 0, R.id.nameTV).trim().replace("年", ""));
        loaded(home, R.id.guidelinesRV, 2);
        loaded(home, R.id.videosRV, 3);
        assertEquals("租车前必看的五件事", text(loaded(home, R.id.articlesRV, 3), 0, R.id.nameTV));
        int[] entries = {R.id.moveTV, R.id.longLeaseTV, R.id.substituteTV, R.id.customTV, R.id.messageTV, R.id.toplineTV, R.id.videoTV, R.id.guidanceTV};
        Class<?>[] screens = {HomeMoveActivity.class, HomeLongLeaseActivity.class, HomeSubstituteActivity.class, UserCustomActivity2.class,
                MessageActivity.class, Home_topline_listActivity.class, Home_video_listActivity.class, NewGuidanceActivity.class};
        // entries[i] must start screens[i], so both arrays must keep the same length and order.
        for (int i = 0; i < entries.length; i++) {
            tap(main.findViewById(entries[i]));
            // getNextStartedActivity consumes each intent, so each tap is checked against only the
            // start it caused.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    @Test
    public void messagesShowWhatTheServerHolds() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        assertEquals("欢迎使用", text(loaded(root(messages), R.id.rv_main, 2), 0, R.id.nameTV));
    }

    @Test
    public void articleOpensItsPageWithShare() {
        Home_topline_listActivity articles = Robolectric.buildActivity(Home_topline_listActivity.class).setup().get();
        RecyclerView list = loaded(root(articles), R.id.rv_main, 3);
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nameTV));
        WebViewsActivity page = next(articles, WebViewsActivity.class);
        // The row at position 1 opens its page at the server root plus /pages/article1, with the
        // share icon shown.
        assertEquals(Backend.root() + "/pages/article1", page.getIntent().getStringExtra("urlStr"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.shareImg).getVisibility());
    }

    @Test
    public void videosListAndOneVideoWithItsRelatedVideos() {
        Home_video_listActivity videos = Robolectric.buildActivity(Home_video_listActivity.class).setup().get();
        RecyclerView list = loaded(root(videos), R.id.rv_main, 3);
        assertEquals("宝马X5 试驾", text(list, 0, R.id.cateTV));
        // Builds the detail screen directly with id 11. The following id 0 case only has to
        // survive the full lifecycle down to destroy.
        HomeVideoInfoActivity video = Robolectric.buildActivity(HomeVideoInfoActivity.class, new Intent().putExtra("id", "11")).setup().get();
        loaded(root(video), R.id.rv_main, 2);
        assertEquals("自驾游路线推荐", ((TextView) video.findViewById(R.id.titlesTV)).getText().toString());
        //a video that is gone: its page still closes
        Robolectric.buildActivity(HomeVideoInfoActivity.class, new Intent().putExtra("id", "0")).setup().pause().stop().destroy();
    }

    @Test
    public void guideShowsItsSteps() {
        NewGuidanceActivity guide = Robolectric.buildActivity(NewGuidanceActivity.class).setup().get();
        // The guide fills its text after loading, so the test waits for the first step instead of
        // reading it at once.
        await(() -> ((TextView) guide.findViewById(R.id.new_text)).getText().toString().equals("第一步 选择城市和时间"));
        assertEquals("/3", ((TextView) guide.findViewById(R.id.num_textAll)).getText().toString());
    }
}
