/*
 * Long-lease offer screen that shows the loaded items twice, as a BannerLayout of their images and
 * as a pager of detail cards, over one row of dots. getData's callback replaces list, builds the
 * dots, fills bannerList and the banner adapter, then inflates the cards for the pager.
 * selectedIndex decides which item submitTV sends to the detail screen. onResume only refreshes
 * the booking count, and the scroll position switches the top bar style.
 */
package com.ch.htcxs.activitys.homeActivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ch.htcxs.R;
import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.adpters.MyPagerAdapter;
import com.ch.htcxs.adpters.WebBannerAdapter2;
import com.ch.htcxs.beans.homebeans.HomeLongLeaseBean;
import com.ch.htcxs.customs.LoopTransformer;
import com.ch.htcxs.customs.ObservableScrollView;
import com.ch.htcxs.https.net.HttpNet;
import com.ch.htcxs.interfaceListener.NetListener;
import com.ch.htcxs.interfaceListener.ScrollViewListeners;
import com.ch.htcxs.utils.setbg;
import com.example.library.banner.BannerLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Same long-lease screen as HomeLongLeaseActivity, with a BannerLayout of the item images added.
 * The banner and the card pager both drive the same dots and selectedIndex.
 */
public class HomeLongLeaseActivity2 extends BaseActivity implements View.OnClickListener, NetListener,ScrollViewListeners{
    private ImageView closeImg;
    private TextView countTV,submitTV;
    private ObservableScrollView mScrollview;
    private LinearLayout topLayout;
    private TextView titleTV;
    /**
     * Parallel to list: getData resizes each array to list.size() and fills index i from item i.
     */
    private String [] small_imageStr;
    private String [] titleStr;
    private String [] now_priceStr;
    private String [] carsStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_long_lease2);
        init();
        getData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Also runs straight after onCreate, so on first start this request and the one in getData
        // both write countTV and the later answer wins; returning to the screen refreshes only the
        // count.
        HttpNet.longRentalItems_net(HomeLongLeaseActivity2.this, new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retString) {
                        // Any retCode other than "0" leaves the count untouched.
                        if (retCode.equals("0")) {
                            HomeLongLeaseBean bean=new Gson().fromJson(retString,HomeLongLeaseBean.class);
                            countTV.setText("已有"+bean.getData().getCount()+"人预约");
                        }
                    }
                });
    }
    /**
     * Runs before getData, so initPager has found recyclerBanner before the network callback gives
     * it an adapter, and the scroll listener is set only once the bar views exist.
     */
    private void init(){
        ll_main_dot= (LinearLayout) findViewById(R.id.ll_main_dot);
        closeImg= (ImageView) findViewById(R.id.closeImg);
        countTV= (TextView) findViewById(R.id.countTV);
        submitTV= (TextView) findViewById(R.id.submitTV);
        mScrollview= (ObservableScrollView) findViewById(R.id.mScrollview);
        topLayout= (LinearLayout) findViewById(R.id.topLayout);
        titleTV= (TextView) findViewById(R.id.titleTV);
        closeImg.setOnClickListener(this);
        submitTV.setOnClickListener(this);

        initPager();
        mScrollview.setScrollViewListener(this);
    }

    private BannerLayout recyclerBanner;
    /**
     * Image addresses in list order, so banner position i shows item i and matches dot i and list
     * index i.
     */
    private List<String> bannerList = new ArrayList<>(); // 存放轮播的图片

    /**
     * Turns off the banner's own indicator, leaving ll_main_dot as the only position marker, and
     * starts bannerList empty before getData appends to it.
     */
    private void initPager(){
        recyclerBanner = (BannerLayout)findViewById(R.id.recycler);
        recyclerBanner.setShowIndicator(false);
        bannerList = new ArrayList<>();
        bannerList.clear();
    }

    /**
     * Appends one dot per item of list, reading its size at call time, so it must follow the list
     * assignment in getData. Dot 0 starts lit to match selectedIndex's initial 0; two items give a
     * yuantrue dot and a yuanfalse dot, 20 px apart.
     */
    private void setDot(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//这里的设置与画图有关
        params.rightMargin=20;
        for (int i = 0; i <list.size() ; i++) {
            ImageView imageView = new ImageView(HomeLongLeaseActivity2.this);//设置图片点
            imageView.setLayoutParams(params);//加载设置
            if (i == 0) {
                //第一次设置为选中的标记
                imageView.setBackgroundResource(R.drawable.yuantrue);
            } else {
                //其他的情况设置为没选中的点
                imageView.setBackgroundResource(R.drawable.yuanfalse);
            }

            ll_main_dot.addView(imageView);//将图片view放入LinearLayout中
        }
    }
    private LinearLayout ll_main_dot;
    /**
     * Shared by the banner and pager listeners; whichever fired last sets the item submitTV opens.
     */
    private int selectedIndex=0;
    /**
     * Empty until getData replaces it, so a click before the data loads finds size 0.
     */
    List<HomeLongLeaseBean.DataBean.ItemsBean> list = new ArrayList<>();
    private void getData(){
        ViewPager mViewPager;
        // A local the anonymous callback captures; it is configured only once the items have
        // arrived.
        mViewPager = (ViewPager) findViewById(R.id.vp_loop);

        // Cards in list order for MyPagerAdapter, so pager page i is item i.
        final ArrayList<View> aList = new ArrayList<>();
        HttpNet.longRentalItems_net(HomeLongLeaseActivity2.this, new NetListener() {
                    @Override
                    public void getRetCodeString(String retCode, String retString) {
                        if (retCode.equals("0")) {
                            HomeLongLeaseBean bean=new Gson().fromJson(retString,HomeLongLeaseBean.class);
                            // Assigned before setDot, the banner loop and the card loop, all of
                            // which read its size.
                            list=bean.getData().getItems();

                            setDot();

                            // bannerList began empty in initPager, so after this loop it holds
                            // exactly list.size() images in item order.
                            for (int i = 0; i < list.size(); i++) {
                                bannerList.add(list.get(i).getImage());
                            }
                            WebBannerAdapter2 bannerAdapter=new WebBannerAdapter2(HomeLongLeaseActivity2.this, bannerList,list);
                            bannerAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                                @Override
                                public void onItemClick(int position) {

                                }
                            });
                            recyclerBanner.setAdapter(bannerAdapter);
                            // Autoplay is off, so the banner does not advance on a timer.
                            recyclerBanner.setAutoPlaying(false);
                            // A banner selection moves the dots the same way a pager selection
                            // does. Whichever of the two moved last decides selectedIndex, and so the
                            // item submitTV opens.
                            recyclerBanner.onCurrentSelectListener=new BannerLayout.OnCurrentSelectListener() {
                                @Override
                                public void onItemSelect(int current) {
                                    // With selectedIndex 1, a banner move to 3 dims dot 1, lights
                                    // dot 3 and sets selectedIndex to 3; the pager keeps its own
                                    // page, since this listener touches only the dots and
                                    // selectedIndex.
                                    ll_main_dot.getChildAt(selectedIndex).setBackgroundResource(R.drawable.yuanfalse);
                                    //选中的页面改变小圆点为选中状态
                                    ll_main_dot.getChildAt(current).setBackgroundResource(R.drawable.yuantrue);
                                    selectedIndex = current;
                                }
                            };

                            // Sized to the freshly loaded list so the loop below can fill index i
                            // for item i.
                            small_imageStr=new String[list.size()];
                            titleStr=new String[list.size()];
                            now_priceStr=new String[list.size()];
                            carsStr=new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {

                                // No parent and attachToRoot false return the card's own root
                                // unattached, ready for the pager adapter.
                                View cardView = getLayoutInflater().inflate(R.layout.item_long_card, null, false);
                                ImageView cardbgImg = (ImageView) cardView.findViewById(R.id.cardbgImg);
                                TextView titleTV = (TextView) cardView.findViewById(R.id.titleTV);
                                TextView descriptionTV = (TextView) cardView.findViewById(R.id.descriptionTV);
                                TextView old_priceTV = (TextView) cardView.findViewById(R.id.old_priceTV);
                                TextView now_priceTV = (TextView) cardView.findViewById(R.id.now_priceTV);
                                TextView carsTV = (TextView) cardView.findViewById(R.id.carsTV);

                                titleTV.setText(list.get(i).getTitle());
                                descriptionTV.setText(list.get(i).getDescription());
                                old_priceTV.setText("原价 "+list.get(i).getOld_price());
                                old_priceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                                now_priceTV.setText(""+list.get(i).getNow_price());
                                carsTV.setText(list.get(i).getCars());
                                // Glide fills cardbgImg asynchronously, so the card can appear
                                // before its background image.
                                Glide.with(HomeLongLeaseActivity2.this).load(list.get(i).getImage()).into(cardbgImg);
                                aList.add(cardView);
                                small_imageStr[i]=list.get(i).getSmall_image();
                                titleStr[i]=list.get(i).getTitle();
                                now_priceStr[i]=list.get(i).getNow_price();
                                carsStr[i]=list.get(i).getCars();
                            }
                            // Set from the same response as the cards, so count and cards match on
                            // first load.
                            countTV.setText("已有"+bean.getData().getCount()+"人预约");
                            MyPagerAdapter pagerAdapter = new MyPagerAdapter(aList);
                            mViewPager.setAdapter(pagerAdapter);
                            // Keeps three pages either side of the current one built; from page 0
                            // that is pages 1 to 3.
                            mViewPager.setOffscreenPageLimit(3);
                            mViewPager.setCurrentItem(0);
                            // false keeps normal page drawing order while LoopTransformer adjusts
                            // pages as they scroll.
                            mViewPager.setPageTransformer(false, new LoopTransformer());
                            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                // Pager side of the same highlight logic: moving from page 2 to
                                // page 0 dims dot 2, lights dot 0 and sets selectedIndex to 0; the
                                // banner is left where it is.
                                @Override
                                public void onPageSelected(int position) {
                                    Log.e("选项卡", "选择位置：" + position);
                                    //把上个点设置为false
                                    ll_main_dot.getChildAt(selectedIndex).setBackgroundResource(R.drawable.yuanfalse);
                                    //选中的页面改变小圆点为选中状态
                                    ll_main_dot.getChildAt(position).setBackgroundResource(R.drawable.yuantrue);
                                    selectedIndex = position;
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.closeImg:
                finish();
                break;
            // Sends the item at selectedIndex, once the list has loaded; list starts empty and selectedIndex
            // starts at 0.
            case R.id.submitTV:
                if (selectedIndex >= list.size()) {
                    break;
                }
                // Extras are read from list at selectedIndex; the price is sent with "/月起" already
                // appended, so the detail screen gets display text.
                Intent intent=new Intent(HomeLongLeaseActivity2.this,HomeLongLeaseInfoActivity.class);
                intent.putExtra("small_imageStr",list.get(selectedIndex).getSmall_image());
                intent.putExtra("titleStr",list.get(selectedIndex).getTitle());
                intent.putExtra("now_priceStr",list.get(selectedIndex).getNow_price()+"/月起");
                intent.putExtra("carsStr",list.get(selectedIndex).getCars());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getRetCodeString(String retCode, String retString) {
        if (retCode.equals("0")) {

        }
    }


    /**
     * Switches the top bar on mScrollview's vertical offset y: 1 to 200 gives the translucent bar
     * with white title and break_white icon, 201 to 499 the white bar with dark title and
     * closeimg. At y 0 or 500 and above nothing changes, so a fling from 120 to 700 leaves the bar
     * translucent.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
         if (scrollView == mScrollview) {
             if(y>200&&y<500) {
                 topLayout.setBackgroundColor(getResources().getColor(R.color.white));
                 titleTV.setTextColor(getResources().getColor(R.color.colorBlack333333));
                 closeImg.setImageDrawable(getResources().getDrawable(R.drawable.closeimg));
                 // Given true here and false in the translucent range, so the two bar styles
                 // always pass opposite values.
                 setbg.setAndroidNativeLightStatusBarsss(this, true);
             }
              if (y>0&&y<=200){
                 topLayout.setBackgroundColor(getResources().getColor(R.color.translucent));
                 titleTV.setTextColor(getResources().getColor(R.color.white));
                 closeImg.setImageDrawable(getResources().getDrawable(R.drawable.break_white));
                 setbg.setAndroidNativeLightStatusBarsss(this, false);
             }
             // Prints the previous and new offsets to standard output on each scroll of
             // mScrollview.
             System.out.println("打印====oldy=="+oldy);
             System.out.println("打印===y==="+y);
         }
    }


}
