/*
 * Shows three bottom tabs, each paired by index with a container in FRAMES. onCreate wires the tab
 * views to onClick, which finds the clicked view's index and passes it to selectTab. selectTab
 * builds one fragment transaction that colours the tabs, shows the chosen container and hides the
 * rest. newTab creates a fragment only the first time its container is selected; after that the
 * fragment is hidden, never removed.
 */
package com.ch.htcxs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.ch.htcxs.activitys.BaseActivity;
import com.ch.htcxs.fragments.OneFragment;
import com.ch.htcxs.fragments.ThreeFragment;
import com.ch.htcxs.fragments.TwoFragment;

//主页：首页、租车、我的 三个底部标签，切换时隐藏/显示各自的 fragment
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Container ids in tab order; tabs[i] must refer to the same position as FRAMES[i], because
     * selectTab indexes both arrays in one loop.
     */
    private static final int[] FRAMES = {R.id.oneFrame, R.id.towFrame, R.id.threeFrame};
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{findViewById(R.id.tab1TV), findViewById(R.id.tab2TV), findViewById(R.id.tab3TV)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Tab 0 is selected at start, which adds OneFragment when its container is still empty.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Views are matched by identity, so a view that is not one of the tabs changes
            // nothing.
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    //标签对应的 fragment
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new OneFragment();
            case 1:
                return new TwoFragment();
            case 2:
                return new ThreeFragment();
            default:
                return null;
        }
    }

    public void selectTab(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < FRAMES.length; i++) {
            // The fragment already in the container is looked up first, so selecting a tab again
            // shows that fragment instead of adding a second one; e.g. a first selectTab(1) hides
            // the fragment in frame 0 and adds TwoFragment to frame 1.
            Fragment fragment = fragmentManager.findFragmentById(FRAMES[i]);
            findViewById(FRAMES[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.colorBlue7588FF : R.color.colorGray999999));
            if (i != index) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment != null) {
                transaction.show(fragment);
            } else {
                Fragment tab = newTab(i);
                if (tab != null) {
                    transaction.add(FRAMES[i], tab);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
