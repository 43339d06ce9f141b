/*
 * Supplies a fixed list of fragments to a ViewPager as pages, with optional tab titles taken by
 * position from a parallel array.
 */
package com.ch.htcxs.adpters.myadpters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentOrderListAdapter extends FragmentPagerAdapter {
  private List<Fragment> list;
  private String[] titles;
  private Context context;

  public FragmentOrderListAdapter(FragmentManager fm, List list, String[] titles) {
    super(fm);

    this.list = list;
    this.titles = titles;
  }
    //每个fragment的样式
  public Fragment getItem(int postion) {
    // Any position past the end of the list falls back to the first fragment, so the list must not
    // be empty.
    return (postion < list.size()) ? list.get(postion) : list.get(0);
  }

  public int getCount() {
    //这个view，也就是fragment显示多少个
    return list.size();
  }

  //重写这个方法，将设置每个Tab的标题
  @Override
  public CharSequence getPageTitle(int position) {
    // A null or empty titles array gives each tab no title.
    if (titles != null && titles.length > 0) {
      return titles[position];
    }
    return null;
  }
}
