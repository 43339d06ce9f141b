/*
 * Robolectric tests of the two ways the app starts. SharedPreferenceUtils.setStartPageVideoSp
 * decides which way applies. Without that flag, the start gate opens the three-page intro and
 * finishes; tapping submit on the intro's last page opens MainActivity. With the flag set, the
 * gate opens the splash screen, which starts MainActivity only after a delay.
 */
package com.ch.htcxs;

import static com.ch.htcxs.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.ch.htcxs.activitys.LunBoTuActivity;
import com.ch.htcxs.activitys.StartActivity;
import com.ch.htcxs.activitys.StartOrLunBoTuActivity;
import com.ch.htcxs.utils.SharedPreferenceUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsIntroWhoseLastPageOpensMain() {
        StartOrLunBoTuActivity gate = Robolectric.buildActivity(StartOrLunBoTuActivity.class).setup().get();
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(LunBoTuActivity.class.getName(), next.getComponent().getClassName());
        // The gate finishes itself, so going back cannot return to it.
        assertTrue(gate.isFinishing());

        LunBoTuActivity intro = Robolectric.buildActivity(LunBoTuActivity.class, next).setup().get();
        ViewPager pager = intro.findViewById(R.id.vp_loop);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps straight to the last of the 3 pages without animation; idling lets the page change
        // take effect before submit is tapped.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        tap(intro.findViewById(R.id.submitTV));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterStartGoesThroughSplashToMain() {
        // The flag must be stored before the gate is built, because the gate picks the next screen
        // as it is set up.
        SharedPreferenceUtils.setStartPageVideoSp(RuntimeEnvironment.getApplication(), true);
        StartOrLunBoTuActivity gate = Robolectric.buildActivity(StartOrLunBoTuActivity.class).setup().get();
        Intent next = shadowOf(gate).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());

        StartActivity splash = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Checked at 1500 ms and again at 2100 ms, so the splash delay lies between 1.5 and 2.1
        // seconds.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Building MainActivity checks only that it sets up without throwing.
        Robolectric.buildActivity(MainActivity.class).setup();
    }
}
