/*
 * Shows a ViewPager that mixes image and video pages built from a list of URLs. init fills the
 * shared URL list before setting the inner adapter, which then creates each page on demand: an
 * ImageView loaded through Glide when the URL lacks ".mp4", otherwise a JsPlayer given that URL as
 * its path. The adapter tears down pages the pager drops, while the activity's onStop and
 * onDestroy walk the pager's current children and forward those calls to each JsPlayer among them.
 */
package com.ch.htcxs.activitys.custom;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ch.htcxs.R;
import com.ch.htcxs.beans.VideoInfo;
import com.jia.jsplayer.listener.OnVideoControlListener;
import com.jia.jsplayer.utils.DisplayUtils;
import com.jia.jsplayer.video.JsPlayer;

import java.util.ArrayList;

public class playerTest extends AppCompatActivity {
    /**
     * Read by the adapter in getCount and instantiateItem, so it must be filled before the adapter
     * is attached.
     */
    ArrayList<String> bannerList;
    private ViewPager viewpagerVP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_test);
        init();
    }

    private void init() {
        bannerList = new ArrayList<>();
        bannerList.add("http://cdn.media-host.example/videos/kJZ9IMpF1i720wwVvS6O7mrBfT9IPKMy5J9m7Xk1.mp4");
        bannerList.add("http://cdn.media-host.example/images/O8zRFgfzRfTGojjg3RzheG31Nt7Efw2Zwy969dKM.jpeg");
        bannerList.add("http://cdn.media-host.example/videos/kJZ9IMpF1i720wwVvS6O7mrBfT9IPKMy5J9m7Xk1.mp4");
        viewpagerVP = (ViewPager) findViewById(R.id.viewpagerVP);
        // Attached only after the list is filled, so the first page built, position 0, resolves to
        // the first URL.
        viewpagerVP.setAdapter(new loadVideoAndImageAdapter());
    }

    private class loadVideoAndImageAdapter extends PagerAdapter {

        // Near-endless page count; positions wrap around the banner list
        @Override
        public int getCount() {
            if (bannerList == null)
                return 0;
            else
                return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // A video page that leaves the pager releases its own player.
            if (object instanceof JsPlayer) {
                ((JsPlayer) object).onDestroy();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the page index back onto the list, for example with three URLs position 4 gives
            // 4 % 3 = 1, the image entry.
            String url = bannerList.get(position % bannerList.size());
            // The test matches ".mp4" anywhere in the URL, so any such URL becomes a video page.
            if (!url.contains(".mp4")) {
                ImageView imageView = new ImageView(playerTest.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(getApplicationContext()).load(url).into(imageView);
                container.addView(imageView);
                return imageView;
            } else {
                // jsPlayer holds the latest video page; each page's play button starts its own
                // player, and the lifecycle calls below reach every page still in the pager.
                final JsPlayer player = new JsPlayer(playerTest.this);
                jsPlayer = player;
                jsPlayer.setOnVideoControlListener(new OnVideoControlListener() {
                    @Override
                    public void onStartPlay() {
                        player.startPlay();
                    }

                    @Override
                    public void onFullScreen() {
                        DisplayUtils.toggleScreenOrientation(playerTest.this);
                    }

                    @Override
                    public void onBack() {

                    }

                    @Override
                    public void onRetry(int times) {

                    }

                });

                // The URL goes into VideoInfo as the second argument, and the first is left empty.
                VideoInfo videoInfo = new VideoInfo("", url);
                jsPlayer.setPath(videoInfo);
                container.addView(jsPlayer);
                return jsPlayer;
            }
        }
    }

    JsPlayer jsPlayer;

    @Override
    protected void onStop() {
        super.onStop();
        // Only views still attached to the pager are reached here; pages removed earlier were
        // already handled in destroyItem.
        for (int i = 0; i < viewpagerVP.getChildCount(); i++) {
            if (viewpagerVP.getChildAt(i) instanceof JsPlayer) {
                ((JsPlayer) viewpagerVP.getChildAt(i)).onStop();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same walk as onStop, ending each attached player's lifecycle along with the activity.
        for (int i = 0; i < viewpagerVP.getChildCount(); i++) {
            if (viewpagerVP.getChildAt(i) instanceof JsPlayer) {
                ((JsPlayer) viewpagerVP.getChildAt(i)).onDestroy();
            }
        }
    }
}
