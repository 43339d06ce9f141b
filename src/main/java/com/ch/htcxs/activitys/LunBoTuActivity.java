/*
 * Shows a three-page swipeable intro with one dot per page, filling the dot of the selected page.
 * getData must run before setDot, because setDot finds the dot container and sizes the dots from
 * the page list that getData fills. dotIndex remembers which dot is filled, so that only that dot
 * is cleared when the page changes. The button on the last page opens MainActivity and closes this
 * screen.
 */
package com.ch.htcxs.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch.htcxs.MainActivity;
import com.ch.htcxs.R;
import com.ch.htcxs.adpters.MyPagerAdapter;
import com.ch.htcxs.customs.LoopTransformer;

import java.util.ArrayList;

public class LunBoTuActivity extends BaseActivity {

    private LinearLayout ll_main_dot;//这个小圆点
    private TextView submitTV;

    /**
     * Starts at 0 to match the first dot being filled in setDot and the pager starting on page 0.
     */
    private int dotIndex = 0; //定义身份标注点
    ArrayList<View> aList = new ArrayList<>();

    /**
     * 生命周期方法 （一次性的）所有的初始化工作交给它
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lun_bo_tu);
        //获取数据
        getData();
        setDot();
    }

    /**
     * 获取数据
     */
    private void getData() {
        ll_main_dot = (LinearLayout) findViewById(R.id.ll_main_dot);

        ViewPager vp_loop = (ViewPager) findViewById(R.id.vp_loop);

        //找到布局文件
        View v1 = getLayoutInflater().inflate(R.layout.activity_lunbo1, null, false);
        View v2 = getLayoutInflater().inflate(R.layout.activity_lunbo2, null, false);
        View v3 = getLayoutInflater().inflate(R.layout.activity_lunbo3, null, false);

        // The button is looked up in the inflated third page view, not in the activity layout,
        // because it lives on that page.
        submitTV = (TextView) v3.findViewById(R.id.submitTV);

        aList.add(v1);
        aList.add(v2);
        aList.add(v3);

        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(aList);

        vp_loop.setAdapter(myPagerAdapter);
        // A limit of 3 is more than enough to keep all three pages in memory, so none are rebuilt
        // while swiping.
        vp_loop.setOffscreenPageLimit(3);//设置缓存页，三个页面全部缓存
        vp_loop.setCurrentItem(0);
        //切换效果见 LoopTransformer类
        vp_loop.setPageTransformer(false, new LoopTransformer());

        //setOnPageChangeListener  滑动的时候小圆点跟着动，我们要监听ViewPager 的滑动进行操作。
        vp_loop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("选项卡", "选择位置：" + position);
                //当页面选中的时候，将以前的小圆点恢复原状，当前页面小圆点实心。

                ll_main_dot.getChildAt(dotIndex).setBackgroundResource(R.drawable.yuanhuanfalse);
                //重新赋值
                ll_main_dot.getChildAt(position).setBackgroundResource(R.drawable.yuanhuantrue);
                dotIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        submitTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LunBoTuActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * （标注当前选中位置的）小圆点
     */
    private void setDot() {

        // One LayoutParams object is shared by all the dots, so each one gets the same 20-pixel
        // right margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置小圆点外边距
        params.rightMargin = 20;

        //每一个小圆点都设置一下
        for (int i = 0; i < aList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);

            // Only the first dot starts filled, which matches setCurrentItem(0) in getData.
            if (i == 0) {
                //设置小圆点默认背景
                imageView.setBackgroundResource(R.drawable.yuanhuantrue);
            } else {
                imageView.setBackgroundResource(R.drawable.yuanhuanfalse);
            }
            ll_main_dot.addView(imageView);
        }


    }
}
